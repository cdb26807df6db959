package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

/**
 * Holds the claimed history screen's back button, loading view, record list and top bar. Each
 * field is set once in the constructor.
 */
public abstract class ActivityClaimedHistoryBinding extends ViewDataBinding {
    @NonNull
    public final View imageBack;
    @NonNull
    public final View loadingView;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final View topBar;

    public ActivityClaimedHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View imageBack
        , View loadingView
        , PullLoadMoreRecyclerView recyclerView
        , View topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
