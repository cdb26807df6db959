/*
 * Lists the user's coin exchange records with pull-to-refresh and load-more, fetching 20 records
 * per page from getExchangeList. Each gesture calls loadRecords, which moves the page counter on
 * ExchangeRecordsVM and subscribes an ExchangeRecordsCallback, built with that view model, to the
 * request. observeViewModel applies recordsLiveData to the adapter and uses loadingLiveData to
 * show titleText in place of the list while loading. The isRefresh field, set per call and read
 * when the result arrives, decides between replacing and appending. The adapter has to exist
 * before initData's first load.
 */
package com.obvenor.gostory.ui.calmevik;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SensorsTracker;

import app.api.BookRepository;

import app.calmevik.ExchangeRecordsCallback;

import rx.RxHelper;

import app.rxbus.CodedPayload;

import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ExchangeRecordsAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ExchangeRecords;
import com.obvenor.gostory.bean.Records;
import com.obvenor.gostory.databinding.ActivityExchangeRecordsBinding;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExchangeRecordsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This zero is the view model variable id, the recycled-pool view type and the zero padding on
     * three sides of emptyContainer.
     */
    public static final int defaultIndex = 0;
    public ExchangeRecordsAdapter adapter;
    /**
     * Set on every loadRecords call. The observer reads it when the matching page arrives, so a
     * refresh clears the old rows and a load-more keeps them.
     */
    public boolean isRefresh;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_exchange_records;
    }

    @Override
    public int getVariableId() {
        return defaultIndex;
    }

    @Override
    public void initListener() {
        ((ActivityExchangeRecordsBinding) binding).imageBack.setOnClickListener(this);
        ((ActivityExchangeRecordsBinding) binding).recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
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
        ((ActivityExchangeRecordsBinding) binding).emptyContainer.setPadding(defaultIndex, statusBarHeight, defaultIndex, defaultIndex);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Up to 20 spare item views of view type 0 are kept for reuse.
        recycledViewPool.setMaxRecycledViews(defaultIndex, 20);
        ((ActivityExchangeRecordsBinding) binding).recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        ((ActivityExchangeRecordsBinding) binding).recyclerView.initLinearLayoutManager();
        adapter = new ExchangeRecordsAdapter();
        ((ActivityExchangeRecordsBinding) binding).recyclerView.setAdapter(adapter);
        // The adapter has to be set first, because the observer adds results to adapter.records.
        loadRecords(true);

        SensorsTracker tracker = SensorsTracker.getInstance();
        try {
            // If the analytics call throws, the error is printed and initData carries on.
            tracker.track2("exchangeRecordShow", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return (ExchangeRecordsVM) getViewModel(ExchangeRecordsVM.class);
    }

    @Override
    public void observeViewModel() {
        ExchangeRecordsVM exchangeRecordsVM = (ExchangeRecordsVM) viewModel;
        // The load state is reset after every delivered page, empty or not, so the list can take
        // the next gesture.
        exchangeRecordsVM.recordsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ExchangeRecords exchangeRecords = (ExchangeRecords) o;
                if (exchangeRecords.getRecords().size() > 0) {
                    List<Records> records = exchangeRecords.getRecords();
                    // On a refresh the previous rows are dropped before page 1 is added. An empty
                    // page skips this branch, so an empty refresh leaves the earlier rows showing.
                    if (isRefresh) {
                        adapter.records.clear();
                    }
                    adapter.records.addAll(records);
                    adapter.notifyDataSetChanged();
                }
                ((ActivityExchangeRecordsBinding) binding).recyclerView.resetLoadState();
            }
        });
        exchangeRecordsVM.loadingLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // While loading, titleText is shown and the list is hidden, and both flip back
                // when the flag turns false.
                if ((Boolean) o) {
                    ((ActivityExchangeRecordsBinding) binding).titleText.setVisibility(View.VISIBLE);
                    ((ActivityExchangeRecordsBinding) binding).recyclerView.setVisibility(View.GONE);
                } else {
                    ((ActivityExchangeRecordsBinding) binding).recyclerView.setVisibility(View.VISIBLE);
                    ((ActivityExchangeRecordsBinding) binding).titleText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Example: with totalPages 3, load-mores move page through 2 and 3, and the next one makes it
     * 4. Because 4 is greater than 3, nothing is sent and only the load state is reset. A refresh
     * always sends page 1, since the check applies only above page 1.
     */
    public final void loadRecords(boolean isRefresh) {
        this.isRefresh = isRefresh;
        ExchangeRecordsVM exchangeRecordsVM = (ExchangeRecordsVM) viewModel;
        if (isRefresh) {
            exchangeRecordsVM.page = 1;
        } else {
            exchangeRecordsVM.page += 1;
        }
        // No request once the page runs past the last known page
        if (exchangeRecordsVM.page > 1 && exchangeRecordsVM.totalPages < exchangeRecordsVM.page) {
            ((ActivityExchangeRecordsBinding) binding).recyclerView.resetLoadState();
            return;
        }
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        ExchangeRecordsCallback callback = new ExchangeRecordsCallback(exchangeRecordsVM);
        HashMap<String, Object> params = new HashMap<>();
        // pageNo carries the counter just set, and pageSize is fixed at 20.
        params.put("pageNo", exchangeRecordsVM.page);
        params.put("pageSize", 20);
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getExchangeList(params)).subscribe(callback);

    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == ((ActivityExchangeRecordsBinding) binding).imageBack) {
            finish();
        }
        // The tracker receives every clicked view, not only the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
