/*
 * Gives the terms screen typed access to five views, each kept as a plain View.
 * ActivityTermsBindingImpl finds them by id and passes them to the constructor in parameter order.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the terms screen's back button and its three link rows. Each field is set once in the
 * constructor.
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {
    @NonNull
    public final View backImage;
    @NonNull
    public final View bodyLayout;
    @NonNull
    public final View contentFrame;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View headerLayout;

    /**
     * Every parameter is a View, so a reorder would not fail any cast; views would silently land
     * in the wrong fields.
     */
    public ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backImage
        , View bodyLayout
        , View contentFrame
        , View footerLayout
        , View headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.bodyLayout = bodyLayout;
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
    }
}
