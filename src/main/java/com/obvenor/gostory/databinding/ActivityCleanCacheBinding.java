/*
 * Exposes the seven views of the cache cleaning screen as public final fields, set from the views
 * a subclass finds by id; _localFieldCount is handed to ViewDataBinding untouched.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the cache cleaning screen's list, empty view, title bar and the select-all and clean
 * actions. Each field is set once in the constructor.
 */
public abstract class ActivityCleanCacheBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final View ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View titleBar;
    /**
     * The clean, reclaim size and select-all labels are TextView so their text can be changed
     * without a cast.
     */
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvReclaimSize;
    @NonNull
    public final TextView tvSelectAll;

    /**
     * Argument order must match the subclass's slot casts. Three parameters are plain View and
     * three are TextView, so swapping two of a kind compiles yet binds the wrong view.
     */
    public ActivityCleanCacheBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyView
        , View ivBack
        , RecyclerView recyclerView
        , View titleBar
        , TextView tvClean
        , TextView tvReclaimSize
        , TextView tvSelectAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvClean = tvClean;
        this.tvReclaimSize = tvReclaimSize;
        this.tvSelectAll = tvSelectAll;
    }
}
