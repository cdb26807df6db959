/*
 * Shows a store column's books as a paged two-column grid and keeps the title bar's balances and
 * free-coin countdown current. The column comes from intent extras. initData sets page 1 and
 * requests it, and the scroll listener raises viewModel.pageNo and requests the next page. Results
 * arrive through viewModel.columnDetail: page 1 replaces the list and later pages append to it.
 * The loading flag is shared by loadPage, the scroll listener and both observers, so scrolling
 * cannot start a second request while one is pending.
 */
package com.obvenor.gostory.ui.store;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.StoreColumnDetailAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.databinding.ActivityStoreColumnDetailBinding;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

import java.util.HashMap;

import app.api.BookRepository;
import app.core.PageNavigator;
import app.dialog.GCoinExchangeDialog;
import app.rxbus.CodedPayload;
import rx.RxHelper;
import store.ColumnDetailCallback;
import store.ColumnDetailTimer;

/**
 * The "more" page of a store column: every book of the column, two covers a row, a page of
 * {@link #PAGE_SIZE} at a time as the list reaches its end. The title bar shows the balances and
 * the free-coin countdown like the store page.
 */
public class StoreColumnDetailActivity extends BaseActivity<ActivityStoreColumnDetailBinding, StoreColumnDetailVM> {
    /**
     * Sent as pageSize with every request.
     */
    public static final int PAGE_SIZE = 10;

    public int columnId;
    public String columnName;
    public int columnPos;
    public RecyclerView recyclerView;
    public StoreColumnDetailAdapter adapter;
    public CountDownTimer countDownTimer;
    public GCoinExchangeDialog exchangeDialog;
    /**
     * Set by loadPage and cleared by either observer; while it is true, scrolling requests
     * nothing.
     */
    public boolean loading;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_store_column_detail;
    }

    @Override
    public StoreColumnDetailVM createViewModel() {
        return getViewModel(StoreColumnDetailVM.class);
    }

    @Override
    public void initParams() {
        // Missing extras give column 0, position 0 and a null name.
        columnId = getIntent().getIntExtra("columnId", 0);
        columnName = getIntent().getStringExtra("columnName");
        columnPos = getIntent().getIntExtra("columnPos", 0);
    }

    @Override
    public void initView() {
        // Stays hidden until the title bar reports a reward and a countdown starts.
        binding.headerLayout.setVisibility(View.GONE);
        // The layout holds the title bar and the countdown header; the list fills the rest.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StoreColumnDetailAdapter(columnId, columnName, columnPos);
        recyclerView.setAdapter(adapter);
        ((ViewGroup) binding.getRoot()).addView(recyclerView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    public void initData() {
        // The click listener does nothing. The reward listener restarts the countdown each time
        // reward info arrives.
        binding.titleBar.setIconStyle(0, v -> {
        }, new TitleBarView.RewardListener() {
            @Override
            public void onRewardUpdated(CoinRemain coinRemain, int[] location) {
                // The old timer is cancelled so two countdowns never tick at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // getRemain() is treated as seconds: 90 gives a 90000 ms timer that ticks every
                // 1000 ms.
                countDownTimer = new ColumnDetailTimer(StoreColumnDetailActivity.this, 1000L * coinRemain.getRemain(), 1000L, coinRemain);
                countDownTimer.start();
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
        });
        showLoadingDialog();
        // Page 1 makes the observer clear the adapter before it adds the results.
        viewModel.pageNo = 1;
        loadPage();
    }

    @Override
    public void initListener() {
        binding.titleBar.binding.exchangeView.setOnClickListener(v -> {
            exchangeDialog = new GCoinExchangeDialog(this, "sc", new GCoinExchangeDialog.ExchangeCallback() {
                @Override
                public void onExchanged(boolean isSuc) {
                    if (isSuc) {
                        // Mirrors onResume: after a successful exchange the balances are reloaded
                        // into the title bar.
                        binding.titleBar.title = "sc";
                        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(binding.titleBar));
                    }
                }
            });
            exchangeDialog.show();
        });
        binding.titleBar.binding.coinsView.setOnClickListener(v -> PageNavigator.openRechargeList(this, false));
        binding.titleBar.binding.diamondsView.setOnClickListener(v -> PageNavigator.openDiamondRechargeList(this, false));
        // Passes the countdown text currently in firstText to the title bar.
        binding.headerLayout.setOnClickListener(v -> binding.titleBar.showCountdown(binding.firstText.getText().toString()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The next page is asked for once the list can scroll no further down.
                if (!loading && !view.canScrollVertically(1) && viewModel.pageNo < viewModel.totalPages) {
                    // pageNo is raised before loadPage because loadPage reads it into the request.
                    // With pageNo 2 and totalPages 3, page 3 is requested; after that 3 < 3 fails
                    // and no more pages are requested.
                    viewModel.pageNo++;
                    loadPage();
                }
            }
        });
    }

    @Override
    public void observeViewModel() {
        viewModel.columnDetail.observe(this, detail -> {
            // Any response, even one without records, ends the loading state so the next scroll
            // can ask again.
            loading = false;
            dismissLoadingDialog();
            // A response without an item page or records leaves the list as it is.
            if (detail == null || detail.getItemPage() == null || detail.getItemPage().getRecords() == null) {
                return;
            }
            if (viewModel.pageNo == 1) {
                adapter.items.clear();
            }
            adapter.items.addAll(detail.getItemPage().getRecords());
            adapter.notifyDataSetChanged();
        });
        // Its value is ignored; it only ends the loading state and hides the dialog.
        viewModel.loadingLiveData.observe(this, empty -> {
            loading = false;
            dismissLoadingDialog();
        });
    }

    /**
     * Asks for page {@code viewModel.pageNo} of the column; ColumnDetailCallback posts it.
     */
    public void loadPage() {
        // Set before the request goes out, so scroll events during it are ignored.
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        params.put("pageNo", viewModel.pageNo);
        params.put("pageSize", PAGE_SIZE);
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getStoreSecondList(params))
                .bindLifecycle(viewModel).subscribe(new ColumnDetailCallback(viewModel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the page reloads the balances, including after the recharge pages opened
        // from the coin and diamond views.
        binding.titleBar.title = "sc";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(binding.titleBar));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exchange dialog is closed whenever the page pauses.
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventReceived(CodedPayload event) {
        // Only code 1012 refreshes the title bar counts; every other event is ignored.
        if (event != null && event.code == 1012) {
            binding.titleBar.refreshCounts();
        }
    }

    /**
     * Pads to two digits: 5 gives "05", 12 stays "12".
     */
    public final String formatTwoDigits(long value) {
        // Only one-character strings are padded. For example, -5 has two characters and stays
        // "-5".
        String valueString = String.valueOf(value);
        return valueString.length() == 1 ? "0" + valueString : valueString;
    }
}
