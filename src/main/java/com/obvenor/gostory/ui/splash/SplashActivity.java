/*
 * Runs the launch screen. initData counts the launch, records the referrer, and handles a
 * push-notification bundle or a deep link. It then starts the main flow at once when a user id is
 * known, or waits for bus event 1017, with a 1.5 s timer fallback and a 5 s jump to MainActivity.
 * startMainFlow enqueues StartUpService, copies bundled chapter files into app storage, creates
 * notification channels and subscribes FCM topics; on the direct path it then schedules
 * showOpenScreen. showOpenScreen shows a stored promotional image for its skip time, or leaves at
 * once when none is valid. The flags bootStarted, splashShown and jumped let each stage run once
 * even when timers, bus events and taps race.
 */
package com.obvenor.gostory.ui.splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.JobIntentService;

import app.prefs.AppPrefs;

import com.adjust.sdk.Adjust;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.bean.PushNotification;
import com.obvenor.gostory.databinding.ActivitySplashBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.service.StartUpService;
import com.obvenor.gostory.ui.main.MainActivity;

import app.download.AppUtils;
import app.AppGlobals;

import ui.splash.ClipboardCheckTask;
import ui.splash.SplashCountdownObserver;
import ui.splash.SplashJumpClickListener;
import ui.splash.SubscribeAllTopicListener;
import ui.splash.SubscribeAndroidTopicListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.EventTracker;
import analytics.SensorsTracker;
import analytics.TrackerTask;

import app.core.AssetFiles;
import app.core.PageNavigator;
import app.core.UserSession;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import app.log.debug.DebugLog;

import org.json.JSONObject;

import story.loader.ChapterLoader;
import story.loader.ChapterManager2;

import statusbar.StatusBarHelper;

import app.device.DensityUtils;
import app.device.DeviceInfo;
import app.device.FileUtils;

import app.json.JsonConverter;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashVM> {
    /**
     * Delivers WHAT_SKIP_COUNTDOWN, whose only effect is jumpToMain. The same message serves as
     * the 5 s startup fallback and as the end of the image display, so each scheduler removes any
     * pending copy before sending a new one.
     */
    public SkipHandler handler;
    /**
     * Id reported with the exposure event and set by showOpenScreen. It is the action for BOOK and
     * READER items, the activity source id for URL items that have one, and otherwise the item id.
     */
    public String pendingId;

    private static final int WHAT_SKIP_COUNTDOWN = 1001;

    // holds the skip delay in milliseconds once the splash image is shown
    public int skipSeconds = 10;
    /**
     * Set by the first jumpToMain, so later timer messages, bus events or taps cannot start
     * MainActivity a second time.
     */
    public boolean jumped;

    public Disposable skipDisposable;
    /**
     * Fallback that runs startMainFlow after 1.5 s on the waiting path. startMainFlow cancels it,
     * so an early event 1017 and the timer do not both trigger it.
     */
    public Runnable delayedRunnable;
    public Handler timerHandler;

    /**
     * Set at the end of startMainFlow's setup; event 1018 measures its delay from this moment.
     */
    public long startTime = 0L;
    /**
     * True in full mode or when no user id is stored. It selects the waiting path in initData and
     * stops startMainFlow from scheduling the open screen itself.
     */
    public boolean gaidEmpty;
    /**
     * Guards startMainFlow, so the service, the asset copy and the topic subscriptions run only
     * once per activity.
     */
    public boolean bootStarted = false;
    /**
     * Set only when the image is actually shown. showOpenScreen returns early once it is true, so
     * the 800 ms timer and event 1018 cannot both show it.
     */
    public boolean splashShown = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    /**
     * Handles three bus codes. 1017 starts the main flow, 1018 shows the open screen, and 1027
     * goes straight to MainActivity. The first two are moved to the main thread because they touch
     * views and activity state.
     */
    @Override
    public void onEventReceived(CodedPayload event) {
        if (event == null) return;
        int code = event.code;
        if (code == 1017) {
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.debug("initSplash: 接收消息");
                    startMainFlow();
                }
            });
        } else if (code == 1018) {
            DebugLog.debug("OPEN_SCREEN: 设置即时开屏信息");
            Map<String, Object> map = new HashMap<>();
            long twoPart = System.currentTimeMillis();
            map.put("difTime", twoPart - startTime);
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showOpenScreen(SplashActivity.this);
                }
            });

        } else if (code == 1027) {

            jumpToMain();
        }
    }


    @Override
    public void initListener() {
        // Tapping the skip text ends the countdown subscription and leaves immediately, without
        // waiting for SkipHandler.
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!skipDisposable.isDisposed()) {
                    skipDisposable.dispose();
                }
                jumpToMain();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the system brings an existing task to the front and the app never finished
        // initialising, this instance closes instead of running the startup sequence again.
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (!AppGlobals.initialized) {
                finish();
                return;
            }
        }

        // Launch counter kept in preferences under app.counter. The default is 0, so the first
        // launch stores 1.
        int bootCount = AppPrefs.getIntWithDefault("app.counter", 0);
        bootCount++;
        AppPrefs.setInt("app.counter", bootCount);
        AppUtils.timestamp = System.currentTimeMillis();
        SensorsTracker.getInstance().track2("splash", new JSONObject());

        // Reads Activity's private mReferrer field by reflection and stores it in
        // DeviceInfo.regionCode. If the field is missing or inaccessible, the fixed text in the
        // catch block is stored instead.
        try {
            Class<?> clazz = Class.forName("android.app.Activity");
            Field hiddenField = clazz.getDeclaredField("mReferrer");
            hiddenField.setAccessible(true);
            DeviceInfo.regionCode = (String) hiddenField.get(SplashActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceInfo.regionCode = "No referrer";
        }
        // Created before the push and deep-link branches, because the fallback and image deadlines
        // later post through it.
        handler = new SkipHandler(this);

        SensorsTracker.getInstance().registerMediaSuperProperties();

        if (intent != null) {
            // A launch from a notification carries its data in the FCM bundle. An initialised app
            // navigates to the target and closes the splash; otherwise the notification is posted
            // on LiveEventBus for a screen started later.
            Bundle notificationBundle = intent.getBundleExtra("FCM");
            if (notificationBundle != null
                    && notificationBundle.getSerializable("notification") != null) {
                PushNotification pushNotification = (PushNotification) notificationBundle.getSerializable("notification");
                if (AppGlobals.initialized) {
                    PageNavigator.handlePushNotification(this, pushNotification);
                    finish();
                } else {
                    LiveEventBus.get("fcm_sticky_notification_data").post(pushNotification);
                }
                //埋点
                HashMap<String, Object> map = new HashMap<>();
                map.put("push_user_type", pushNotification.getUserType());
                map.put("push_id", pushNotification.getMessageId());
                map.put("push_action_type", pushNotification.getActionType());
                map.put("push_title", pushNotification.getNotiTitle());
                map.put("push_time", pushNotification.getPushTime());
                map.put("push_action", pushNotification.getAction());
                map.put("push_msg_type", pushNotification.getMsgType());
                map.put("push_parent_id", pushNotification.getParentId());
                map.put("layer_id", pushNotification.getLayerId());
                map.put("group_id", pushNotification.getGroupId());
                EventTracker eventTracker = EventTracker.getInstance();
                eventTracker.logEvent("pushClick", map);
                SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                try {
                    JSONObject object = new JSONObject();
                    object.put("push_user_type", pushNotification.getUserType());
                    object.put("push_id", pushNotification.getMessageId());
                    object.put("push_action_type", pushNotification.getActionType());
                    object.put("push_title", pushNotification.getNotiTitle());
                    object.put("push_time", pushNotification.getPushTime());
                    object.put("push_action", pushNotification.getAction());
                    object.put("push_msg_type", pushNotification.getMsgType());
                    object.put("push_parent_id", pushNotification.getParentId());
                    object.put("layer_id", pushNotification.getLayerId());
                    object.put("group_id", pushNotification.getGroupId());
                    sensorsTracker.track2("pushClick", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                SplashVM viewModel = this.viewModel;
                // With no notification bundle, a data URI on the intent is treated as a deep link.
                Uri data = intent.getData();
                if (data != null) {
                    String scheme = data.getScheme();
                    data.getHost();
                    String action = intent.getAction();
                    ALog.b("adjust splash deepLink:: " + data.toString());
                    if ("android.intent.action.VIEW".equals(action)) {
                        String lastPathSegment = data.getLastPathSegment();
                        Uri uri = Uri.parse("content://com.recipe_app/recipe/").buildUpon().appendPath(lastPathSegment)
                                .build();
                        ALog.b("adjust splash AppLinks" + uri.toString());
                    }
                    // Only links using the app's own scheme are parsed. A link with bid is saved
                    // to preferences as the pending book and posted on RxBus under
                    // sticky_open_book_read; one without bid is at most tracked. Any other scheme
                    // is tracked as unrecognised and passed to Adjust.
                    if (getString(R.string.deep_link_scheme).equals(scheme)) {
                        String bookId = data.getQueryParameter("bid");
                        data.getQueryParameter("cid");
                        String channelCode = data.getQueryParameter("channelCode");
                        String token = data.getQueryParameter("token");
                        if (TextUtils.isEmpty(bookId)) {
                            if (!data.toString().contains("aaaaaaaaa")) {
                                AppUtils.trackPullBook(data.toString(), 2, "deeplink", "bid Empty");
                            }
                        } else {
                            PullUpStory story = new PullUpStory();
                            story.bookId = bookId;
                            story.channelCode = channelCode;
                            story.originLink = data.toString();
                            story.token = token;
                            story.pullType = "deeplink";
                            AppPrefs.setString("tf.bid", story.bookId);
                            AppPrefs.setString("tf.mchid", story.channelCode);
                            AppPrefs.setString("tf.mpull.type", story.pullType);
                            AppPrefs.setString("tf.pull.campaignid", story.campaignId);
                            AppPrefs.setString("tf.pull.campaign.name", story.campaignName);
                            AppPrefs.setString("tf.pull.logid", story.logId);
                            AppPrefs.setString("sp.pull.h5uid", story.h5Uid);
                            // The pull time is stored in seconds; a millisecond clock of 5,000,123
                            // stores 5000.
                            AppPrefs.setLong("tf.pull.mtime", System.currentTimeMillis() / 1000L);
                            RxBus.RxBusHolder.INSTANCE.post(story, "sticky_open_book_read");
                            Adjust.appWillOpenUrl(data, viewModel.getApplication().getApplicationContext());
                        }
                    } else {
                        AppUtils.trackPullBook(data.toString(), 2, "deeplink", "deeplink不识别");
                        Adjust.appWillOpenUrl(data, viewModel.getApplication().getApplicationContext());
                    }
                    // As in the push branch: an app already up handles the link where it is (its
                    // MainActivity takes the posted book), so the splash closes.
                    if (AppGlobals.initialized) {
                        finish();
                    }
                } else {
                    ALog.b("splash deepLink:: adJustDeepLinkWork data null");
                }
            }
        }
        // Chooses between two startup paths. With a known user id and not in full mode, the main
        // flow runs now. Otherwise startup waits for event 1017, with startMainFlow forced after
        // 1.5 s and MainActivity forced after 5 s.
        gaidEmpty = AppPrefs.isFullMode() || TextUtils.isEmpty(AppPrefs.getUserId());
        if (gaidEmpty) {
            DebugLog.debug("initSplash: gaid-空");
            if (handler != null) {
                handler.removeMessages(WHAT_SKIP_COUNTDOWN);
                // If nothing shows the image or leaves sooner, SkipHandler opens MainActivity
                // after 5 s.
                handler.sendEmptyMessageDelayed(WHAT_SKIP_COUNTDOWN, 5000);
            }
            delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    DebugLog.debug("initSplash: 执行Runnable");
                    startMainFlow();
                }
            };
            timerHandler = new Handler();
            timerHandler.postDelayed(delayedRunnable, 1500);

        } else {
            DebugLog.debug("initSplash: gaid—非空");
            startMainFlow();
        }

    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(SplashVM.class);
    }

    /**
     * Drops pending skip messages and the countdown subscription so neither can call jumpToMain on
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debug("initSplash: onDestroy");
        if (handler != null) {
            handler.removeMessages(WHAT_SKIP_COUNTDOWN);
            handler = null;
        }
        if (skipDisposable != null && !skipDisposable.isDisposed()) {
            skipDisposable.dispose();
            skipDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels the pending 1.5 s fallback even when the flow already ran, so the timer cannot fire
     * later. The rest runs at most once and never on a finishing activity.
     */
    public final void startMainFlow() {
        if (timerHandler != null && delayedRunnable != null) {
            timerHandler.removeCallbacks(delayedRunnable);
            DebugLog.debug("initSplash: removeCallbacks");
        }
        if (bootStarted) return;
        if (isFinishing()) return;
        bootStarted = true;
        Intent intent = new Intent(SplashActivity.this, StartUpService.class);
        DebugLog.debug("BootService: " + System.currentTimeMillis());
        // Startup work runs in StartUpService through JobIntentService under job id 1101.
        // JobIntentService expects the same id for every enqueue of one service class.
        JobIntentService.enqueueWork(SplashActivity.this, StartUpService.class, 1101, intent);


        // Each asset in plug_books named bookId.dz is paired with a text asset named bookId that
        // holds chapterId_md5. For example, 42_abc means chapter 42 with md5 abc, while 5_ splits
        // into just one part and is skipped. A non-numeric chapter id throws into the shared catch
        // and ends the loop for the remaining assets.
        try {
            String fold = "plug_books";
            for (String assetFileName : getAssets().list(fold)) {
                if (assetFileName.contains(".dz")) {
                    String bookId = assetFileName.substring(0, assetFileName.indexOf(".dz"));
                    boolean exists = AssetFiles.assetExists(assetFileName);
                    String chapterInfo = AssetFiles.readAssetText(fold + "/" + bookId);
                    if (exists && !TextUtils.isEmpty(chapterInfo) && chapterInfo.contains("_")) {
                        //exists = 1616_MD5
                        DebugLog.error("assetsFile assetFileName=" + assetFileName);
                        String[] chapterArray = chapterInfo.split("_");
                        long chapterId = Long.parseLong(chapterArray[0]);
                        String filePath = ChapterManager2.buildChapterPath(bookId, chapterId);
                        //大于2证明有章节md5值
                        if (chapterArray.length >= 2) {
                            // Ensures the book's directory exists before the chapter file is
                            // copied into it.
                            String mPath = ChapterLoader.BOOK_BASE_URL + bookId;
                            File file = new File(mPath);
                            if (!file.exists() || !file.isDirectory()) {
                                file.mkdirs();
                            }
                            boolean fileExists = FileUtils.isFilePath(filePath);
                            // The file is copied only when missing from app storage. The chapter
                            // row is then inserted, or its md5 updated, so the database matches
                            // the copied file.
                            if (!fileExists) {
                                //沙盒不存目标文件  asset的文件copy到目录
                                DebugLog.error("沙盒目录不存目标文件 执行assets文件copy到目录=" + filePath);
                                AssetFiles.copyAssets(fold + "/" + assetFileName, filePath);
                                Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                                if (chapter == null) {
                                    chapter = new Chapter();
                                    chapter.id = chapterId;
                                    chapter.bookId = bookId;
                                    chapter.md5 = chapterArray[1].trim();
                                    DBUtils.getChapterInstance().insertChapter(chapter);
                                } else {
                                    chapter.md5 = chapterArray[1].trim();
                                    DBUtils.getChapterInstance().updateChapter(chapter);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (viewModel != null) {
            // Posting to the decor view runs the clipboard check on a later main-thread pass
            // rather than inside this call.
            getWindow().getDecorView().post(new ClipboardCheckTask(viewModel, this));
        }

        AppUtils.setBadgeCount(this, 0);
        // Notification channels exist only from Android O. Creating a channel with an id that
        // already exists does not duplicate it, so this runs on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel channel = new NotificationChannel("activity", "activity",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(true);

                manager.createNotificationChannel(channel);

                NotificationChannel channel2 = new NotificationChannel("subscribe",
                        "subscribe", NotificationManager.IMPORTANCE_HIGH);
                channel2.setShowBadge(true);
                manager.createNotificationChannel(channel2);
            }

        }

        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.mainHandler.post(new TrackerTask(eventTracker, 1));

        SplashVM viewModel = this.viewModel;
        // Each topic is subscribed on every start while its preference flag is false; this method
        // itself never sets those flags.
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.all", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("topic_all")
                    .addOnCompleteListener(new SubscribeAllTopicListener(viewModel));
        }
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.android", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("topic_android")
                    .addOnCompleteListener(new SubscribeAndroidTopicListener(viewModel));
        }
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.all.timezone", false)) {
            UserSession.subscribeTimezoneTopic(DeviceInfo.getTimeZonePrefix(), "topic_all");
        }
        if (!AppPrefs.getBooleanWithDefault("fcm.topic.android.timezone", false)) {
            UserSession.subscribeTimezoneTopic(DeviceInfo.getTimeZonePrefix(), "topic_android");
        }

        startTime = System.currentTimeMillis();

        // On the waiting path, event 1018 shows the open screen instead. Only the direct path
        // schedules it here, 800 ms after setup.
        if (!gaidEmpty) {
            AppUtils.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.debug("OPEN_SCREEN: 延时一秒结束");
                    showOpenScreen(SplashActivity.this);
                }
            }, 800);
        }
    }

    /**
     * Clears every pending SkipHandler message before the jumped check, so even repeated calls
     * cancel the deadlines. MainActivity is started and the splash finished only on the first
     * call.
     */
    public final void jumpToMain() {
        ALog.d("jumpNextPage");
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object) null);
        }

        if (jumped) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
        jumped = true;
    }

    /**
     * Formats skip_count with the given seconds and colours the skip_key text inside it.
     */
    public final void showSkipCountdown(int seconds) {

        String template = getString(R.string.skip_count);
        String text = String.format(template, seconds);
        ALog.b("skip="+text);

        SpannableString spannable = AppUtils.highlightText(
                text,
                getString(R.string.skip_key),
                R.color.c_FFFF3C5A
        );

        binding.nameText.setText(spannable);
    }

    /**
     * Holds the activity through a weak reference, so a queued message does not keep a closed
     * splash in memory. Any message, whatever its what value, ends in jumpToMain unless the
     * activity is gone or finishing.
     */
    public static class SkipHandler extends Handler {
        public WeakReference<SplashActivity> activityRef;

        public SkipHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            SplashActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.jumpToMain();
        }
    }

    /**
     * Shows the stored open-screen item at most once per activity. An empty stored JSON, a time
     * outside the item's window, an empty image path or a missing file sends the user straight to
     * MainActivity. A valid item starts the per-second countdown and the scale animation, loads
     * the image with Glide, logs exposure and sets a jump deadline.
     */
    public static void showOpenScreen(SplashActivity splashActivity) {
        if (splashActivity.splashShown || splashActivity.isFinishing()) {
            DebugLog.debug("OPEN_SCREEN: 开屏已经执行");

            return;
        }
        String json = AppPrefs.getSplashJson();

        if (TextUtils.isEmpty(json)) {
            splashActivity.jumpToMain();
        } else {
            StatusBarHelper statusBarHelper = new StatusBarHelper(splashActivity);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    splashActivity.binding.nameText.getLayoutParams();
            // Moves the skip text below the status bar, adding 12 dp.
            params.topMargin = statusBarHelper.statusBarHeight +
                    DensityUtils.dpToPx(splashActivity, 12);

            splashActivity.binding.nameText.setLayoutParams(params);

            DebugLog.error("splashJson=" + json);
            JsonConverter converter = new JsonConverter();
            DialogModelInfo info = converter.fromJson(json, DialogModelInfo.class);
            long timestamp = System.currentTimeMillis();
            String filePath = info.getImgPath();
            String actsid = info.getActionType();
            String layerId = "";
            // layerId is filled only for BOOK and READER items and is passed as the last exposure
            // argument.
            if (TextUtils.equals(info.getActionType(), "BOOK") || TextUtils.equals(info.getActionType(), "READER")) {
                layerId = info.getAction();
                splashActivity.pendingId = info.getAction();
            } else if (TextUtils.equals("URL", info.getActionType()) && !TextUtils.isEmpty(info.getActSourceId())) {
                splashActivity.pendingId = info.getActSourceId();
            } else {
                splashActivity.pendingId = info.getId();
            }
            if (splashActivity.splashShown || splashActivity.isFinishing()) {
                return;
            }

            File imgFile = new File(filePath);

            // The time window is exclusive at both ends. With start 1000 and end 2000, the image
            // shows at 1500 but not at exactly 1000 or 2000.
            if (timestamp > info.getStartTime() && timestamp < info.getEndTime() &&
                    !TextUtils.isEmpty(info.getImgPath()) && imgFile.exists() && imgFile.isFile()) {
                splashActivity.splashShown = true;
                int countTime = info.getSkipTime();
                // skipTime is in seconds and the handler delay in milliseconds, so 5 becomes 5000.
                splashActivity.skipSeconds = info.getSkipTime() * 1000;
                splashActivity.binding.nameText.setVisibility(View.VISIBLE);
                splashActivity.binding.rootLayout.setVisibility(View.VISIBLE);

                splashActivity.showSkipCountdown(countTime);

                // Ticks every second on the main thread, starting one second after subscription.
                // SplashCountdownObserver gets the activity and the starting count.
                Observable.interval(1L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new SplashCountdownObserver(splashActivity, countTime));


                Animation animation = AnimationUtils.
                        loadAnimation(splashActivity, R.anim.ad_scale);

                splashActivity.binding.nameText.startAnimation(animation);

                DebugLog.error("splash load imageUri:" + imgFile.getAbsolutePath());

                // Skips the Glide load when the activity is already finishing.
                if (!splashActivity.isFinishing()) {
                    Glide.with(splashActivity)
                            .load(imgFile)
                            .into(splashActivity.binding.logoImage);
                }
                //埋点
                EventTracker eventTracker = EventTracker.getInstance();
                eventTracker.logExposureExtended(
                        "logo_expo",
                        "1",
                        "logo_expo",
                        "欢迎页",
                        "0",
                        "kpgg",
                        "欢迎页运营位",
                        "0",
                        splashActivity.pendingId,
                        info.getName(),
                        "0",
                        actsid,
                        AppUtils.formatNowCompact(),
                        info.getLayerId(),
                        layerId
                );

                SensorsTracker.getInstance().track2("splash", new JSONObject());

                splashActivity.binding.logoImage.setOnClickListener(new SplashJumpClickListener(splashActivity, info));

                // Replaces any pending 5 s fallback with the item's own deadline, so the image
                // stays for its full skip time unless tapped.
                if (splashActivity.handler != null) {
                    splashActivity.handler.removeMessages(WHAT_SKIP_COUNTDOWN);
                    splashActivity.handler.sendEmptyMessageDelayed(WHAT_SKIP_COUNTDOWN, splashActivity.skipSeconds);
                }

            } else {
                splashActivity.jumpToMain();
            }
        }
    }
}
