/*
 * Shows one paginated list of either spend or top-up records, in the currency chosen by
 * TransactionRecordActivity.currentTab. loadRecords moves the view model's pageNo, then sends a
 * request whose observer is given the view model. The records LiveData observed in initParams
 * either replaces or extends the adapter's list, depending on the isRefresh flag that loadRecords
 * set. Pull-to-refresh, load-more, initData and the activity's refreshFragments all go through
 * loadRecords.
 */
package com.obvenor.gostory.ui.statement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.TransactionRecordAdapter;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.TransactionRecordModel;
import com.obvenor.gostory.databinding.FragmentTransactionRecordBinding;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

import app.api.BookRepository;
import records.RechargeRecordObserver;
import records.SpendRecordObserver;
import rx.RxHelper;
import app.rxbus.CodedPayload;
import app.download.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 交易记录列表Fragment
 **/
public class TransactionRecordFragment extends BaseFragment {

    /**
     * 0 selects the spend endpoint, and any other value selects the recharge endpoint; it is also
     * passed to the adapter.
     */
    public int recordType; // 0-消费, 1-充值
    /**
     * Set at the start of each loadRecords call and read when the next records value arrives.
     */
    public boolean isRefresh;
    public TransactionRecordAdapter adapter;

    /**
     * Leaves recordType at 0, the spend list.
     */
    public TransactionRecordFragment() {
    }

    public TransactionRecordFragment(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_record;
    }

    @Override
    public void initParams() {
        ((TransactionRecordVM) viewModel).records.observe(this, transactionRecordListModel -> {
            // An empty page leaves the list untouched, but the load state below is still reset so
            // the list's loading indicator is cleared either way.
            if (transactionRecordListModel.getRecords().size() > 0) {
                List<TransactionRecordModel> records = transactionRecordListModel.getRecords();
                // A refresh replaces the list with page 1; load-more appends the new page to the
                // end.
                if (isRefresh) {
                    adapter.records.clear();
                }
                adapter.records.addAll(records);
                adapter.notifyDataSetChanged();
            }
            ((FragmentTransactionRecordBinding) binding).recordList.resetLoadState();
        });

        ((TransactionRecordVM) viewModel).loadingLiveData.observe(this, show -> {
            // true shows bottomLayout in place of the list; false swaps them back.
            if (show) {
                ((FragmentTransactionRecordBinding) binding).bottomLayout.setVisibility(View.VISIBLE);
                ((FragmentTransactionRecordBinding) binding).recordList.setVisibility(View.GONE);
            } else {
                ((FragmentTransactionRecordBinding) binding).recordList.setVisibility(View.VISIBLE);
                ((FragmentTransactionRecordBinding) binding).bottomLayout.setVisibility(View.GONE);
            }
        });
    }

    public static final int defaultTab = 0;

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {

    }

    @Override
    public void initData() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 views of type 0 be pooled, which matches the page size of 20 requested
        // below.
        pool.setMaxRecycledViews(0, 20);
        ((FragmentTransactionRecordBinding) binding).recordList.getRecyclerView().setRecycledViewPool(pool);
        ((FragmentTransactionRecordBinding) binding).recordList.initLinearLayoutManager();
        adapter = new TransactionRecordAdapter(recordType);
        ((FragmentTransactionRecordBinding) binding).recordList.setAdapter(adapter);
        // The first page loads and the exposure is logged as soon as the view is set up.
        loadRecords(true);
        trackPage();
    }

    @Override
    public void initListener() {
        ((FragmentTransactionRecordBinding) binding).recordList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(false);
            }

            @Override
            public void onRefresh() {
                loadRecords(true);
            }
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TransactionRecordVM) getViewModel(TransactionRecordVM.class);
    }

    /**
     * Example: with pageNo 2 and totalPages 2, a load-more raises pageNo to 3, fails the check
     * below, and only resets the load state. A refresh sets pageNo back to 1, which is always
     * requested. If viewModel is null, nothing happens.
     */
    public void loadRecords(boolean refresh) {
        isRefresh = refresh;
        if (viewModel != null) {
            TransactionRecordVM vm = (TransactionRecordVM) viewModel;
            if (refresh) {
                vm.pageNo = 1;
            } else {
                vm.pageNo++;
            }
            int pageNo = vm.pageNo;
            // 第一页或未超过总页数时才请求
            if (pageNo <= 1 || vm.totalPages >= pageNo) {
                if (recordType == 0) {
                    // 消费记录
                    int moneyType = TransactionRecordActivity.currentTab == 0 ? 2 : 1;
                    BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                    SpendRecordObserver observer = new SpendRecordObserver(vm);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pageNo", pageNo);
                    params.put("pageSize", 20);
                    params.put("moneyType", moneyType);
                    RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getMySpendMoney(params)).subscribe(observer);
                } else {
                    // 充值记录
                    int moneyType = TransactionRecordActivity.currentTab == 0 ? 2 : 1;
                    BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                    RechargeRecordObserver observer = new RechargeRecordObserver(vm);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pageNo", pageNo);
                    params.put("pageSize", 20);
                    params.put("moneyType", moneyType);
                    RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getMyRechargeMoneyUrl(params)).subscribe(observer);
                }
            } else {
                ((FragmentTransactionRecordBinding) binding).recordList.resetLoadState();
            }
        }
    }

    /**
     * Logs a page view labelled by currency (from currentTab) and list kind (from recordType):
     * four combinations in all.
     */
    public void trackPage(){
        if (TransactionRecordActivity.currentTab == 0) {
            if (recordType == 0) {
                //钻石消费
                AppUtils.trackTransactionBg("diamonds", "spend");
            } else {
                //钻石充值
                AppUtils.trackTransactionBg("diamonds", "topup");
            }
        } else {
            if (recordType == 0) {
                //代币消费
                AppUtils.trackTransactionBg("coins", "spend");
            } else {
                //代币充值
                AppUtils.trackTransactionBg("coins", "topup");
            }
        }
    }
}
