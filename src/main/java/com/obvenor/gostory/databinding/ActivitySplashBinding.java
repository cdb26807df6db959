package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the splash screen's root, its image and the skip label. Each field is set once in the
 * constructor.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View rootLayout;

    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoImage
        , TextView nameText
        , View rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }
}
