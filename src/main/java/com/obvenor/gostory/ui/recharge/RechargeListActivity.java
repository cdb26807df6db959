/*
 * Hosts the recharge screen: a ViewPager with coin and diamond tabs, a VIP banner, a share image
 * and an info dialog for the payment rules. initData builds the pager and tabs from the intent
 * extras. observeViewModel waits for the memberEntrance value that RechargeFragment posts on the
 * event bus, and the userInfo observer decides whether the banner shows. The rule texts are
 * written into payRule and subRule by the fragment and read each time the dialog opens, and bus
 * payloads can close the screen or hide the banner.
 */
package com.obvenor.gostory.ui.recharge;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.RechargeTabPagerAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.SubscribeInfo;
import com.obvenor.gostory.databinding.ActivityRechargeListBinding;
import com.obvenor.gostory.view.GetVIPView;

import app.rxbus.CodedPayload;

import app.download.AppUtils;

import app.dialog.InfoDialog;

import app.recharge.callback.TabTextConfigurator;
import app.recharge.callback.RechargeUserCallback;

import app.api.BookRepository;

import app.core.PageNavigator;
import app.core.UnityBridgeUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeListActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Origin read from the intent, passed to the pager adapter and to the VIP page.
     */
    public String from;
    /**
     * Set by RechargeFragment when a list result arrives; both stay null until then.
     */
    public String subRule,payRule;
    /**
     * Created on the first tap of the info button, reused after that, and dismissed in onDestroy
     * if it is still showing.
     */
    public InfoDialog payRuleDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_recharge_list;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(RechargeListVM.class);
    }


    @Override
    public void onEventReceived(CodedPayload payload) {
        // Code 1026 closes the screen and code 1025 hides the VIP banner and share image; the two
        // checks run independently.
        if (payload.code == 1026) {
            finish();
        }
        if (payload.code == 1025) {
            ((ActivityRechargeListBinding) binding).vipView.setVisibility(View.GONE);
            ((ActivityRechargeListBinding) binding).shareImage.setVisibility(View.GONE);
        }
    }
    @Override
    public void initListener() {
        ((ActivityRechargeListBinding) binding).backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ActivityRechargeListBinding) binding).closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(payRuleDialog==null){
                    payRuleDialog=new InfoDialog(RechargeListActivity.this);
                }
                // The texts are set again on every open, so the dialog shows the rules from the
                // latest loaded result.
                payRuleDialog.setTexts(payRule,subRule);
                payRuleDialog.show();
            }
        });

        ((ActivityRechargeListBinding) binding).vipView.setLayoutClickListener(new GetVIPView.ClaimListener() {
            @Override
            public void onClaim() {

            }

            @Override
            public void onNotClaimable(boolean b) {
                // Only the false case opens the VIP page, tagged with page name cz and this
                // screen's origin; onClaim does nothing.
                if(!b){
                    PageNavigator.openVipPage(RechargeListActivity.this,from,"cz","充值列表","","",0);


                }
            }
        });
    }

    @Override
    public void initData() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        ((ActivityRechargeListBinding) binding).contentFrame.setPadding(0,statusBarHeight,0,0);

        boolean isDiamondsFirst = getIntent().getBooleanExtra("isDiamondsFirst", false);
        boolean isRechargedFinish = getIntent().getBooleanExtra("isRechargedFinish", false);
        from = getIntent().getStringExtra("from");
        RechargeTabPagerAdapter adapter = new RechargeTabPagerAdapter(this, isRechargedFinish, from);
        ((ActivityRechargeListBinding) binding).viewPager.setAdapter(adapter);
        // Titles match pages by index, 0 for coins and 1 for diamonds, which is why
        // isDiamondsFirst selects item 1.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.tab_title_coin));
        list.add(getResources().getString(R.string.tab_title_diamond));
        new TabLayoutMediator(((ActivityRechargeListBinding) binding).tabLayout, ((ActivityRechargeListBinding) binding).viewPager,
                new TabTextConfigurator(list)).attach();
        if (isDiamondsFirst) {
            ((ActivityRechargeListBinding) binding).viewPager.setCurrentItem(1);
        } else {
            ((ActivityRechargeListBinding) binding).viewPager.setCurrentItem(0);
        }
        UnityBridgeUtils.startGoogleRestore(this);
    }

    @Override
    public void observeViewModel() {
        // Sticky observation delivers the last value posted, even one posted before this observer
        // registered. Value 1 asks BookRepository for user info with a RechargeUserCallback around
        // this view model; any other value hides the banner and the share image.
        LiveEventBus.get("LDB_RECHARGE_IS_SHOW_VIP", Integer.class)
                .observeSticky(this, integer -> {
                    int isVip=integer;
                    if(isVip==1){
                        RechargeListVM vm = (RechargeListVM) viewModel;
                        BookRepository.SingletonHolder.INSTANCE.loadUserInfo(vm, new RechargeUserCallback(vm));
                    }else{
                        ((ActivityRechargeListBinding) binding).vipView.setVisibility(View.GONE);
                        ((ActivityRechargeListBinding) binding).shareImage.setVisibility(View.GONE);
                    }

                });

        ((RechargeListVM) viewModel).userInfo.observe(this, data -> {
            // The banner shows when the subscription gives a daily award above 0, or else when
            // memberEntrance is above 0, and each showing logs a VIP entrance view for cz.
            // Otherwise the banner is hidden, and a null user info leaves visibility as it was.
            if (data != null) {
                SubscribeInfo subscribeInfo = data.getSubscribeInfo();
                if (subscribeInfo != null && subscribeInfo.getAwardDaily() > 0) {
                    ((ActivityRechargeListBinding) binding).vipView.setSubInfo(subscribeInfo);
                    ((ActivityRechargeListBinding) binding).vipView.setVisibility(View.VISIBLE);
                    ((ActivityRechargeListBinding) binding).shareImage.setVisibility(View.VISIBLE);
                    ((ActivityRechargeListBinding) binding).vipView.pageName = "cz";
                    AppUtils.trackVipEnterShow("cz");
                } else if (data.getMemberEntrance() > 0) {
                    ((ActivityRechargeListBinding) binding).vipView.setSubInfo(subscribeInfo);
                    ((ActivityRechargeListBinding) binding).vipView.setVisibility(View.VISIBLE);
                    ((ActivityRechargeListBinding) binding).shareImage.setVisibility(View.VISIBLE);
                    ((ActivityRechargeListBinding) binding).vipView.pageName = "cz";
                    AppUtils.trackVipEnterShow("cz");

                } else {
                    ((ActivityRechargeListBinding) binding).vipView.setVisibility(View.GONE);
                    ((ActivityRechargeListBinding) binding).shareImage.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if(payRuleDialog!=null&&payRuleDialog.isShowing()){
            payRuleDialog.dismiss();
        }
    }
}
