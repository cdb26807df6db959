/*
 * Shows one tab of recharge products and starts a payment when one is tapped. initData reads the
 * tab position from the arguments, attaches a RechargeAdapter and asks RechargeListVM to load the
 * list. The rechargeResult observer in initParams picks a grid or list layout, tags each item with
 * a view type and fills the adapter from the coin list for position 0, or from the diamond list
 * otherwise. The same result posts memberEntrance on the event bus and copies the pay and
 * subscription rules into the host activity.
 */
package com.obvenor.gostory.ui.recharge;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.AppPrefs;

import app.download.AppUtils;

import app.recharge.callback.RechargePayCallback;

import app.pay.PayClient;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.RechargeAdapter;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.databinding.FragmentRechargeBinding;

import app.rxbus.CodedPayload;

import listener.OnRechargeItemClick;

import java.util.HashMap;
import java.util.List;

/**
 * 充值
 */
public class RechargeFragment extends BaseFragment {

    /**
     * Created in initData, and initListener sets its click listener, so initData must run first.
     */
    public RechargeAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    public boolean isRechargedFinish;
    /**
     * Tab index from the arguments. 0, which is also the value when there are no arguments,
     * selects the coin list and shows the loading dialog; any other value selects the diamond
     * list.
     */
    public int position;
    public String from;

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRechargedFinish = bundle.getBoolean("isRechargedFinish");
            position = bundle.getInt("position");
            from = bundle.getString("from");
        }
        adapter = new RechargeAdapter();
        ((FragmentRechargeBinding) binding).recyclerView.setAdapter(adapter);
        // Only the first tab shows the loading dialog. The observer in initParams dismisses it
        // when any result arrives, including the null result sent on failure.
        if (position == DEFAULT_POSITION) {
            showLoadingDialog();
        }
        ((RechargeListVM) viewModel).loadRechargeList();
    }

    @Override
    public void initListener() {
        adapter.rechargeListener = new OnRechargeItemClick() {
            @Override
            public void onItemClick(RechargeItem rechargeItem) {
                RechargeListVM vm = (RechargeListVM) viewModel;
                FragmentActivity activity = getActivity();
                // Parameters for PayClient: user and tracking ids from AppPrefs, plus the item's
                // id, discounted price, activity id and product id.
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", AppPrefs.getUserId());
                map.put("rechargeMoneyId", rechargeItem.getId());
                map.put("rechargeMoney", rechargeItem.getDiscountPrice());
                map.put("recharge_activity_id", rechargeItem.getActivityId());
                map.put("recharge_product_id", rechargeItem.getProductId());
                map.put("h5uid", AppPrefs.getH5Uid());
                map.put("campaignId", AppPrefs.getCampaignId());
                map.put("tf_groupId", AppPrefs.getGroupId());
                map.put("tf_adId", AppPrefs.getPullAdId());
                //订阅商品使用订阅支付方式
                String rechargeWay = "GOOGLE";
                // Subscription items switch both recharge_way and the click tracking event id to
                // GOOGLE_PAY_VIP_SUB; all other items use GOOGLE.
                if (!rechargeItem.isSubType()) {
                    map.put("recharge_way", "GOOGLE");
                } else {
                    rechargeWay = "GOOGLE_PAY_VIP_SUB";
                    map.put("recharge_way", "GOOGLE_PAY_VIP_SUB");
                }
                // The merged log parameters are added as JSON under recharge_source only when a
                // map comes back, but the same map goes to the callback either way.
                HashMap logMap = vm.buildLogMap();
                if (logMap != null) {
                    map.put("recharge_source", AppUtils.toJson(logMap));
                }
                vm.trackRechargeClick(rechargeWay, rechargeItem);
                RechargePayCallback callback = new RechargePayCallback(vm, activity, logMap, rechargeItem, false, from, isRechargedFinish, position);
                PayClient.getInstance(activity).pay(map, callback);
            }
        };
    }

    @Override
    public BaseViewModel createViewModel() {
        // The provider is scoped to the host activity and kept once created, so the tab fragments
        // share one RechargeListVM and its rechargeResult.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(activity);
        }
        return viewModelProvider.get(RechargeListVM.class);
    }

    @Override
    public void initParams() {
        ((RechargeListVM) viewModel).rechargeResult.observe(this, data -> {
            // Dismissed before the null check, so a failed load, which is published as null, also
            // ends the loading state.
            dismissLoadingDialog();
            if (data != null) {
                LiveEventBus.get("LDB_RECHARGE_IS_SHOW_VIP").post(data.memberEntrance);

                // showStyle 1 gives a two-column grid; any other value gives a vertical list.
                if (data.showStyle == 1) {
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    ((FragmentRechargeBinding) binding).recyclerView.setLayoutManager(layoutManager);
                } else {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    ((FragmentRechargeBinding) binding).recyclerView.setLayoutManager(layoutManager);

                }


                // Both lists follow the same tagging rule. In grid style every item gets view type
                // 0; in list style the first item gets 1 and the rest get 2, so three items become
                // 1, 2, 2. An empty or missing list leaves the adapter's items unchanged.
                if (position == 0) {
                    List<RechargeItem> list = data.coinPaymentList;
                    if (!AppUtils.isListEmpty(list)) {
                        if (data.showStyle == 1) {
                            for (RechargeItem item : list) {
                                item.setViewType(0);
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    //第一条数据使用单独的样式
                                    list.get(i).setViewType(1);
                                } else {
                                    list.get(i).setViewType(2);
                                }
                            }
                        }
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    List<RechargeItem> list = data.diamondPaymentList;
                    if (!AppUtils.isListEmpty(list)) {
                        if (data.showStyle == 1) {
                            for (RechargeItem item : list) {
                                item.setViewType(0);
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    //第一条数据使用单独的样式
                                    list.get(i).setViewType(1);
                                } else {
                                    list.get(i).setViewType(2);
                                }
                            }
                        }
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                    }
                }

                // The host must be RechargeListActivity, since the rules stored here are what its
                // info dialog shows.
                RechargeListActivity sc= (RechargeListActivity) getActivity();
                sc.payRule = data.payRule;
                sc.subRule = data.subRule;

            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

}
