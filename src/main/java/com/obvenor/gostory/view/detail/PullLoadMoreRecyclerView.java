/*
 * A vertical container that wraps a SwipeRefreshLayout and a RecyclerView with a loading footer,
 * for lists with pull-to-refresh and load-more. The constructor reads a layout-type attribute to
 * choose between two layouts. It then finds the child views and attaches a refresh handler and a
 * scroll handler, both of which receive this view. The public flags are state shared by those
 * handlers and callers, and resetLoadState clears the in-progress flags after a load. Callers must
 * set a layout manager and an adapter after construction.
 */
package com.obvenor.gostory.view.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvenor.gostory.R;

import pl.droidsonroids.gif.GifDrawable;

import app.device.DensityUtils;

import pl.droidsonroids.gif.GifImageView;

public class PullLoadMoreRecyclerView extends LinearLayout {
    /**
     * Whether more pages remain; it starts true, and this class changes it only in setHasMore.
     */
    public boolean hasMore = true;
    /**
     * isRefresh and isLoadMore mark a load in progress, and resetLoadState clears both together.
     */
    public boolean isRefresh = false;
    public boolean isLoadMore = false;

    /**
     * Gates setRefreshing as well as the swipe gesture: while false, setRefreshing leaves the
     * spinner as it is.
     */
    public boolean pullRefreshEnable = true;
    public boolean pushRefreshEnable = true;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Looked up by id in whichever layout was inflated and null when that layout lacks it, a case
     * setTagFirstItemSpace checks.
     */
    public WfHorizontalRecyclerView horizontalRecyclerView;
    public ImageView tagImage;

    public LinearLayout loadingLayout;
    public GifDrawable gifDrawable;
    public TextView footerView;
    public OnPullLoadMoreListener listener;
    public Context context;
    /**
     * 0 selects the pull-to-load layout, and any other value selects the horizontal-list layout.
     */
    public int layoutType;


    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Only the attribute at index 0 of the styleable is read; when it is absent, layoutType
        // stays 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewModel, 0, 0);
        if (array != null) {
            layoutType = array.getInt(0, 0);
            array.recycle();
        }
        if (layoutType == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_pulltoloadmore, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_horizonzalrecyclerview, this, true);
        }
        // The refresh widget, list, loading layout and footer are used without null checks, so the
        // chosen layout must contain those ids or construction throws.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_F0FF38, R.color.color_0DD2BB);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));

        recyclerView = (RecyclerView) findViewById(R.id.listView);
        horizontalRecyclerView = (WfHorizontalRecyclerView) findViewById(R.id.horizontal_recycler_view);
        tagImage = (ImageView) findViewById(R.id.tag_image);
        TextView tagTextView = (TextView) findViewById(R.id.tag_text);

        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));

        loadingLayout = (LinearLayout) findViewById(R.id.loading_ll);
        GifImageView gifImageView = findViewById(R.id.logoRunImageView);

        // A failure to load the animated logo is only printed; gifDrawable then stays null, and no
        // drawable is set on the image here.
        try {
            gifDrawable = new GifDrawable(getContext().getResources(), R.drawable.logo_run);
            gifImageView.setImageDrawable(gifDrawable);

        } catch (Exception e) {
            e.printStackTrace();
        }

        footerView = (TextView) findViewById(R.id.more_footerView);
        // The loading footer starts hidden.
        loadingLayout.setVisibility(GONE);
    }

    public void initLinearLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void resetLoadState(){
        isRefresh = false;
        // setRefreshing posts its work, so the flags clear at once while the spinner stops on a
        // later UI-thread pass.
        setRefreshing(false);
        isLoadMore = false;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean getSwipeRefreshEnable() {
        return swipeRefreshLayout.isEnabled();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public LinearLayout getloadingLayout() {
        return loadingLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, and the current adapter stays.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setFooterViewText(CharSequence text) {
        footerView.setText(text);
    }

    public void setFooterViewText(int resid) {
        footerView.setText(resid);
    }

    public void setFooterViewTextColor(int color) {
        // Takes a color resource id, which is resolved through the context, not a raw color value.
        footerView.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setGridLayout(int spanCount) {
        // A grid manager held as its LinearLayoutManager parent type so the orientation can be set
        // to vertical.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean b) {
        pullRefreshEnable = b;
        // Turning pull refresh off also disables the swipe gesture, whereas setSwipeRefreshEnable
        // alone changes the gesture without touching the flag.
        setSwipeRefreshEnable(b);
    }

    public void setPushRefreshEnable(boolean b) {
        pushRefreshEnable = b;
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the refresh layout's queue so it runs later on the UI thread;
        // pullRefreshEnable is read when the runnable runs, not when this method is called.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (pullRefreshEnable) {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }

            }
        });

    }

    public void setStaggeredGridLayout(int spanCount) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    public void setSwipeRefreshEnable(boolean b) {
        swipeRefreshLayout.setEnabled(b);
    }

    public void setTagFirstItemSpace(boolean isFirst){
        // Skipped when there is no horizontal list or the tag image is gone; tagImage must exist
        // whenever the horizontal list does.
        if (horizontalRecyclerView == null || tagImage.getVisibility() == GONE){
            return;
        }
        if (isFirst){
            // The cast to LinearLayout.LayoutParams requires the tag image's parent to be a
            // LinearLayout; the first item gets a 34dp top margin, and the others get 10dp.
            LayoutParams layoutParams = (LayoutParams)tagImage.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 34);
            tagImage.setLayoutParams(layoutParams);
        }else {
            LayoutParams layoutParams = (LayoutParams)tagImage.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 10);
            tagImage.setLayoutParams(layoutParams);
        }
    }

    public interface OnPullLoadMoreListener {
        //下拉刷新
        void onRefresh();

        //上拉加载更多
        void onLoadMore();
    }
}
