/*
 * Shows a two-page list of transaction records, spend and top-up, under a diamonds/coins toggle
 * made of two text views. Clicking a toggle sets the static currentTab, restyles both toggles, and
 * moves the pager back to the page last seen for that currency. It then reloads both fragments,
 * which read currentTab when they build their request and their tracking labels. The ViewPager2
 * gets its tabs from a TabLayoutMediator, and onPageSelected stores the pager position under
 * whichever currency is active.
 */
package com.obvenor.gostory.ui.statement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.TransactionRecordVPAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityTransactionRecordBinding;

import app.rxbus.CodedPayload;
import statusbar.StatusBarHelper;
import app.download.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 交易记录页面
 **/
public class TransactionRecordActivity extends BaseActivity<ActivityTransactionRecordBinding, BaseViewModel> implements View.OnClickListener {

    /**
     * Static and shared with TransactionRecordFragment, which maps it to the request's moneyType
     * (0 gives 2, otherwise 1) and to the "diamonds"/"coins" tracking label. Being static, it
     * outlives this activity, so initData resets it.
     */
    public static int currentTab = 0; // 0-钻石, 1-代币
    /**
     * Written by onPageSelected while currentTab is 0 and read back when the diamonds toggle is
     * clicked; coinPageIndex plays the same role for currentTab 1.
     */
    public int diamondPageIndex = 0; // 记录钻石Tab的页面索引
    public int coinPageIndex = 0; // 记录代币Tab的页面索引

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initListener() {
        // subtitleText selects diamonds, titleText selects coins, and imageView closes the page;
        // onClick tells them apart by identity.
        binding.imageView.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    @Override
    public void initParams() {

    }

    /**
     * Kept as fields so refreshFragments can reach both pages after a currency switch.
     */
    public TransactionRecordFragment diamondFragment;
    public TransactionRecordFragment coinFragment;

    @Override
    public void initData() {
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        binding.contentFrame.setPadding(0, statusBarHeight, 0, 0);

        // Needed because the static value may still hold 1 from an earlier visit.
        currentTab = 0; // 默认选中钻石

        ArrayList<Fragment> fragments = new ArrayList<>();
        // defaultTab is 0, so this fragment gets recordType 0 (spend) and coinFragment gets 1
        // (top-up); the currency comes from currentTab, not from the fragment.
        diamondFragment = new TransactionRecordFragment(TransactionRecordFragment.defaultTab);
        coinFragment = new TransactionRecordFragment(TransactionRecordFragment.defaultTab + 1);
        fragments.add(diamondFragment);
        fragments.add(coinFragment);
        // 禁用ViewPager2的状态保存
        binding.viewPager.setSaveEnabled(false);
        // The adapter is attached only once; a pager that already has one keeps it.
        if (binding.viewPager.getAdapter() == null) {
            TransactionRecordVPAdapter adapter = new TransactionRecordVPAdapter(this, fragments);
            binding.viewPager.setAdapter(adapter);
        }
        
        // 监听页面切换 
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For example, with currentTab 1 a swipe to page 1 sets coinPageIndex to 1, and
                // diamondPageIndex keeps its old value.
                if(currentTab == 0){
                    diamondPageIndex = position;
                }else{
                    coinPageIndex = position;
                }
            }
        });
        // 创建TabLayoutMediator
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    // Position 0 is spend and 1 is top-up, matching the order in which the
                    // fragments were added.
                    tab.setText(position == 0 ? R.string.record_tab_spend : R.string.record_tab_topup);
                }).attach();
        // 通过反射放大ViewPager2内部RecyclerView的滑动阈值，降低横向滑动灵敏度
        try {
            // Reads ViewPager2's private RecyclerView and multiplies its mTouchSlop by four, so a
            // touch slop of 8 px becomes 32 px. If either field cannot be found or set, the catch
            // leaves the default sensitivity.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(binding.viewPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4);
        } catch (Exception e) {
            // 忽略反射异常
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {

    }

    /**
     * Each fragment reloads from page 1 and logs its exposure. This must run after currentTab
     * changes so the new requests carry the new moneyType.
     */
    public final void refreshFragments() {
        if (diamondFragment != null) {
            diamondFragment.loadRecords(true);
            diamondFragment.trackPage();
        }
        if (coinFragment != null) {
            coinFragment.loadRecords(true);
            coinFragment.trackPage();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == binding.imageView) {
            finish();
        } else if (v == binding.subtitleText) {
            // 钻石Tab
            currentTab = 0;
            
            // 更新UI状态
            binding.subtitleText.setBackgroundResource(R.drawable.shape_new_dialog_like_bg);
            // Selected style: drawable background and white text; the other toggle gets the
            // unselected colour and a translucent pink text colour.
            binding.subtitleText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.titleText.setBackgroundResource(R.color.record_tab_unselected_bg);
            binding.titleText.setTextColor(Color.parseColor("#99FF5BAC"));
            // 切换到钻石页面
            binding.viewPager.setCurrentItem(diamondPageIndex);
            
            // 通知Fragment切换Tab
            refreshFragments();
            
            // 埋点
            AppUtils.trackTransactionDj("diamonds");
        } else if (v == binding.titleText) {
            // 代币Tab
            currentTab = 1;
            
            // 更新UI状态
            binding.titleText.setBackgroundResource(R.drawable.shape_new_dialog_like_bg);
            binding.titleText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.subtitleText.setBackgroundResource(R.color.record_tab_unselected_bg);
            binding.subtitleText.setTextColor(Color.parseColor("#99FF5BAC"));
            // 切换到代币页面
            binding.viewPager.setCurrentItem(coinPageIndex);
            
            // 通知Fragment切换Tab
            refreshFragments();
            
            // 埋点
            AppUtils.trackTransactionDj("coins");
        }
        // Reached for every click, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
