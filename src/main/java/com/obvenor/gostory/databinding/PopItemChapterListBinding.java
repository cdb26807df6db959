/*
 * Abstract data binding base that exposes four views of one layout, two text views, an image view
 * and a frame layout, as public final fields.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopItemChapterListBinding extends ViewDataBinding {

        @NonNull
        public final TextView firstText;
        @NonNull
        public final ImageView imageView;
        @NonNull
        public final FrameLayout frameLayout;
        @NonNull
        public final TextView secondText;
		
		/**
		 * Takes views already located by a subclass, in this parameter order, and assigns each
		 * once after the base constructor runs.
		 */
		public PopItemChapterListBinding(Object component, View decorView, int localFieldCount
					, TextView firstText
					, ImageView imageView
					, FrameLayout frameLayout
					, TextView secondText
				){
			super(component, decorView, localFieldCount);
			
					this.firstText = firstText;
					this.imageView = imageView;
					this.frameLayout = frameLayout;
					this.secondText = secondText;
		}
}
