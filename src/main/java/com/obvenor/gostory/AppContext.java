package com.obvenor.gostory;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.FirebaseApp;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liulishuo.filedownloader.FileDownloader;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.db.dao.DaoMaster;
import com.obvenor.gostory.db.dao.DaoSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.AppGlobals;
import app.attribution.AdjustAttributionHandler;
import app.attribution.AppRefreshCallback;
import app.attribution.AppRefreshListener;
import app.attribution.DeeplinkHandler;
import app.attribution.InstallReferrerHandler;
import app.core.ActivityTracker;
import app.core.UnityBridgeUtils;
import app.device.DeviceInfo;
import app.device2.AdvertisingIdTask;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;

/**
 * The application: opens the key-value store and the local book database, sets the process-wide
 * state the rest of the app reads, and starts the analytics, attribution and push SDKs.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static DaoSession daoSession;

    public DaoMaster daoMaster;

    /**
     * Set by whichever of the Adjust attribution and the delayed deep link handles a pulled book
     * first, so the other does not pull a second one.
     */
    public boolean initialized;

    /**
     * When this process started, in epoch milliseconds.
     */
    public long startTime;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startTime = System.currentTimeMillis();

        // No build config ships with the app; a debuggable build logs.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppGlobals.application = this;
        AppGlobals.context = this;
        AppUtils.appContext = this;
        AppGlobals.debugMode = debuggable;
        DebugLog.debugEnabled = debuggable;
        ALog.debugEnabled = debuggable;
        DeviceHeaders.application = this;

        // Every pref lives in MMKV, so it is opened before anything reads one.
        MMKV.initialize(this);
        initDatabase();
        initFirstOpen();
        DeviceHeaders.initHeaders();

        registerActivityLifecycleCallbacks(ActivityTracker.instance = new ActivityTracker());
        LiveEventBus.config().setContext(this);
        FileDownloader.setup(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new AppRefreshCallback(this));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new AppRefreshListener(this));
        EventTracker.sessionId = UUID.randomUUID().toString();

        // The SDKs below run in the main process only.
        if (!UnityBridgeUtils.isMainProcess(this)) {
            return;
        }
        FirebaseApp.initializeApp(this);
        initSensors(debuggable);
        initAdjust(debuggable);
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerHandler(this, referrerClient));
        // Reading the advertising id blocks, so it runs off the main thread.
        AppUtils.submitBackgroundTask(new AdvertisingIdTask());
    }

    /**
     * Opens (creating, or on a schema change recreating) the book database and starts a new session
     * on it.
     */
    public void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "gostory.db");
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * The first launch after install records the install time and day. That launch runs the full
     * new-user flow (login mode 1); later launches are mode 3.
     */
    public void initFirstOpen() {
        boolean firstOpen = AppPrefs.getInstallTimeStamp().isEmpty();
        if (firstOpen) {
            Date now = new Date(startTime);
            AppPrefs.setString("app.install.time.stamp", String.valueOf(startTime));
            AppPrefs.setString("app.data.iday", AppUtils.getDateCode());
            AppPrefs.setString("app.data.idt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            AppPrefs.setString("sp.first.start.app.date", AppUtils.getDateCode());
        }
        AppPrefs.setBoolean("app.first.open", firstOpen);
        AppPrefs.loginMode = firstOpen ? 1 : 3;
    }

    public void initSensors(boolean debuggable) {
        SAConfigOptions options = new SAConfigOptions("https://sensors.tracker.example/sa?project=gostory")
                .enableLog(debuggable);
        SensorsDataAPI.startWithConfigOptions(this, options);
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put("kk_ip", AppPrefs.getServerIp());
            superProperties.put("kk_country", AppPrefs.getServerProv());
            superProperties.put("country", AppPrefs.getServerProv());
            superProperties.put("media_name", DeviceInfo.regionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.superProperties = superProperties;
        SensorsTracker.initialized = true;
        // Adds gs_device and registers the properties with the SDK.
        SensorsTracker.getInstance().registerSuperProperties2();
    }

    public void initAdjust(boolean debuggable) {
        AdjustConfig config = new AdjustConfig(this, "gostory_adjust_token",
                debuggable ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(new AdjustAttributionHandler(this));
        config.setOnDeeplinkResponseListener(new DeeplinkHandler(this));
        Adjust.onCreate(config);
    }
}
