/*
 * Lists the user's claimed coin records in a list that supports pull-to-refresh and load-more,
 * fetched page by page from getGcoinRecords. loadRecords sets the page on ClaimedHistoryVM and
 * subscribes a ClaimedHistoryCallback, built with that view model, to the request.
 * observeViewModel turns recordsLiveData into adapter changes and loadingLiveData into a swap
 * between the loading view and the list. The isRefresh field links a request to its later result:
 * a refresh replaces the rows and a load-more appends them. initData must create the adapter
 * before its first loadRecords call.
 */
package com.obvenor.gostory.ui.calmevik;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SensorsTracker;

import app.api.BookRepository;

import app.calmevik.ClaimedHistoryCallback;

import rx.RxHelper;

import app.rxbus.CodedPayload;

import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ClaimedHistoryAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ExchangeRecords;
import com.obvenor.gostory.bean.Records;
import com.obvenor.gostory.databinding.ActivityClaimedHistoryBinding;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ClaimedHistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This zero serves as the view model variable id, as the recycled-pool view type and as the
     * unpadded sides of the top bar.
     */
    public static final int defaultIndex = 0;
    public ClaimedHistoryAdapter adapter;
    /**
     * Holds the mode of the latest loadRecords call. The records observer reads it when a page
     * arrives to decide whether to clear the rows first.
     */
    public boolean isRefresh;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_claimed_history;
    }

    @Override
    public int getVariableId() {
        return defaultIndex;
    }

    @Override
    public void initListener() {
        ((ActivityClaimedHistoryBinding) binding).imageBack.setOnClickListener(this);
        ((ActivityClaimedHistoryBinding) binding).recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadRecords(true);
            }

            @Override
            public void onLoadMore() {
                loadRecords(false);
            }
        });
    }

    @Override
    public void initData() {
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        ((ActivityClaimedHistoryBinding) binding).topBar.setPadding(defaultIndex, statusBarHeight, defaultIndex, defaultIndex);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 spare item views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(defaultIndex, 20);
        ((ActivityClaimedHistoryBinding) binding).recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        ((ActivityClaimedHistoryBinding) binding).recyclerView.initLinearLayoutManager();
        adapter = new ClaimedHistoryAdapter();
        ((ActivityClaimedHistoryBinding) binding).recyclerView.setAdapter(adapter);
        // The adapter must exist before this first load, since the records observer writes
        // straight into adapter.records.
        loadRecords(true);

        SensorsTracker tracker = SensorsTracker.getInstance();
        try {
            // An analytics failure is printed and ignored, so setup is not cut short.
            tracker.track2("claimedHistoryShow", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return (ClaimedHistoryVM) getViewModel(ClaimedHistoryVM.class);
    }

    @Override
    public void observeViewModel() {
        ClaimedHistoryVM claimedHistoryVM = (ClaimedHistoryVM) viewModel;
        // resetLoadState runs whether or not the page held records, so an empty page still ends
        // the current pull or load-more.
        claimedHistoryVM.recordsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ExchangeRecords exchangeRecords = (ExchangeRecords) o;
                if (exchangeRecords.getRecords().size() > 0) {
                    List<Records> records = exchangeRecords.getRecords();
                    // A refresh clears the old rows before adding page 1, and a load-more keeps
                    // them and appends. An empty refresh result skips this whole branch, so the
                    // old rows stay on screen.
                    if (isRefresh) {
                        adapter.records.clear();
                    }
                    adapter.records.addAll(records);
                    adapter.notifyDataSetChanged();
                }
                ((ActivityClaimedHistoryBinding) binding).recyclerView.resetLoadState();
            }
        });
        claimedHistoryVM.loadingLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // true puts the loading view in place of the list, and false restores the list.
                if ((Boolean) o) {
                    ((ActivityClaimedHistoryBinding) binding).loadingView.setVisibility(View.VISIBLE);
                    ((ActivityClaimedHistoryBinding) binding).recyclerView.setVisibility(View.GONE);
                } else {
                    ((ActivityClaimedHistoryBinding) binding).recyclerView.setVisibility(View.VISIBLE);
                    ((ActivityClaimedHistoryBinding) binding).loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Example: a refresh sets page to 1, and two load-mores raise it to 2 and then 3. If
     * totalPages is 2, page 3 is not requested and only the load state is reset. Page 1 is always
     * requested, even while totalPages is still 0.
     */
    public final void loadRecords(boolean isRefresh) {
        this.isRefresh = isRefresh;
        ClaimedHistoryVM claimedHistoryVM = (ClaimedHistoryVM) viewModel;
        if (isRefresh) {
            claimedHistoryVM.page = 1;
        } else {
            claimedHistoryVM.page += 1;
        }
        // No request once the page runs past the last known page
        if (claimedHistoryVM.page > 1 && claimedHistoryVM.totalPages < claimedHistoryVM.page) {
            ((ActivityClaimedHistoryBinding) binding).recyclerView.resetLoadState();
            return;
        }
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        ClaimedHistoryCallback callback = new ClaimedHistoryCallback(claimedHistoryVM);
        // Each request names its page and asks for 20 records.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", claimedHistoryVM.page);
        params.put("pageSize", 20);
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getGcoinRecords(params)).subscribe(callback);
    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == ((ActivityClaimedHistoryBinding) binding).imageBack) {
            finish();
        }
        // Every click, back included, is reported to the tracker after the check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
