package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.TitleBarView;

/**
 * Holds the store column detail screen's title bar and its countdown header. Each field is set
 * once in the constructor.
 */
public abstract class ActivityStoreColumnDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final TitleBarView titleBar;

    public ActivityStoreColumnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , View headerLayout
        , TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.headerLayout = headerLayout;
        this.titleBar = titleBar;
    }
}
