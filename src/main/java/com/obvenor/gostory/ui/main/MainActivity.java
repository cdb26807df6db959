/*
 * MainActivity hosts a ViewPager2 of tab pages driven by a custom bottom bar, and is the hub that
 * reacts to app-wide events after start-up. initData sets up the pager, ad-unit prefs, push
 * topics, referrer and daily-award requests, and replays saved reading progress. observeViewModel
 * then wires LiveData, LiveEventBus and sticky RxBus events to navigation, dialogs and reporting.
 * Pull-up stories wait in pendingStory until the "start_success_callback" event sets startSuccess;
 * after that their channel codes upload at once. handlePullUpStory picks a free-book request, the
 * guide-book dialog or a popup refresh, and in full mode sets popupBlocked, which gates the
 * dialog-activity observer until a delayed foreground check clears it.
 */
package com.obvenor.gostory.ui.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.AdSetItemResponse;
import com.obvenor.gostory.bean.DailyAward;
import com.obvenor.gostory.bean.DialogActivityModel;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.bean.PushNotification;
import com.obvenor.gostory.bean.SaveBookProgress;
import com.obvenor.gostory.bean.SubAward;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.databinding.ActivityMainBinding;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.ui.store.StoreFragment;
import com.obvenor.gostory.view.BottomNavigationView;
import com.obvenor.gostory.view.SubRewardsView;
import com.obvenor.gostory.view.shelf.ShelfManagerBottomView;

import app.AppGlobals;
import app.api.BookRepository;
import app.core.PageNavigator;
import app.core.PermissionHelper;
import app.core.UnityBridgeUtils;
import app.core.UserSession;
import app.device.DensityUtils;
import app.device.FileUtils;
import app.dialog.GiftDialog;
import app.dialog.GuideBookDialog;
import app.download.AppUtils;
import com.liulishuo.filedownloader.FileDownloader;
import app.json.JsonConverter;
import app.json.typetoken.TypeCapture;
import app.log.debug.DebugLog;
import app.main.callbacks.AdSetListType;
import app.main.callbacks.ClipboardReader;
import app.main.callbacks.DialogDismissListener;
import app.main.callbacks.FreeBookRequestCallback;
import app.main.callbacks.InsetsConsumer;
import app.main.callbacks.OriginTopicSubscribeListener;
import app.main.callbacks.PushIdCallback;
import app.main.callbacks.ReferrerCallback;
import app.main.callbacks.RevealBookCallback;
import app.main.callbacks.ShelfInnerCallback;
import app.main.callbacks.SubAwardCallback;
import boot.SplashImageObserver;
import boot.SplashImageSource;
import app.main.callbacks.UserInfoLiveDataCallback;
import rx.RxHelper;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import ads.admob.AdMobRewardManager;
import analytics.EventTracker;
import analytics.SensorsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainVM> {


    /**
     * Created in initData; fragments are found by the tag "f" plus this adapter's item id, so
     * onRequestPermissionsResult and the dialog-activity observer need initData to have run first.
     */
    public MainPageAdapter pageAdapter;
    /**
     * Set to the bottom bar's height minus 3 dp by a runnable posted in initData, so it stays 0
     * until that runnable runs after layout.
     */
    public int tabBarTopMargin;

    public View spareViewFirst;
    public View spareViewSecond;
    /**
     * Created lazily by handlePullUpStory, and only in full mode; being non-null is what marks the
     * six-second check as already scheduled. onDestroy clears its queue and resets it to null.
     */
    public Handler handler;

    /**
     * True from the first full-mode handlePullUpStory until the delayed check finds this app in
     * front with the download service disconnected; while true, the dialog-activity observer drops
     * every result.
     */
    public boolean popupBlocked = false;
    /**
     * Set once the sticky "DETAILED" event arrives; nothing in this class resets it.
     */
    public boolean detailedReceived = false;
    /**
     * Becomes true on the "start_success_callback" event; before that, pull-up stories are parked
     * in pendingStory instead of having their channel code uploaded.
     */
    public boolean startSuccess = false;
    /**
     * Holds only the most recent parked story; a second story arriving before start success
     * overwrites the first.
     */
    public PullUpStory pendingStory;

    /**
     * Set when the guide-book dialog closes; from then on every onResume refetches dialog
     * activities.
     */
    public boolean needsRefresh;

    public static final int ZERO_CODE = 0;


    /**
     * Routes coded payloads: 10003 shows tab 1, 10004 shows tab 0, and 1011 opens the book whose
     * id is the payload unless a ChapterDetailActivity is already open. Null payloads and any
     * other code are ignored.
     */
    @Override
    public void onEventReceived(CodedPayload codedPayload) {
        if (codedPayload != null) {
            switch (codedPayload.code) {
                case 10003:
                    selectTab(1);
                    return;
                case 10004:
                    selectTab(0);
                    return;
                case 1011:
                    if (!isActivityOpen(ChapterDetailActivity.class.getSimpleName())) {
                        // The payload is cast to String, so a 1011 event carrying anything else
                        // throws ClassCastException here.
                        PageNavigator.openBookDetail(this, (String) codedPayload.payload);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Each tab's click handler reads the view's tag as the page index, so every tab view must
     * carry an Integer tag equal to its page position, or the cast throws. The shelf bar gets a
     * ShelfDeleteCallback whose four callbacks are overridden here with empty bodies.
     */
    @Override
    public void initListener() {
        for (int i = 0; i < binding.bottomNavigation.getTabs().length; i++) {
            binding.bottomNavigation.getTabs()[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectTab((int) v.getTag());
                    // The click is reported to the Sensors Data auto-track helper after the tab
                    // has already switched.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        binding.shelfBottomView.setOnDeleteListener(new ShelfDeleteCallback(this) {
            @Override
            public void delete() {
            }

            @Override
            public void triggerTopOrCancel(int typePosition) {
            }

            @Override
            public void cancelEdit() {
            }

            @Override
            public void packUp(boolean isUp) {
            }

        });
    }

    @Override
    public void initData() {


        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsConsumer(this));
        // With swiping off, pages change only through selectTab, which keeps the bar's highlight
        // and the pager in step. With state saving off, the pager does not restore its own page,
        // and the selectTab(0) below decides the page.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setSaveEnabled(false);
        // The first-start key is rewritten with the current time each time initData runs while
        // AppPrefs.isActive() returns true.
        if (AppPrefs.isActive()) {
            AppPrefs.setLong("sp.first.start.app.time", System.currentTimeMillis());
        }
        pageAdapter = new MainPageAdapter(getSupportFragmentManager(), getLifecycle());

        // Two offscreen pages keep pages 1 and 2 created while page 0 is current, so the tag
        // lookups for the store and shelf fragments can find them.
        binding.viewPager.setOffscreenPageLimit(2);
        // An adapter already attached to the pager is kept; the new pageAdapter is then used only
        // for item-id lookups.
        if (binding.viewPager.getAdapter() == null) {
            binding.viewPager.setAdapter(pageAdapter);
        }


        // The bar's height is known only after layout, so it is read in a posted runnable. For
        // example, if 3 dp converts to 9 px, a 168 px bar gives a margin of 159.
        binding.bottomNavigation.post(new Runnable() {
            @Override
            public void run() {
                tabBarTopMargin = binding.bottomNavigation.getHeight() - DensityUtils.dpToPx(MainActivity.this, 3);
            }
        });
        UnityBridgeUtils.startGoogleRestore(MainActivity.this);

        // The time-zone topic is subscribed through the view model on each start while
        // "fcm.topic.origin.timezone" is false or missing, since the default is false.
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.origin.timezone", false)) {
            viewModel.subscribeTimezoneTopic("topic_android_origin");
        }
        // The direct Firebase topic subscription runs only while neither "fcm.topic.channel" nor
        // "fcm.topic.origin" is true; OriginTopicSubscribeListener receives the task's completion
        // along with the view model.
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.channel", false) && !AppPrefs.getBooleanWithDefault("fcm.topic.origin", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("topic_android_origin")
                    .addOnCompleteListener(new OriginTopicSubscribeListener(viewModel));
        }

        // Push settings go to the server only when both an FCM client id and a user id are stored;
        // the second argument is always "UNKNOWN".
        String fcmToken = AppPrefs.getFcmClientId();
        if (!AppUtils.isTextEmpty(fcmToken) && !TextUtils.isEmpty(AppPrefs.getUserId())) {
            BookRepository.SingletonHolder.INSTANCE.updatePushSettings(fcmToken, "UNKNOWN", new PushIdCallback(viewModel));
        }

        // The cached config is parsed into a list of AdSetItemResponse. A parse error is printed
        // and leaves the list null, and the empty-list check then skips all ad setup.
        String configJson = AppPrefs.getStringWithDefault("sp.config.json", "");
        if (!TextUtils.isEmpty(configJson)) {
            List<AdSetItemResponse> adSetList = null;
            try {
                adSetList = new JsonConverter().fromJson(configJson, new AdSetListType(viewModel).type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!AppUtils.isListEmpty(adSetList)) {
                // Both ad-unit prefs are cleared before the loop, so a unit missing from the
                // current config cannot carry over from an earlier start.
                AppPrefs.setString("admob.video.cend.adid", "");
                AppPrefs.setString("admob.video.sign.adid", "");
                boolean signAdLoaded = false;
                for (AdSetItemResponse response : adSetList) {
                    // Position 23 entries always end in continue, so they never reach the position
                    // 25 check below.
                    int position = response.position;
                    if (position == 23) {
                        // 只预加载第一个 Admob 签到激励视频
                        if ("Admob".equals(response.adName) && !signAdLoaded && !TextUtils.isEmpty(response.advertisingUnitId)) {
                            AdMobRewardManager rewardManager = AdMobRewardManager.SingletonHolder.instance;
                            // Layer id, group id and play location are written onto the shared
                            // reward-manager singleton before loadAd, so this load carries the
                            // first matching entry's values.
                            rewardManager.layerId = response.layerId;
                            rewardManager.groupId = response.groupId;
                            AppPrefs.setString("admob.video.sign.adid", response.advertisingUnitId);
                            rewardManager.playLocation = "预加载";
                            rewardManager.loadAd(this, response.advertisingUnitId);
                            signAdLoaded = true;
                        }
                        continue;
                    }
                    // Each Admob entry at position 25 with a unit id overwrites the pref, so the
                    // last one wins. For example, entries with ids A then B leave B stored.
                    if (position == 25 && "Admob".equals(response.adName)
                            && !TextUtils.isEmpty(response.advertisingUnitId)) {
                        AppPrefs.setString("admob.video.cend.adid", response.advertisingUnitId);
                    }
                }
            }
        }

        // Stored referrer data is sent on every start while the pref is non-empty;
        // ReferrerCallback receives the response with the view model.
        String referData = AppPrefs.getStringWithDefault("sp.refer.data", "");
        if (!TextUtils.isEmpty(referData)) {
            HashMap<String, Object> referParams = new HashMap<>();
            referParams.put("refer", referData);
            RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getReferrer(referParams))
                    .subscribe(new ReferrerCallback(viewModel));
        }
        // Resets the bar highlight and the pager to the first tab each time initData runs.
        selectTab(0);

        // The date is formatted in the default time zone. Because it is stored before the request,
        // the sub award is asked for at most once per calendar day, even if the request fails. It
        // is requested only when the daily award (retryCount) is above zero and it has not been
        // received today (versionCode, hasReceived, is 0); both come from the bootstrap.
        Date date = new Date();
        String today = new SimpleDateFormat("yyyyMMdd").format(date);
        boolean requestSubAward = false;
        // getString2 may return null; today.equals(null) is false, so a missing stored date counts
        // as a new day.
        if (!today.equals(AppPrefs.getString2("today.reward.date"))
                && AppGlobals.retryCount > 0 && AppGlobals.versionCode == 0) {
            AppPrefs.setString("today.reward.date", today);
            requestSubAward = true;
        }
        if (requestSubAward) {
            RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.receiveDailySubscribeAward())
                    .subscribe(new SubAwardCallback(viewModel));
        }
        // Runs on every start and again each time the sticky "UPDATE_QAAUTH" event arrives.
        viewModel.fetchQaAuth();

        // A progress snapshot saved under "save.book.json" is reported again at start-up with the
        // flag true and type 1. Live saves from "LDB_SAVE_PROGRESS" pass false and 2. Reporting
        // needs a parsed progress with a non-empty book id.
        String saveBookJson = AppPrefs.getString2("save.book.json");
        if (!TextUtils.isEmpty(saveBookJson)) {
            SaveBookProgress progress = new JsonConverter().fromJson(saveBookJson, SaveBookProgress.class);
            if (progress != null && !TextUtils.isEmpty(progress.bookId)) {
                viewModel.reportBook(progress.bookId,
                        progress.chapterId,
                        progress.chapterIndex,
                        progress.nodeId,
                        progress.chapterIsFinish,
                        progress.snapshot,
                        progress.nodeFinishCount,
                        progress.endNodeChapterPop,
                        true,
                        1);
            }
        }
    }

    @Override
    public MainVM createViewModel() {
        return getViewModel(MainVM.class);
    }

    @Override
    public void observeViewModel() {
        // Non-null user info is written to UserSession and then announced to RxBus subscribers
        // with code 1012; null values are ignored.
        viewModel.userInfoLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UserInfo userInfo = (UserInfo) o;
                if (userInfo != null) {
                    UserSession.updateUserInfo(userInfo);
                    CodedPayload codedPayload = new CodedPayload(1012);
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(codedPayload);
                }
            }
        });

        //主动唤起的event
        LiveEventBus.get("LDB_READ_RESTORE", String.class).observe(this, new Observer<String>() {
            // As with code 1011 in onEventReceived, opening is skipped when a
            // ChapterDetailActivity is already open.
            @Override
            public void onChanged(String bookId) {
                //进入阅读页，并主动拉起
                DebugLog.error("LDB_READ_RESTORE");
                if (!isActivityOpen(ChapterDetailActivity.class.getSimpleName())) {
                    PageNavigator.openBookDetail(MainActivity.this, bookId);
                }


            }
        });

        //进度保存的event
        LiveEventBus.get("LDB_SAVE_PROGRESS", SaveBookProgress.class).observe(this, new Observer<SaveBookProgress>() {
            // The event value is used without a null check, so every "LDB_SAVE_PROGRESS" post must
            // carry a non-null SaveBookProgress.
            @Override
            public void onChanged(SaveBookProgress saveBookProgress) {
                DebugLog.error("LDB_SAVE_PROGRESS");
                viewModel.reportBook(saveBookProgress.bookId,
                        saveBookProgress.chapterId,
                        saveBookProgress.chapterIndex,
                        saveBookProgress.nodeId,
                        saveBookProgress.chapterIsFinish,
                        saveBookProgress.snapshot,
                        saveBookProgress.nodeFinishCount,
                        saveBookProgress.endNodeChapterPop,
                        false,
                        2);


            }
        });


        //==================弹窗处理的event start================
        LiveEventBus.get("sticky_splash_jump", DialogModelInfo.class).observeSticky(this, new Observer<DialogModelInfo>() {
            // Observed sticky, so a value posted before this observer was registered is still
            // delivered to it. Nothing happens for null info, for an empty action type, or while
            // the activity is finishing.
            @Override
            public void onChanged(DialogModelInfo info) {
                if (info == null) {
                    return;
                }
                String actionType = info.getActionType();
                String img = info.getAction();
                String layerId = info.getLayerId();
                if (TextUtils.isEmpty(actionType) || isFinishing()) {
                    return;
                }
                // The exposure id defaults to the info id. For BOOK and READER it becomes the
                // action, which is also used as the second tag. For URL with a non-empty act
                // source id it becomes that id. For example, type "BOOK", action "123" and id "9"
                // give expoId "123" and secondTagName "123".
                String expoId = info.getId();
                String secondTagName = "";
                if (TextUtils.equals(info.getActionType(), "BOOK") || TextUtils.equals(info.getActionType(), "READER")) {
                    secondTagName = info.getAction();
                    expoId = info.getAction();
                } else if (TextUtils.equals(info.getActionType(), "URL") && !TextUtils.isEmpty(info.getActSourceId())) {
                    expoId = info.getActSourceId();
                }
                //投放内容曝光
                EventTracker.getInstance().logExposureExtended("logo_expo", "2", "logo_expo",
                        "欢迎页", "0", "kpgg", "欢迎页运营位", "0",
                        expoId, info.getName(), "0", actionType, UnityBridgeUtils.currentTimestamp(), layerId, secondTagName);
                // The exposure above is logged for every action type, but only BOOK, the three
                // recharge types and URL navigate; READER and any other type stop after tracking.
                switch (actionType) {
                    case "BOOK":
                        if (!TextUtils.isEmpty(img)) {
                            // The entry way is recorded before the book opens, and only when there
                            // is a book id to open.
                            AppPrefs.setString("read.enter.way", "活动进入");
                            PageNavigator.openBookDetail(MainActivity.this, img);
                        }
                        break;
                    case "RECHARGE_LIST":
                    case "RECHARGE_LIST_GOLD":
                        PageNavigator.openRechargeList(MainActivity.this, false);
                        break;
                    case "RECHARGE_LIST_DIAMOND":
                        PageNavigator.openDiamondRechargeList(MainActivity.this, false);
                        break;
                    case "URL":
                        if (!TextUtils.isEmpty(img)) {
                            // The immersive flag passed on is true only when immersiveStatus
                            // equals 1.
                            PageNavigator.openWebPage(MainActivity.this, img, info.immersiveStatus == 1);
                        }
                        break;
                }


            }
        });



        //push通知点击拉起处理
        LiveEventBus.get("fcm_sticky_notification_data", PushNotification.class).observeSticky(this, new Observer<PushNotification>() {
            @Override
            public void onChanged(PushNotification pushNotification) {
                // The sticky push payload is handed over as it arrives, with no null check here.
                PageNavigator.handlePushNotification(MainActivity.this, pushNotification);
            }
        });

        //==================弹窗处理的event end================


        RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
        // A null story and an empty book id are each reported through trackPullBook with their own
        // reason and go no further. A valid story is uploaded or parked depending on startSuccess,
        // handled by the view model and then by handlePullUpStory. It is then removed from the
        // sticky store so a later subscriber does not receive it again.
        rxBus.subscribeSticky(MainActivity.this, "sticky_open_book_read", new RxBus.EventCallback<PullUpStory>() {
            @Override
            public void onEvent(PullUpStory story) {
                if (story == null) {
                    AppUtils.trackPullBook("", 2, "", "receive sticky fail");
                    //接受事件失败
                } else {
                    if (!TextUtils.isEmpty(story.bookId)) {
                        if (startSuccess) {
                            viewModel.uploadChannelCode(story);
                        } else {
                            pendingStory = story;
                        }
                        DebugLog.error("接收到拉书事件 bid=" + story.bookId + ";channel=" + story.channelCode + ";pullType=" + story.pullType);
                        viewModel.handlePullStory(MainActivity.this, story, true);
                        // Runs after handlePullStory, so it sees whatever pendingPullStory that
                        // call left in the view model.
                        handlePullUpStory();
                        RxBus.RxBusHolder.INSTANCE.removeStickyEvent(story, "sticky_open_book_read");
                    } else {
                        AppUtils.trackPullBook("", 2, "", "bid null");
                        //bid为空
                    }
                }
            }
        });
        // Marks start-up as done and uploads any parked story. A daily award with coins or
        // diamonds reloads user info and shows the gift dialog, whose dismiss listener receives
        // this activity. Any other case runs handlePullUpStory at once. The award is cleared from
        // UserSession in both award branches, so it is shown at most once.
        rxBus.subscribeSticky(MainActivity.this, "start_success_callback", new RxBus.EventCallback<String>() {
            @Override
            public void onEvent(String data) {
                startSuccess = true;
                if (pendingStory != null) {
                    viewModel.uploadChannelCode(pendingStory);
                }
                DailyAward dailyAward = UserSession.dailyAward;
                if (dailyAward != null) {
                    if (dailyAward.awardCoins > 0 || dailyAward.awardDiamond > 0) {
                        BookRepository.SingletonHolder.INSTANCE.loadUserInfo(viewModel, new UserInfoLiveDataCallback(viewModel));
                        // Set just before the dialog is built; nothing in this class sets it back
                        // to false.
                        rewardDialogShown = true;
                        GiftDialog giftDialog = new GiftDialog(MainActivity.this);
                        int coins = dailyAward.awardCoins;
                        int gems = dailyAward.awardDiamond;
                        int day = dailyAward.coinsDays;
                        giftDialog.coins = coins;
                        giftDialog.diamonds = gems;
                        // Each amount's panel shows only when that amount is positive, and
                        // giftPanel only when both are. For example, 50 coins and 0 diamonds shows
                        // "+ 50 Coins" and hides the diamonds and gift panels.
                        if (coins > 0) {
                            giftDialog.coinsView.setText("+ " + coins + " Coins");
                            giftDialog.coinsPanel.setVisibility(View.VISIBLE);
                        } else {
                            giftDialog.coinsPanel.setVisibility(View.GONE);
                        }
                        if (gems > 0) {
                            giftDialog.diamondsView.setText("+ " + gems + " Diamonds");
                            giftDialog.diamondsPanel.setVisibility(View.VISIBLE);
                        } else {
                            giftDialog.diamondsPanel.setVisibility(View.GONE);
                        }
                        if (coins > 0 && gems > 0) {
                            giftDialog.giftPanel.setVisibility(View.VISIBLE);
                        } else {
                            giftDialog.giftPanel.setVisibility(View.GONE);
                        }
                        // The dialog text is the coin_gift_info string formatted with the award's
                        // coinsDays value.
                        String infoText = String.format(giftDialog.getContext().getString(R.string.coin_gift_info), day);
                        giftDialog.contentView.setText(infoText);
                        giftDialog.show();
                        HashMap<String, Integer> params = new HashMap<String, Integer>();
                        params.put("coins", coins);
                        params.put("diamonds", gems);
                        EventTracker eventTracker = EventTracker.getInstance();
                        eventTracker.logExposure("gift_tcbg", params);
                        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("coins", coins);
                            jsonObject.put("diamonds", gems);
                            sensorsTracker.track2("gift_tcbg", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whenever the gift dialog is shown, so a coins-only award reports 0
                        // diamonds here.
                        AppUtils.trackDiamondIncome("mrzs", 0, dailyAward.awardDiamond);
                        giftDialog.setOnDismissListener(new DialogDismissListener(MainActivity.this));
                    } else {
                        handlePullUpStory();
                    }
                    UserSession.dailyAward = null;
                } else {
                    handlePullUpStory();
                }
                // In full mode each start-success event also requests the inner shelf list with
                // empty parameters.
                if (AppPrefs.isFullMode()) {
                    HashMap<String, Object> shelfParams = new HashMap<>();
                    RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getShelfInner(shelfParams))
                            .subscribe(new ShelfInnerCallback(viewModel));
                }
                // Removing the sticky value keeps a later subscription from replaying the award
                // and pull-up handling.
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(data, "start_success_callback");
            }
        });

        // Results that arrive while finishing or while popupBlocked is true are dropped, not
        // queued. They come back only on a later fetch, from onResume with needsRefresh, from the
        // guide-dialog dismiss, or from refreshMain.
        viewModel.dialogActivityLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                DialogActivityModel activityModel = (DialogActivityModel) o;
                if (isFinishing() || popupBlocked) {
                    return;
                }
                activityModel.getBubbleShowFlag();
                boolean showLib = true;
                // getActivities must return a non-null list, and each entry's position must be
                // non-null, because switching on a null String throws NullPointerException.
                List<DialogModelInfo> data = activityModel.getActivities();
                DialogModelInfo libraryActivity = null;
                DialogModelInfo shelfActivity = null;
                DialogModelInfo libraryBook = null;
                DialogModelInfo shelfBook = null;
                // For each position and popup type, the last matching entry wins. Below, an
                // ACTIVITY entry takes priority over a BOOK entry at the same position.
                for (DialogModelInfo info : data) {
                    String position = info.getPosition();
                    String popupType = info.getPopupType();
                    info.getActionType();
                    //弹窗位置
                    switch (position) {
                        case "POPUP_BOOKS":
                            //书架
                            if ("ACTIVITY".equals(popupType)) {
                                shelfActivity = info;
                            } else if ("BOOK".equals(popupType)) {
                                shelfBook = info;
                            }
                            break;
                        case "POPUP_LIBRARY":
                            if ("ACTIVITY".equals(popupType)) {
                                libraryActivity = info;
                            } else if (!"SIGN".equals(popupType) && "BOOK".equals(popupType)) {
                                libraryBook = info;
                            }
                            break;
                        // Any OPEN_SCREEN entry, even one with an empty image, sets showLib to
                        // false, which keeps the splash cache from being cleared below.
                        case "OPEN_SCREEN":
                            //开屏页
                            showLib = false;
                            String img = info.getImg();
                            if (!TextUtils.isEmpty(img)) {
                                long startTime = info.getStartTime();
                                int skipTime = info.getSkipTime();
                                long endTime = info.getEndTime();
                                long timeNow = System.currentTimeMillis();
                                String netImgUrl = info.getImg();
                                String img2 = info.getAction();
                                if (TextUtils.isEmpty(img2)) {
                                    img2 = "";
                                }
                                //开始处理数据
                                String name = netImgUrl.substring(netImgUrl.lastIndexOf("/") + 1);
                                String path = FileUtils.getCoverDir() + name;
                                // A download is needed when no splash JSON is cached. It is also
                                // needed when skip time, start or end time, cached image path or
                                // action differs from the cached entry, or when the file at the
                                // path is gone. For example, identical settings with a deleted
                                // file still download.
                                boolean needDownload = false;
                                if (TextUtils.isEmpty(AppPrefs.getSplashJson())) {
                                    needDownload = true;
                                } else {
                                    DialogModelInfo dialogModelInfoFromPref = new JsonConverter().fromJson(AppPrefs.getSplashJson(), DialogModelInfo.class);
                                    boolean skipTimesame = dialogModelInfoFromPref.getSkipTime() == skipTime;
                                    boolean timeStampsame = startTime == dialogModelInfoFromPref.getStartTime() && endTime == dialogModelInfoFromPref.getEndTime();
                                    boolean imgFileExists = new File(path).exists();
                                    boolean imgPathAvailable = path.equals(dialogModelInfoFromPref.getImgPath());
                                    boolean action = img2.equals(dialogModelInfoFromPref.getAction());
                                    needDownload = !(skipTimesame && timeStampsame && imgFileExists && imgPathAvailable && action);
                                }
                                // Entries whose end time has passed never download, even when the
                                // cache differs. Any old file at the path is deleted first, and
                                // the path is set on the info before the observer receives it.
                                if (needDownload && endTime >= timeNow) {
                                    if (FileUtils.isFilePath(path)) {
                                        FileUtils.deleteFile(path);
                                    }
                                    info.setImgPath(path);
                                    // The image is fetched on the IO scheduler, and
                                    // SplashImageObserver receives the result on the main thread
                                    // together with the path and info.
                                    new ObservableCreate<>(new SplashImageSource(netImgUrl))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SplashImageObserver(path, info));
                                }

                            }
                            break;
                    }
                }
                // The library popup goes to the store fragment at position 0 and the shelf popup
                // to the shelf fragment at position 1. If that fragment has not been created yet,
                // its popup is skipped.
                Fragment storeFragment = getSupportFragmentManager().findFragmentByTag("f" + pageAdapter.getItemId(0));
                if (storeFragment instanceof StoreFragment) {
                    if (libraryActivity != null) {
                        ((StoreFragment) storeFragment).showActivityDialog(libraryActivity);
                    } else if (libraryBook != null) {
                        ((StoreFragment) storeFragment).showActivityDialog(libraryBook);
                    }
                }
                Fragment shelfFragment = getSupportFragmentManager().findFragmentByTag("f" + pageAdapter.getItemId(1));
                if (shelfFragment instanceof ShelfFragment) {
                    if (shelfActivity != null) {
                        ((ShelfFragment) shelfFragment).showActivityDialog(shelfActivity);
                    } else if (shelfBook != null) {
                        ((ShelfFragment) shelfFragment).showActivityDialog(shelfBook);
                    }
                }
                if (showLib) {
                    // 没有开屏配置时清除开屏缓存
                    AppPrefs.setString("splash.json.data", "");
                    // Everything under the cover directory is deleted, which is where splash
                    // images are written above, and then the directory itself. Failures are
                    // printed and otherwise ignored.
                    String path = FileUtils.getCoverDir();
                    try {
                        FileUtils.deleteFolderContents(path);
                        File splashJsonDir = new File(path);
                        splashJsonDir.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        // Clipboard handling is skipped in debug mode; posting to the decor view defers it until
        // that view runs its message queue.
        if (!AppGlobals.debugMode) {
            getWindow().getDecorView().post(new ClipboardReader(viewModel, this));
        }

        rxBus.subscribeSticky(MainActivity.this, "DETAILED", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean data) {
                // The flag is set before the sticky value is removed, so the event is consumed
                // only once.
                detailedReceived = true;
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(data, "DETAILED");
            }
        });
        // Mirrors the sticky "sticky_open_book_read" handling for stories from the view model, but
        // ignores null values and removes no sticky event.
        viewModel.pullUpStoryLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PullUpStory story = (PullUpStory) o;
                if (story != null) {
                    if (TextUtils.isEmpty(story.bookId)) {
                        AppUtils.trackPullBook("", 2, "", "bid null");
                        //bid为空
                    } else {
                        if (startSuccess) {
                            viewModel.uploadChannelCode(story);
                        } else {
                            pendingStory = story;
                        }
                        DebugLog.error("refer 接收到拉书事件 bid=" + story.bookId + ";channel=" + story.channelCode);
                        viewModel.handlePullStory(MainActivity.this, story, true);
                        handlePullUpStory();
                    }
                }
            }
        });

        viewModel.subAwardLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                SubAward subAward = (SubAward) o;
                if (subAward != null) {
                    // Only the award amount is passed on; it is shown as diamonds with coins fixed
                    // at 0.
                    showSubReward(subAward.award);
                }
            }
        });


        rxBus.subscribeSticky(this, "UPDATE_QAAUTH", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // Each sticky "UPDATE_QAAUTH" value triggers one refetch and is then removed, so
                // it is not replayed.
                viewModel.fetchQaAuth();
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(aBoolean, "UPDATE_QAAUTH");
            }
        });


        rxBus.subscribeSticky(this, "UPLOAD_CLIPBOARD", new RxBus.EventCallback<String>() {
            @Override
            public void onEvent(String link) {
                // The link is handed to the view model, then the sticky value is removed so the
                // same link is not uploaded again on a later subscription.
                viewModel.uploadClipboard(link);
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(link, "UPLOAD_CLIPBOARD");
            }
        });

    }

    /**
     * Type 0 shows the shelf_edit_hint_type3 text and type 1 the shelf_edit_hint_type2 text. Any
     * other type keeps the current text, but the bar is made visible in every case.
     */
    public void showManagerHint(int type) {
        if (type == 0) {
            UnityBridgeUtils.setTextSafely(binding.shelfBottomView.binding.hintText, binding.shelfBottomView.getContext().getString(R.string.shelf_edit_hint_type3));
        } else if (type == 1) {
            UnityBridgeUtils.setTextSafely(binding.shelfBottomView.binding.hintText, binding.shelfBottomView.getContext().getString(R.string.shelf_edit_hint_type2));
        }
        binding.shelfBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Time of the last press that showed the exit toast; 0 means no press yet, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }
        // A second press within 2000 ms exits, and a press exactly 2000 ms later also exits. For
        // example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms each show the
        // toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            AppUtils.showToast(getString(R.string.exit_confirm));
            return;
        } else {
            if (activityStack != null) {
                activityStack.clear();
            }
        }
        super.onBackPressed();
        // System.exit ends the whole process after super has finished this activity, so any other
        // work in the process stops too.
        System.exit(0);
    }

    @Override
    public void onDestroy() {

        // Removing callbacks cancels a pending six-second foreground check so it cannot run after
        // this activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the store fragment's helper, which is created first if it
        // is null; other fragments do not receive them here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + pageAdapter.getItemId(0));
        if (fragment instanceof StoreFragment) {
            StoreFragment storeFragment = (StoreFragment) fragment;
            if (storeFragment.storeHelper == null) {
                storeFragment.storeHelper = new PermissionHelper();
            }
            storeFragment.storeHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Tab 2 is styled by swapping its icon with centerTabIdleIcon, while the other tabs use
     * selected state. The chosen label turns #FF5BAC and the others #FFC0DF, and then the pager
     * jumps without animation. A position outside the tabs highlights nothing but is still passed
     * to the pager.
     */
    public final void selectTab(int position) {
        BottomNavigationView bottomView = binding.bottomNavigation;
        for (int i = 0; i < bottomView.tabs.length; i++) {
            if (i == position) {
                if (position == 2) {
                    bottomView.tabIcons[i].setVisibility(View.VISIBLE);
                    bottomView.binding.centerTabIdleIcon.setVisibility(View.GONE);
                } else {
                    bottomView.tabIcons[i].setSelected(true);
                }
                bottomView.tabLabels[i].setTextColor(Color.parseColor("#FF5BAC"));

            } else {
                if (i == 2) {
                    bottomView.tabIcons[i].setVisibility(View.GONE);
                    bottomView.binding.centerTabIdleIcon.setVisibility(View.VISIBLE);
                }
                // When tab 2 is not selected it is also deselected here, after its icon has been
                // hidden.
                bottomView.tabIcons[i].setSelected(false);
                bottomView.tabLabels[i].setTextColor(Color.parseColor("#FFC0DF"));
            }
        }
        binding.viewPager.setCurrentItem(position, false);

    }

    public void setSelectedCount(int count) {
        // Forwards the count to the shelf bar unchanged.
        binding.shelfBottomView.setSelectNumb(count);
    }


    public boolean rewardDialogShown = false;


    @Override
    public void onResume() {
        super.onResume();
        // Marks the app globally initialized on every resume of this activity.
        AppGlobals.initialized = true;

        String currentActivityName = getCurrentActivityName();

        // Empties the tracked activity lists for every class name other than the current one,
        // keeping the map entries. For example, entries A and B with current B empty A's list. An
        // empty current name skips this cleanup.
        if (!TextUtils.isEmpty(currentActivityName)) {
            for (Map.Entry<String, LinkedList<Activity>> entry : activityStack.entrySet()) {
                String className = entry.getKey();
                if (!currentActivityName.equals(className)) {
                    LinkedList<Activity> activities = entry.getValue();
                    if (!AppUtils.isListEmpty(activities)) {
                        activities.clear();
                    }
                }
            }
        }

        if (needsRefresh) {
            viewModel.fetchDialogActivities();
        }
    }

    /**
     * getGuideBook must not return null, because equals is called on it. The method returns with
     * no dialog, and so no popup refresh, when the guide books are empty, fail to parse, or parse
     * to an empty list. Closing the dialog sets needsRefresh and fetches dialog activities. The
     * item listener passed in overrides onItemClick with an empty body.
     */
    public void showRestoreBooksDialog() {
        if (!AppPrefs.getGuideBook().equals("")) {
            String guideBooksString = AppPrefs.getGuideBook();
            if (TextUtils.isEmpty(guideBooksString)) {
                return;
            }
            List<Book> guideBooks = null;
            try {
                guideBooks = new JsonConverter().fromJson(guideBooksString, new TypeCapture<List<Book>>() {
                }.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isListEmpty(guideBooks)) {
                return;
            }
            GuideBookDialog guideBookDialog = new GuideBookDialog(MainActivity.this, guideBooks);
            guideBookDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    needsRefresh = true;
                    viewModel.fetchDialogActivities();
                }
            });
            guideBookDialog.listener = new GuideBookOpenListener(this) {
                @Override
                public void onItemClick(Book book) {
                }
            };
            guideBookDialog.show();
        }
    }

    public void refreshMain() {
        // Only asks the view model for dialog activities; any result goes through the
        // dialog-activity observer and its popupBlocked gate.
        viewModel.fetchDialogActivities();
    }

    /**
     * Full mode only: the first call sets popupBlocked, which drops dialog-activity results until the
     * delayed check below clears it. The handler is created once, so the six-second check is
     * scheduled at most once for this activity even if this method runs many times. If the check
     * never passes, popupBlocked stays true for the rest of the activity's life.
     */
    public final void handlePullUpStory() {
        // With a pending story, the free-book request carries that story's book id, and
        // FreeBookRequestCallback receives the view model, this activity and the story.
        if (viewModel.pendingPullStory != null) {
            PullUpStory story = viewModel.pendingPullStory;
            HashMap<String, Object> params = new HashMap<>();
            params.put("bookId", story.bookId);
            RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getFreeTfBook(params))
                    .subscribe(new FreeBookRequestCallback(viewModel, MainActivity.this, story));
        } else {
            // Without a pending story, non-full mode refreshes the popups at once, while full mode
            // offers the guide books first; closing their dialog refreshes the popups.
            if (!AppPrefs.isFullMode()) {
                refreshMain();
            } else {
                showRestoreBooksDialog();
            }
        }

        if (AppPrefs.isFullMode()) {
            if (handler == null) {
                popupBlocked = true;
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // The first process with foreground importance is compared by process name
                        // with the package name, so only a process named after the package counts
                        // as this app.
                        String currentApp = getPackageName();
                        String foregroundApp = "";
                        boolean foregroundFound = false;
                        ActivityManager activityManager = (ActivityManager) AppGlobals.application.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

                        if (appProcesses != null && appProcesses.size() > 0) {
                            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    foregroundApp = appProcess.processName;
                                    foregroundFound = true;
                                    break;
                                }
                            }
                        }
                        // 进程列表中找不到前台进程时，改用使用情况统计判断
                        if (!foregroundFound) {
                            PackageManager packageManager = AppGlobals.application.getPackageManager();
                            // If no settings screen handles usage access, the check logs and
                            // leaves foregroundApp empty. Without usage-stats permission it opens
                            // that screen as a new task and checks again right away, without
                            // waiting for the user.
                            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            Log.i("ProcessUtils", list.toString());
                            if (list.size() <= 0) {
                                Log.i("ProcessUtils", "getForegroundProcessName: noun of access to usage information.");
                            } else {
                                try {
                                    ApplicationInfo info = packageManager.getApplicationInfo(AppGlobals.application.getPackageName(), 0);
                                    AppOpsManager aom = (AppOpsManager) AppGlobals.application.getSystemService(Context.APP_OPS_SERVICE);
                                    if (aom.checkOpNoThrow("android:get_usage_stats", info.uid, info.packageName) != AppOpsManager.MODE_ALLOWED) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        AppGlobals.application.startActivity(intent);
                                    }
                                    if (aom.checkOpNoThrow("android:get_usage_stats", info.uid, info.packageName) != AppOpsManager.MODE_ALLOWED) {
                                        Log.i("ProcessUtils", "getForegroundProcessName: refuse to device usage stats.");
                                    } else {
                                        UsageStatsManager usageStatsManager = (UsageStatsManager) AppGlobals.application.getSystemService(Context.USAGE_STATS_SERVICE);
                                        List<UsageStats> usageStatsList = null;
                                        if (usageStatsManager != null) {
                                            long endTime = System.currentTimeMillis();
                                            // One week is 604,800,000 ms, which fits in an int
                                            // (limit 2,147,483,647), so the int product does not
                                            // overflow before widening.
                                            long beginTime = endTime - 60 * 60 * 24 * 7 * 1000;
                                            usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
                                        }
                                        if (usageStatsList != null && !usageStatsList.isEmpty()) {
                                            UsageStats recentStats = null;
                                            for (UsageStats usageStats : usageStatsList) {
                                                // Picks the entry used most recently within the last
                                                // week; on a tie the earlier entry in the list is
                                                // kept.
                                                if (recentStats == null || usageStats.getLastTimeUsed() > recentStats.getLastTimeUsed()) {
                                                    recentStats = usageStats;
                                                }
                                            }
                                            foregroundApp = (recentStats != null ? recentStats.getPackageName() : null);
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The reveal request is sent only when this app is in front,
                        // the download service is not connected, and the view model has no earlier
                        // reveal request. popupBlocked is released only on this path.
                        if (currentApp.equals(foregroundApp)) {
                            if (!FileDownloader.getImpl().isServiceConnected()) {
                                DebugLog.error("reveal 6000");
                                MainVM vm = viewModel;
                                if (!vm.revealRequested) {
                                    HashMap<String, Object> params = new HashMap<>();
                                    RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getDoudiBook(params))
                                            .subscribe(new RevealBookCallback(vm, MainActivity.this));
                                }
                                popupBlocked = false;
                            }
                        }
                    }
                }, 6000l);
            }
        }
    }



    /**
     * Logs the exposure with the diamond count and 0 coins, then adds a hidden SubRewardsView to
     * the root layout. After layout, it runs a six-second linear translationY animation over 10
     * values, which gives 9 segments of about 667 ms. The view slides in from minus its height to
     * 18 dp, holds for 7 segments (about 4667 ms), and slides back out.
     */
    public void showSubReward(int diamonds) {
        HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("diamonds", diamonds);
        params.put("coins", 0);
        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.logExposure("daily_gifts_bg", params);
        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("diamonds", diamonds);
            jsonObject.put("coins", 0);
            sensorsTracker.track2("daily_gifts_bg", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final SubRewardsView view = new SubRewardsView(this);
        view.setData(diamonds);
        view.setVisibility(View.GONE);
        binding.rootLayout.addView(view);
        view.post(new Runnable() {
            @Override
            public void run() {
                int height = view.getHeight();
                int topMargin = DensityUtils.dpToPx(MainActivity.this, 18);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -height, topMargin, topMargin, topMargin, topMargin, topMargin, topMargin, topMargin, topMargin, -height)
                        .setDuration(6000);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view becomes visible only when the animation starts, so it is not
                        // seen at its laid-out position first.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is removed when the animation ends normally, so each call adds
                        // one view that lasts about six seconds.
                        binding.rootLayout.removeView(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }
        });
    }


    /**
     * The shelf bar's delete listener; ShelfManagerBottomView reaches this activity through it.
     */
    public static class ShelfDeleteCallback implements ShelfManagerBottomView.DeleteListener {
        public final MainActivity mainActivity;

        /**
         * Keeps the activity passed in; the callbacks in this class have empty bodies, and
         * initListener's anonymous subclass overrides all four.
         */
        public ShelfDeleteCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void delete() {
        }

        @Override
        public void triggerTopOrCancel(int typePosition) {
        }

        @Override
        public void cancelEdit() {
        }

        @Override
        public void packUp(boolean isUp) {
        }
    }

    /**
     * The guide book dialog's listener when Main shows it; GuideBookView reaches Main through it to
     * open the chosen book.
     */
    public static class GuideBookOpenListener implements GuideBookDialog.GuideBookClickListener {
        public final MainActivity activity;

        public GuideBookOpenListener(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty here; showRestoreBooksDialog passes an anonymous subclass that overrides it with
         * an empty body as well.
         */
        public void onItemClick(Book book) {
        }
    }
}
