package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the auto-subscribe screen's back button, list, empty-state view and title bar. Each field
 * is set once in the constructor.
 */
public abstract class ActivityAutoSubBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View stateView;
    @NonNull
    public final View titleBar;

    public ActivityAutoSubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivBack
        , RecyclerView recyclerView
        , View stateView
        , View titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }
}
