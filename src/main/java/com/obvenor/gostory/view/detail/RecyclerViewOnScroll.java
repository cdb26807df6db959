package com.obvenor.gostory.view.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks the view's listener for the next page once the last item scrolls into view, while loading
 * more is enabled, more pages remain and no refresh or load is already running.
 */
public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {
    public final PullLoadMoreRecyclerView view;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager as well.
            lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            for (int position : last) {
                lastItem = Math.max(lastItem, position);
            }
        }
        int totalItems = layoutManager.getItemCount();
        if (totalItems > 0 && lastItem == totalItems - 1 && (dx > 0 || dy > 0)
                && view.getPushRefreshEnable() && view.hasMore && !view.isRefresh && !view.isLoadMore
                && view.listener != null) {
            view.isLoadMore = true;
            view.listener.onLoadMore();
        }
    }
}
