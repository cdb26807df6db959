/*
 * Exposes a FrameLayout as a final, non-null field, assigned once after the root and local field
 * count are passed to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPrepareDetailViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;


    public VideoPrepareDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress
        , FrameLayout frame
        , ImageView cover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
