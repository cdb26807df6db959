/*
 * Hosts a gift page made of two web-view tabs in a swipeable pager, under a title bar that shows
 * balances. initData wires the title bar's reward callback, which places a countdown badge at the
 * reported coordinates and starts a one-second countdown, then builds the pager and links it to
 * the tab strip. initListener sends title-bar taps to an exchange dialog or to recharge pages,
 * logging each tap first. initParams subscribes to sticky bus events that refresh user info, lock
 * pager swiping or apply a mask. User info reloads on every resume; the dialog is dismissed on
 * pause and the timer is cancelled when the view is destroyed.
 */
package com.obvenor.gostory.ui.gift;

import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.GiftVPAdapter;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.databinding.FragmentGiftBinding;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

import app.api.BookRepository;
import app.core.PageNavigator;
import app.device.DensityUtils;
import app.dialog.GCoinExchangeDialog;
import app.download.AppUtils;
import app.gift.GiftCountDownTimer;
import app.gift.GiftMaskRunnable;
import app.gift.GiftTabConfigurator;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import analytics.EventTracker;
import app.text.AppStringUtils;

import java.util.ArrayList;

public class GiftFragment extends BaseFragment<FragmentGiftBinding, GiftVM> implements View.OnClickListener {

    public int position;
    public static final int defaultIndex = 0;
    /**
     * There is at most one live countdown. It is replaced on each reward update and cancelled and
     * cleared in onDestroyView.
     */
    public CountDownTimer countDownTimer;
    /**
     * Kept in a field so onPause can dismiss it if it is still showing.
     */
    public GCoinExchangeDialog promptDialog;
    /**
     * A new mediator is created and attached on every initData call.
     */
    public TabLayoutMediator tabLayoutMediator;
    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying up after the page leaves the
        // foreground.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super so no further ticks run while the view is being torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        // The first listener only records the click for auto-tracking. The reward listener
        // receives the remaining-time info and an [x, y] location.
        binding.titleBar.setIconStyle(0, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, new TitleBarView.RewardListener() {
            @Override
            public void onRewardUpdated(CoinRemain authStatusInfo, int[] location) {
                // 更新位置信息
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.linearLayout.getLayoutParams();
                // The left margin is x minus half of 56dp, so a 56dp-wide badge is centred
                // horizontally on location[0], and the top margin is location[1]. For example, if
                // 56dp is 168px and x is 500, the left margin is 500 - 84 = 416.
                layoutParams.setMargins(location[0] - DensityUtils.dpToPx(getActivity(), 56) / 2, location[1], 0, 0);
                binding.linearLayout.setLayoutParams(layoutParams);
                // 避免重复创建倒计时
                long millisInFuture = 1000L * authStatusInfo.getRemain();
                long countDownInterval = 1000;
                // Cancelling the previous timer first keeps only one countdown driving the badge
                // when reward updates repeat.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                countDownTimer = new GiftCountDownTimer(GiftFragment.this, millisInFuture, countDownInterval, authStatusInfo);
                countDownTimer.start();
                // The badge becomes visible only after a reward update has positioned it and
                // started its timer.
                binding.linearLayout.setVisibility(View.VISIBLE);
                AppUtils.trackCoinsCountdownBg();
            }
        });

        // New page fragments are built on every call but are only handed over when the pager has
        // no adapter yet, so an existing adapter keeps its pages. The arguments 1 and 2 become
        // each page's signPosition.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GiftWebViewFragment(1));
        fragments.add(new GiftWebViewFragment(2));
        // With saving disabled, the pager's state is not written to or restored from the saved
        // view hierarchy.
        binding.viewPager.setSaveEnabled(false);
        if (binding.viewPager.getAdapter() == null) {
            GiftVPAdapter vpAdapter = new GiftVPAdapter(this, fragments);
            binding.viewPager.setAdapter(vpAdapter);
        }
        // The mediator must be attached after the adapter is set, because attach throws if the
        // pager has no adapter.
        tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager, GiftTabConfigurator.INSTANCE);
        tabLayoutMediator.attach();
    }

    @Override
    public void initListener() {
        binding.titleBar.binding.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the tap, then opens the exchange dialog, which is stored in promptDialog so
                // onPause can dismiss it.
                AppUtils.trackCalmevikExchange("gift", AppPrefs.getGoogleCoins());
                EventTracker.getInstance().logExposure("gift",
                        "2", 
                        "gift", 
                        "福利中心",
                        "0", 
                        "gbdh", 
                        "G币兑换", 
                        "0", 
                        "calmevik_exchange", 
                        "G币兑换",
                        "0", 
                        "G_COINS_EXCHANGE", 
                        AppUtils.formatNowCompact());
                promptDialog = new GCoinExchangeDialog(getActivity(), "sj", exchanged -> {
                    // User info is reloaded only when the exchange completed. The title is set to
                    // "gift" before loading, as in onResume.
                    if(exchanged) {
                        // 刷新用户信息
                        binding.titleBar.title = "gift";
                        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(binding.titleBar));
                    }
                });
                promptDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The coin and diamond taps log the same recharge event, differing only in the element id,
        // and then each opens its own recharge list.
        binding.titleBar.binding.coinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.getInstance().logExposure("gift",
                        "2", 
                        "gift", 
                        "福利中心",
                        "0", 
                        "czdj", 
                        "充值", 
                        "0", 
                        "coins_cz", 
                        "充值",
                        "0", 
                        "RECHARGE_LIST", 
                        AppUtils.formatNowCompact());
                PageNavigator.openRechargeList(getActivity(),false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.titleBar.binding.diamondsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.getInstance().logExposure("gift",
                        "2", 
                        "gift", 
                        "福利中心",
                        "0", 
                        "czdj", 
                        "充值", 
                        "0", 
                        "diamonds_cz", 
                        "充值",
                        "0", 
                        "RECHARGE_LIST", 
                        AppUtils.formatNowCompact());
                PageNavigator.openDiamondRechargeList(getActivity(),false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the badge hands its current title text to the title bar's countdown
                // display.
                binding.titleBar.showCountdown(binding.titleText.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    public void initParams() {
        // Sticky subscriptions also receive an event that was posted before this call. The mask
        // handler leaves its event in place, while the two handlers below remove theirs after
        // handling.
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "RX_GIFT_MASK", new GiftLayoutListener(this));
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "RX_UPDATE_GIFT_USER_INFO", new RxBus.EventCallback<String>() {
            @Override
            public void onEvent(String isMask) {
                // 刷新用户信息
                binding.titleBar.title = "gift";
                BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(binding.titleBar));
                // Removing the sticky event after handling keeps it from being delivered again to
                // a later subscriber.
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(isMask,"RX_UPDATE_GIFT_USER_INFO");
            }
        });

        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "RX_UPDATE_GIFT_VP_STATUS", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean signInfo) {
                // true lets the user swipe between tabs, and false stops user swiping.
                binding.viewPager.setUserInputEnabled(signInfo);
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(signInfo,"RX_UPDATE_GIFT_VP_STATUS");
            }
        });
    }
    @Override
    public void onEventReceived(CodedPayload payload) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public GiftVM createViewModel() {
        return getViewModel(GiftVM.class);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Pads a single-digit value with a leading zero.
    public final String formatTwoDigits(long value) {
        // Zero returns early and 7 becomes "07". Any value printed with two or more characters,
        // such as 42 or -7, goes to the last branch.
        if (value == 0) {
            return "00";
        }

        String result = String.valueOf(value);
        if (result.length() == 0) {
            return "00";
        } else if (result.length() == 1) {
            return AppStringUtils.concatStrings("0", result);
        }

        return AppStringUtils.concatStringLong("", value);
    }

    /**
     * Handles RX_GIFT_MASK: the page asks MainActivity to dim everything outside the pager, and
     * the pager stops swiping while dimmed.
     */
    public static class GiftLayoutListener extends RxBus.EventCallback<Boolean> {
        public final GiftFragment fragment;

        public GiftLayoutListener(GiftFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEvent(Boolean isMask) {
            // post queues the work on the pager's message queue, so it runs on the main thread
            // after work already queued there.
            fragment.binding.viewPager.post(new GiftMaskRunnable(this, isMask));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances reload on every resume, so changes made elsewhere, such as on a recharge page,
        // appear on return.
        binding.titleBar.title = "gift";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(binding.titleBar));
    }
}
