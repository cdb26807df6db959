/*
 * Drives the "mine" profile screen: it shows the user's nickname, avatar, ID and VIP banner, and
 * opens the profile, settings, records, chat and recharge pages. Data flows one way. Network loads
 * fill the LiveData fields of MineVM, observers set up in initParams redraw the views, and
 * onResume, bus events and the coin-exchange dialog ask for reloads. A sign-in popup is shown
 * through ShowSignPopupTask, and a 5-second message on the handler dismisses the loading dialog if
 * the popup never shows. Two countdown timers (this fragment's coin timer and the one in
 * GetVIPView) and the handler are released in onDestroy.
 */
package com.obvenor.gostory.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.SobotApi;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.SubscribeInfo;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.databinding.FragmentMineBinding;
import com.obvenor.gostory.ui.autosub.AutoSubActivity;
import com.obvenor.gostory.ui.calmevik.CalmeVikActivity;
import com.obvenor.gostory.ui.login.LoginActivity;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.profile.EditProfileActivity;
import com.obvenor.gostory.ui.setting.SettingActivity;
import com.obvenor.gostory.ui.statement.TransactionRecordActivity;
import com.obvenor.gostory.ui.terms.TermsActivity;
import com.obvenor.gostory.view.GetVIPView;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.device.DeviceInfo;
import app.device.DensityUtils;
import analytics.EventTracker;
import analytics.SensorsTracker;
import app.api.BookRepository;
import app.core.ImageLoader;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.core.ClickThrottle;
import app.core.UserSession;
import app.dialog.GCoinExchangeDialog;
import app.webdialog.WebDialogVariantA;

import mine.AwardSubmitCallback;
import mine.BootInfoCallback;
import mine.CoinCountDownTimer;
import mine.ShowSignPopupTask;

import rx.RxHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineVM> implements View.OnClickListener {
    /**
     * Coin reward countdown created by startCountDown. Only one instance runs at a time, and
     * onDestroy cancels it and sets it to null.
     */
    public CountDownTimer countDownTimer;


    /**
     * Message 0 is the sign-in timeout posted from onClick. If the loading dialog is still up when
     * it fires, the popup never appeared, so the dialog is dismissed and a timeout toast is shown.
     * If event 1022 already dismissed the dialog, the isShowing check makes the late message do
     * nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog.isShowing()) {
                        dismissLoadingDialog();
                        AppUtils.showToast(getActivity().getString(R.string.sign_popup_timeout));
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Copied from boot info when its show flag equals 1; it is not cleared when the messenger
     * entry is hidden again.
     */
    public String fansId;
    public WebDialogVariantA signInDialog;

    /**
     * Left-pads a single-digit value with a zero: 5 gives "05", 0 gives "00", and 12 or 123 are
     * returned unchanged.
     */
    public final String formatTwoDigits(long time) {
        if (0 == time) {
            return "00";
        }
        String def = String.valueOf(time);
        if (def.length() == 0) {
            return "00";
        }
        if (def.length() == 1) {
            return "0" + def;
        }
        return time + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public int getVariableId() {
        return 2;
    }

    @Override
    public void initParams() {
        // A null user info means loadUserInfo failed, so the header falls back to the nickname and
        // avatar cached in AppPrefs. Otherwise the fresh data updates the session and the cache
        // and redraws the header.
        viewModel.userInfoLiveData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (null == userInfo) {
                    setLoginStatus();
                    ImageLoader.withFragment(MineFragment.this).loadImage(AppPrefs.getProfilePicture()  ,binding.avatar);

                } else {
                    UserSession.updateUserInfo(userInfo);
                    if (AppPrefs.isLoggedIn()) {
                        // The avatar is cached only for logged-in users, so the failure path above
                        // can reload it later.
                        AppPrefs.setString("user.profile.picture", userInfo.getAvatar());
                        UnityBridgeUtils.setTextSafely(binding.nickname, userInfo.getNickname());
                        binding.loggedInView.setVisibility(View.VISIBLE);
                    } else {
                        UnityBridgeUtils.setTextSafely(binding.nickname, getString(R.string.mine_default_nickname));
                        binding.loggedInView.setVisibility(View.GONE);
                    }
                    SubscribeInfo subscribeInfo = userInfo.getSubscribeInfo();
                    // The VIP banner has three cases. A subscription with a positive daily award
                    // shows the claim state. Otherwise a positive member entrance flag shows it as
                    // an entry point and records a show event. Otherwise the banner and its
                    // divider are hidden.
                    if (null != subscribeInfo && subscribeInfo.getAwardDaily() > 0) {
                        binding.getVipView.setSubInfo(subscribeInfo);
                        binding.getVipView.setVisibility(View.VISIBLE);
                        binding.vipDivider.setVisibility(View.VISIBLE);
                    } else if(userInfo.getMemberEntrance() > 0) {
                        binding.getVipView.setSubInfo(subscribeInfo);
                        binding.getVipView.pageName = "wd";
                        AppUtils.trackVipEnterShow("wd");
                        binding.getVipView.setVisibility(View.VISIBLE);
                        binding.vipDivider.setVisibility(View.VISIBLE);
                    } else {
                        binding.getVipView.setVisibility(View.GONE);
                        binding.vipDivider.setVisibility(View.GONE);
                    }
                    ImageLoader.withFragment(MineFragment.this).loadImage(userInfo.getAvatar()  ,binding.avatar);
                    UnityBridgeUtils.setTextSafely(binding.userId, "ID: " + userInfo.getUid());
                    // The menu's top margin depends on banner and messenger visibility: 16dp
                    // whenever the messenger entry shows, otherwise 25dp with the banner and 20dp
                    // without it. Messenger visibility is set by the boot info observer, so the
                    // margin is correct only if boot info arrives before this update; it is
                    // recomputed only on the next user info change.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.menuLayout.getLayoutParams();
                    if (binding.getVipView.getVisibility() == View.VISIBLE) {
                        if (binding.messenger.getVisibility() == View.VISIBLE) {
                            lp.topMargin = DensityUtils.dp2px(getActivity(), 16.0f);
                        } else {
                            lp.topMargin = DensityUtils.dp2px(getActivity(), 25.0f);
                        }
                    } else {
                        if (binding.messenger.getVisibility() == View.VISIBLE) {
                            lp.topMargin = DensityUtils.dp2px(getActivity(), 16.0f);
                        } else {
                            lp.topMargin = DensityUtils.dp2px(getActivity(), 20.0f);
                        }
                    }
                    binding.menuLayout.setLayoutParams(lp);
                }
            }
        });

        viewModel.bootInfoLiveData.observe(this, new Observer<CustomBootInfo>() {
            @Override
            public void onChanged(CustomBootInfo customBootInfo) {
                if (null != customBootInfo && customBootInfo.show == 1) {
                    fansId = customBootInfo.fansId;
                    binding.messenger.setVisibility(View.VISIBLE);
                } else {
                    binding.messenger.setVisibility(View.GONE);
                }
            }
        });

        viewModel.unreadCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    // The cast requires this fragment to be hosted by MainActivity.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.showSubReward(integer);
                }
            }
        });

        // Sticky subscription: an event posted before this fragment subscribed is still delivered.
        // Removing it after the reload keeps it from replaying on a later subscription.
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "UPDATE_QAAUTH", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                Boolean subStatus = event;
                viewModel.loadUserInfo();
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(subStatus, "UPDATE_QAAUTH");
            }
        });
    }

    /**
     * Used only on the failure path; it takes the nickname from AppPrefs because no fresh UserInfo
     * is available.
     */
    private void setLoginStatus() {
        if (AppPrefs.isLoggedIn()) {
            UnityBridgeUtils.setTextSafely(binding.nickname, AppPrefs.getNickName());
            binding.loggedInView.setVisibility(View.VISIBLE);
        } else {
            UnityBridgeUtils.setTextSafely(binding.nickname, getString(R.string.mine_default_nickname));
            binding.loggedInView.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {
        binding.nickname.setOnClickListener(this);
        binding.autoSubscribe.setOnClickListener(this);
        binding.terms.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        binding.customerService.setOnClickListener(this);
        binding.signIn.setOnClickListener(this);
        binding.calmeVikRecord.setOnClickListener(this);
        binding.transactionHistory.setOnClickListener(this);
        binding.messenger.setOnClickListener(this);

        // A claim sends the daily subscribe award request on the repository's schedulers, and
        // AwardSubmitCallback receives the view model to handle the result. When nothing can be
        // claimed, the VIP page opens instead.
        binding.getVipView.setLayoutClickListener(new GetVIPView.ClaimListener() {
            @Override
            public void onClaim() {
                BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                AwardSubmitCallback callback = new AwardSubmitCallback(viewModel);
                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.receiveDailySubscribeAward()).subscribe(callback);
            }

            @Override
            public void onNotClaimable(boolean isButtonType) {
                PageNavigator.openVipPage((BaseActivity) getActivity(), getPageName(), "wd" , "\u6211\u7684\u9875\u9762", "", "", 0);
            }
        });

        binding.titleBar.binding.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.trackCalmevikExchange("grzx", AppPrefs.getGoogleCoins());
                EventTracker.getInstance().logExposure("grzx", "2",  "sc", "\u4e2a\u4eba\u4e2d\u5fc3",  "0", "gbdh", "G\u5e01\u5151\u6362", "0", "calmevik_exchange", "G\u5e01\u5151\u6362", "0", "G_COINS_EXCHANGE", AppUtils.formatNowCompact());
                // After a successful exchange, both the view model's user info and the title bar's
                // own user data are reloaded, so the header and the balance display both show the
                // new amounts.
                GCoinExchangeDialog dialog = new GCoinExchangeDialog(getActivity(), "grzx", new GCoinExchangeDialog.ExchangeCallback() {
                    @Override
                    public void onExchanged(boolean success) {
                        if (success) {
                            viewModel.loadUserInfo();
                            TitleBarView titleBarView = binding.titleBar;
                            titleBarView.title = "wd";
                            BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
                        }
                    }
                });
                dialog.show();
            }
        });

        binding.titleBar.binding.coinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().logExposure("wd", "2",  "wd", "\u6211\u7684\u9875\u9762",  "0", "czdj", "\u5145\u503c", "0", "coins_cz", "\u5145\u503c", "0", "RECHARGE_LIST", AppUtils.formatNowCompact());
                PageNavigator.openRechargeList(getActivity(), false);
            }
        });

        binding.titleBar.binding.diamondsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().logExposure("wd", "2",  "wd", "\u6211\u7684\u9875\u9762",  "0", "czdj", "\u5145\u503c", "0", "diamonds_cz", "\u5145\u503c", "0", "RECHARGE_LIST", AppUtils.formatNowCompact());
                PageNavigator.openDiamondRechargeList(getActivity(), false);
            }
        });

        binding.countDownLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Hands the countdown's current text to the title bar for display.
                binding.titleBar.showCountdown(binding.countDownText.getText().toString());
            }
        });
    }

    @Override
    public void onEventReceived(CodedPayload event) {
        // Code 1023 reloads the view model's user info, and 1012 refreshes only the title bar.
        // Code 1022 signals that the sign-in popup is ready. It is acted on only while this
        // fragment is resumed and its activity is not finishing, and the dialog is shown only if
        // it exists and is not already showing.
        switch (event.code) {
            case 1023:
                viewModel.loadUserInfo();
                break;
            case 1012:
                TitleBarView titleBarView = binding.titleBar;
                titleBarView.title = "wd";
                BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
                break;
            case 1022:
                DebugLog.error("mine showSignInDialog isResume=" + isResumed() + ";isVisible=" + isVisible() + ";isHidden=" + isHidden());
                if (isResumed()) {
                    // The loading dialog is dismissed before the activity check, so it is cleared
                    // even when no popup is shown.
                    dismissLoadingDialog();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (null != signInDialog && !signInDialog.isShowing()) {
                        signInDialog.showIfReady();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The nickname only leads to login for logged-out users; the avatar opens profile editing
        // when logged in and login otherwise.
        if (v == binding.nickname) {
            if (!AppPrefs.isLoggedIn()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else if (v == binding.setting) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (v == binding.terms) {
            Intent intent = new Intent(getActivity(), TermsActivity.class);
            startActivity(intent);
        } else if (v == binding.autoSubscribe) {
            Intent intent = new Intent(getActivity(), AutoSubActivity.class);
            startActivity(intent);
        } else if (v == binding.avatar) {
            if (AppPrefs.isLoggedIn()) {
                Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else if (v == binding.customerService) {
            Activity ctx = getActivity();
            if (null != ctx) {
                // Sobot chat user info is built from the cached user ID, nickname and avatar, with
                // the app version as a remark. The language is fixed to English, and the
                // satisfaction prompt is turned off.
                Information info = new Information();
                info.setPartnerid(AppPrefs.getUserId());
                info.setUser_nick(AppPrefs.getNickName());
                info.setUser_name(AppPrefs.getNickName());
                info.setRemark(DeviceInfo.getVersionName());
                info.setFace(AppPrefs.getProfilePicture());
                info.setLocale("en");
                info.setApp_key("YOUR_SOBOT_APP_KEY");
                info.setShowSatisfaction(false);
                info.setArtificialIntelligence(false);
                info.setArtificialIntelligenceNum(3);
                info.setShowLeftBackPop(true);
                //国际化
                ZCSobotApi.setInternationalLanguage(ctx, "en", true, false);
                info.setService_mode(-1);
                SobotApi.startSobotChat(ctx, info);
                ZCSobotApi.setNotificationFlag(ctx, true, R.bool.mtrl_btn_textappearance_all_caps, R.bool.mtrl_btn_textappearance_all_caps);
                ZCSobotApi.setSwitchMarkStatus(8, true);
                ZCSobotApi.setEvaluationCompletedExit(ctx, true);
            }
        } else if (v == binding.signIn) {
            // With no network the tap only shows a warning. Otherwise a loading dialog is shown,
            // the popup task is posted to the main thread, and the 5-second timeout message is
            // queued. Taps made while the dialog is showing are ignored.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showWarningToast(R.string.network_error_tip);
                return;
            }
            if (signInDialog == null || !signInDialog.isShowing()) {
                showLoadingDialog();
                AppUtils.runOnMainThread(new ShowSignPopupTask(this));
                handler.sendEmptyMessageDelayed(0, 5000L);
            }
        } else if (v == binding.calmeVikRecord) {
            // The analytics events are recorded before the throttle check, so they are logged even
            // when a rapid repeat tap does not open the page.
            HashMap<String, Object> entryMap = new HashMap<String, Object>();
            EventTracker.getInstance().logClick("grzx", "wdgb", "", entryMap);
            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            try {
                sensorsTracker.track2("calmevikExchangeRecordClick", new JSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }


            BaseActivity activity = (BaseActivity) getActivity();
            // ClickThrottle prevents rapid repeat taps from opening the page twice, and the null
            // check skips navigation when the fragment is detached.
            if (!ClickThrottle.isRapidRepeat() && null != activity) {
                Intent intent = new Intent(activity, CalmeVikActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == binding.transactionHistory) {
            HashMap<String, Object> entryMap = new HashMap<String, Object>();
            EventTracker.getInstance().logClick("wd", "transaction_history", "", entryMap);
            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            try {
                sensorsTracker.track2("transaction_history", new JSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }

            BaseActivity activity = (BaseActivity) getActivity();
            if (!ClickThrottle.isRapidRepeat() && null != activity) {
                Intent intent = new Intent(activity, TransactionRecordActivity.class);
                activity.startActivity(intent);
            }

        } else if (v == binding.messenger) {
            AppUtils.trackFbClick("wd");
            DeviceInfo.openMessengerChat(activity);
        }
    }

    @Override
    public void initData() {
        // Icon style 0 gets a click listener that does nothing. The reward listener places the
        // countdown badge centred horizontally on the given coordinates by subtracting half of
        // 56dp from the x value. Coordinates (300, 40) with a 56dp badge that measures 168px give
        // a left margin of 216 and a top margin of 40.
        binding.titleBar.setIconStyle(0, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
            }
        }, new TitleBarView.RewardListener() {
            @Override
            public void onRewardUpdated(CoinRemain coinRemain, int[] coordinates) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.countDownLayout.getLayoutParams();
                layoutParams.setMargins(coordinates[0] - (DensityUtils.dip2px(getActivity(), 56) / 2), coordinates[1], 0, 0);
                binding.countDownLayout.setLayoutParams(layoutParams);
                // The remaining time is given in seconds and converted to milliseconds, so 90
                // becomes 90000ms, with a tick every 1000ms.
                startCountDown(1000L * coinRemain.getRemain(), coinRemain);
                binding.countDownLayout.setVisibility(View.VISIBLE);
                AppUtils.trackCoinsCountdownBg();
            }
        });
        // The header is first filled from cached preferences so something shows before the
        // onResume network load completes.
        String profilePicture = AppPrefs.getProfilePicture();
        if(!TextUtils.isEmpty(AppPrefs.getUserId())){
            UnityBridgeUtils.setTextSafely(binding.userId, "ID: " + AppPrefs.getUserId());
        }
        if (!TextUtils.isEmpty(profilePicture) && AppPrefs.isLoggedIn()) {
            ImageLoader.withFragment(MineFragment.this).loadImage(profilePicture  ,binding.avatar);
            UnityBridgeUtils.setTextSafely(binding.nickname, AppPrefs.getNickName());
        } else {

            UnityBridgeUtils.setTextSafely(binding.nickname, getString(R.string.mine_default_nickname));

        }
        // Boot info arrives through BootInfoCallback, which is given the view model; its
        // bootInfoLiveData decides whether the messenger entry shows.
        BookRepository.SingletonHolder.INSTANCE.loadCustomBootInfo(new BootInfoCallback(viewModel));
    }


    private void startCountDown(final long countdown, final CoinRemain coinRemain) {
        // Cancelling the old timer before replacing it stops a second reward update from leaving
        // two timers ticking against the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CoinCountDownTimer(this, countdown, 1000L, coinRemain);
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both the view model's user info and the title bar's data each time the screen
        // returns to the foreground.
        viewModel.loadUserInfo();
        TitleBarView titleBarView = binding.titleBar;
        titleBarView.title = "wd";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public MineVM createViewModel() {
        return getViewModel(MineVM.class);
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled before super.onDestroy so neither can tick against views that
        // are being torn down.
        GetVIPView vipView = binding.getVipView;
        CountDownTimer vipTimer = vipView.countDownTimer;
        if (vipTimer != null) {
            vipTimer.cancel();
            vipView.countDownTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Removing pending messages stops a queued sign-in timeout from firing after destruction;
        // the handler is unusable afterward because the field is set to null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

}
