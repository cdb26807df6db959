package com.obvenor.gostory.view.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-down on the list starts a refresh: the view is marked refreshing and its listener's
 * onRefresh runs. Without a listener the spinner is stopped again.
 */
public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final PullLoadMoreRecyclerView view;

    public SwipeRefreshLayoutOnRefresh(PullLoadMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        if (view.listener == null || view.isRefresh) {
            view.setRefreshing(view.isRefresh);
            return;
        }
        view.isRefresh = true;
        view.listener.onRefresh();
    }
}
