/*
 * Collects analytics events, adds a shared set of app, device and attribution fields to each, and
 * posts them as JSON form data from a pool of three background workers. The public log methods
 * post their work to the main-thread handler. There, commonParams builds the fields, and enqueue
 * serializes the map with Gson, starts any idle worker and puts a LogEntry on a priority queue.
 * Workers block on that queue, pick the endpoint from the entry type, and requeue a failed entry
 * once. Exposure logs are also deduplicated by a hash of their fields and, except for three
 * channels, copied to SensorsTracker through ItemLogTask.
 */
package analytics;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;

import app.AppGlobals;
import app.core.UnityBridgeUtils;
import app.device.DeviceInfo;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 标准日志打点 SDK（单例）
 */
public class EventTracker {
    /** 单例实例 */
    public static volatile EventTracker instance;

    /**
     * The log methods post their work here, so field building and enqueue calls from those paths
     * run one at a time on the main thread, in posting order.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client is shared by all three workers for every log POST.
     */
    public final OkHttpClient httpClient;
    public boolean initialized;

    /**
     * Holds the last page type set by PageViewTask; the next page view reports it as "prev".
     */
    public String currentPage;
    public long lastTime;

    /** 已打点日志 hash 集合，用于去重 */
    public final HashSet<Integer> loggedHashes = new HashSet<>();
    /** 打点会话 ID */
    public static String sessionId;
    /** 日志发送队列 */
    public final LogQueue queue = new LogQueue();

    /**
     * Builds only the HTTP client; the LogQueue field initializer creates the workers, but none
     * starts until the first enqueue.
     */
    public EventTracker() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /** 获取单例实例 */
    public static EventTracker getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads that both saw
        // null from creating two trackers.
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 构建公共参数 Map（包含 app 信息、设备信息、推广信息等所有日志公共字段）
     * @return 带公共字段的 HashMap
     */
    public static HashMap<String, Object> commonParams() {
        // Builds a fresh map on each call, so callers can add their own keys without touching
        // other entries. Most top-level strings pass through emptyIfNull and are sent as "" when
        // missing; app_host and the pubmap values are put exactly as returned.
        final HashMap<String, Object> params = AppStringUtils.mapOfOnePair("app", "ANDROID");
        params.put("uid", emptyIfNull(AppPrefs.getUserId()));
        params.put("chid", emptyIfNull(DeviceInfo.getChannelCode()));
        params.put("pkna", emptyIfNull(DeviceInfo.getPackageName()));
        params.put("app_host", DeviceHeaders.getBaseUrl());
        params.put("pline", "novelapp");
        params.put("vn", emptyIfNull(DeviceInfo.getVersionName()));
        params.put("deviceid", emptyIfNull(DeviceInfo.getGoogleAdId()));
        params.put("androidid", emptyIfNull(DeviceInfo.getAndroidId()));
        params.put("brand", emptyIfNull(Build.BRAND));
        params.put("model", emptyIfNull(Build.MODEL));
        String androidVersion = "";
        try {
            // For example, SDK_INT 30 gives "android30".
            androidVersion = "android" + Build.VERSION.SDK_INT;
        } catch (Exception ignore) {}
        params.put("os", emptyIfNull(androidVersion));
        // The time is sent in seconds, not milliseconds: 1,234,567 ms becomes 1,234 because
        // integer division drops the remainder.
        params.put("ltime", System.currentTimeMillis() / 1000L);
        params.put("ih", String.valueOf(AppPrefs.getInstallHour()));
        params.put("iday", AppPrefs.getStringWithDefault("app.data.iday", ""));
        params.put("idt", AppPrefs.getStringWithDefault("app.data.idt", ""));
        // The session id is static and shared by every entry; null or empty is sent as "".
        params.put("sessionid", emptyIfNull(sessionId));

        // pubmap
        final HashMap<String, Object> pubMap = new HashMap<>();
        pubMap.put("mbid", AppPrefs.getTfBid());
        pubMap.put("mchid", AppPrefs.getStringWithDefault("tf.mchid", ""));
        pubMap.put("pull_type", AppPrefs.getStringWithDefault("tf.mpull.type", "normal"));
        pubMap.put("refer_adType", AppPrefs.getStringWithDefault("tf.pull.refer.adtype", ""));
        pubMap.put("campaign_name", AppPrefs.getCampaignName());
        pubMap.put("campaign_id", AppPrefs.getCampaignId());
        pubMap.put("pull_log_id", AppPrefs.getStringWithDefault("tf.pull.logid", ""));
        pubMap.put("h5uid", AppPrefs.getH5Uid());
        // A stored time of 0 or less, including the 0 default when the key is missing, leaves
        // mbtime out of pubmap.
        final long pullTime = AppPrefs.getLongWithDefault("tf.pull.mtime", 0);
        if (pullTime > 0) {
            pubMap.put("mbtime", pullTime);
        }
        pubMap.put("lastPkg", DeviceInfo.lastPackage);

        // 通知开关状态：1 已开启，2 未开启；首次计算后缓存
        int notificationState = DeviceInfo.notificationState;
        // A value of 0 or less means the state has not been computed yet. After the first lookup,
        // the 1 or 2 is stored in DeviceInfo.notificationState, so later calls skip the
        // NotificationManagerCompat check.
        if (notificationState <= 0) {
            final boolean enabled = NotificationManagerCompat.from(AppGlobals.application).areNotificationsEnabled();
            notificationState = enabled ? 1 : 2;
            DeviceInfo.notificationState = notificationState;
        }
        pubMap.put("notifySwitch", notificationState);
        pubMap.put("adjustAdid", AppUtils.getAdid());
        pubMap.put("sys_language", DeviceInfo.getLanguage());
        // These device checks are called again for every entry, and each result is sent as 1 for
        // true and 0 for false.
        pubMap.put("is_vpn", UnityBridgeUtils.isVpnActive() ? 1 : 0);
        pubMap.put("is_proxy", UnityBridgeUtils.isProxyConfigured() ? 1 : 0);
        pubMap.put("is_root", UnityBridgeUtils.isRooted() ? 1 : 0);
        pubMap.put("is_xpose", UnityBridgeUtils.isXposedHooked() ? 1 : 0);
        pubMap.put("is_emulator", UnityBridgeUtils.isEmulator(null) ? 1 : 0);
        pubMap.put("tf_group_id", AppPrefs.getGroupId());
        pubMap.put("tf_group_name", AppPrefs.getGroupName());
        pubMap.put("tf_ad_id", AppPrefs.getPullAdId());
        pubMap.put("tf_ad_name", AppPrefs.getPullAdName());

        // Attribution and device state travel as one nested object under "pubmap" rather than as
        // top-level fields.
        params.put("pubmap", pubMap);
        return params;
    }

    /**
     * 将 null 或空字符串统一转换为空字符串
     * @param value 原始字符串，可能为 null 或空
     * @return 非 null 字符串，null 时返回 ""
     */
    public static String emptyIfNull(String value) {
        // TextUtils.isEmpty covers both null and "", so emptyIfNull(null) and emptyIfNull("") both
        // give "", while " " comes back unchanged.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /** 将日志条目加入发送队列 */
    public void enqueue(HashMap<String, Object> payload, int tag) {
        // The whole map, nested maps included, becomes one JSON string before queuing, so later
        // changes to the caller's map do not reach the entry. Any exception during serialization
        // or queuing is logged, and the entry is dropped.
        final Gson jsonConverter = new Gson();
        try {
            final String json = jsonConverter.toJson(payload);
            LogQueue logQueue = queue;
            Objects.requireNonNull(logQueue);
            // Every call checks all three workers and submits any whose running flag is false. The
            // second check inside the lock stops two concurrent callers from submitting the same
            // worker twice. A worker that stopped after an exception has cleared its flag, so it
            // is started again here.
            for (int index = 0; index < 3; ++index) {
                final LogQueue.LogWorker worker = logQueue.workers[index];
                if (!worker.running) {
                    synchronized (logQueue) {
                        if (!worker.running) {
                            AppUtils.submitBackgroundTask(worker);
                            worker.running = true;
                        }
                    }
                }
            }

            final LogQueue targetQueue = queue;
            // The tag serves as both priority and type: the priority orders the queue, and the
            // type picks the endpoint in LogWorker.
            final LogEntry entry = new LogEntry(tag, json, tag);
            // PriorityBlockingQueue is unbounded, so put does not block; it wakes a worker waiting
            // in take.
            targetQueue.pending.put(entry);
        } catch (Exception exception) {
            ALog.e(exception);
        }
    }

    /**
     * 打点事件。
     * @param eventName 事件名
     * @param args 事件参数 Map
     */
    public void logEvent(String eventName, HashMap<String, Object> args) {
        // Hands this tracker, the event name, the args and the main handler to
        // AppStringUtils.postRequest; unlike the other log methods, this one does not post a task
        // itself.
        AppStringUtils.postRequest(this, eventName, args, mainHandler);
    }

    /**
     * Activity 页面访问打点
     * @param page Activity 实例（用于获取页面名称）
     * @param map 扩展参数 Map
     */
    public void logActivityPageView(BaseActivity page, HashMap<String, Object> map) {
        // The page name comes from the activity, and no track id is passed, so trackid goes out as
        // "".
        final String pageType = page.getPageName();
        mainHandler.post(new PageViewTask(this, pageType, map, null));
    }

    /**
     * 页面访问打点
     * @param pageType 页面名称
     * @param map 扩展参数
     */
    public void logPageView(String pageType, HashMap<String, Object> map, String trackId) {
        // The page view is posted rather than run directly, so PageViewTask reads and replaces
        // currentPage on the main thread in posting order.
        mainHandler.post(new PageViewTask(this, pageType, map, trackId));
    }

    /**
     * 曝光类自定义事件打点（tag 103），参数值可为任意类型
     */
    public void logExposure(String eventName, HashMap params) {
        // Log3rdEvent does the same: both post a CustomEventTask, so the two methods differ only
        // in the name the caller uses.
        mainHandler.post(new CustomEventTask(this, eventName, params));
    }

    /**
     * 第三方来源（推送等）自定义事件打点（tag 103）
     */
    public void Log3rdEvent(String eventName, HashMap params) {
        mainHandler.post(new CustomEventTask(this, eventName, params));
    }

    /**
     * 点击打点
     */
    public void logClick(final String module, final String zone, final String adid, final HashMap<String, Object> map) {
        // Click log (tag 102), built on the main thread: module, zone, adid and the caller's map
        // are added to the common fields. A null or empty adid is sent as "", while module and
        // zone are put as given.
        mainHandler.post(new Runnable() {
            public void run() {
                DebugLog.error(AppStringUtils.newBuilderFromString("GsLog vs-logClick module:")
                        .append(module).append(" zone:").append(zone).append(" adid:").append(adid)
                        .append(" map:").append(map).toString());
                HashMap<String, Object> params = commonParams();
                params.put("tag", 102);
                params.put("module", module);
                params.put("zone", zone);
                params.put("adid", emptyIfNull(adid));
                params.put("map", map);
                enqueue(params, 102);
            }
        });
    }

    /**
     * 曝光打点（基础参数）
     */
    public void logExposure(String origin, String action, String channelId, String channelName, String channelPos,
                            String columnId, String columnName, String columnPos, String contentId, String contentName,
                            String contentPos, String contentType, String triggerTime) {
        // Fills every field this overload lacks with "": content source, layerId, actSourceId,
        // groupId, itemId and the four recommendation ids.
        logExposureCore(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos,
                contentId, contentName, contentPos, contentType, "", triggerTime, "", "", "", "", "", "", "", "");
    }

    /**
     * 曝光打点（含 layerId/itemId）
     */
    public void logExposureExtended(String origin, String action, String channelId, String channelName, String channelPos,
                                    String columnId, String columnName, String columnPos, String contentId, String contentName,
                                    String contentPos, String contentType, String triggerTime, String layerId, String itemId) {
        // Like logExposure, but layerId and itemId are passed through; actSourceId, groupId,
        // content source and the recommendation ids stay "".
        logExposureCore(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos,
                contentId, contentName, contentPos, contentType, "", triggerTime, layerId, "", "", itemId, "", "", "", "");
    }

    /**
     * 曝光打点（含 content_source、layerId、itemId）
     */
    public void logExposureFull(String origin, String action, String channelId, String channelName, String channelPos,
                                String columnId, String columnName, String columnPos, String contentId, String contentName,
                                String contentPos, String contentType, String contentSource, String triggerTime,
                                String layerId, String itemId) {
        // Adds contentSource to the fields of logExposureExtended; it comes before triggerTime
        // both here and in logExposureCore.
        logExposureCore(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos,
                contentId, contentName, contentPos, contentType, contentSource, triggerTime, layerId, "", "", itemId, "", "", "", "");
    }

    /**
     * 曝光打点（含 layerId/actSourceId/groupId/itemId）
     */
    public void logExposureWithIds(String origin, String action, String channelId, String channelName, String channelPos,
                                   String columnId, String columnName, String columnPos, String contentId, String contentName,
                                   String contentPos, String contentType, String triggerTime, String layerId, String actSourceId,
                                   String groupId, String itemId) {
        // Passes layerId, actSourceId, groupId and itemId through; content source and the four
        // recommendation ids stay "".
        logExposureCore(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos,
                contentId, contentName, contentPos, contentType, "", triggerTime, layerId, actSourceId, groupId, itemId, "", "", "", "");
    }

    /**
     * 曝光打点核心实现。
     * <p>
     * action 为 "2" 时先保存 gh.for.read.json，再对比 hash 去重，然后提交 ItemLogTask，
     * 最后在 mainHandler 中组装公共字段并入队发送。
     */
    public void logExposureCore(String origin, String action, String channelId, String channelName, String channelPos,
                                String columnId, String columnName, String columnPos, String contentId, String contentName,
                                String contentPos, String contentType, String contentSource, String triggerTime,
                                String layerId, String actSourceId, String groupId, String itemId,
                                String modelId, String recId, String logId, String expId) {
        final String finalItemId;
        // BOOK entries always use contentId as the item id; READER entries use it only when itemId
        // is null or empty. Example: contentType "READER", itemId "" and contentId "42" give
        // finalItemId "42"; with itemId "7" it stays "7". Any other type keeps itemId as given.
        if ("BOOK".equals(contentType) || ("READER".equals(contentType) && TextUtils.isEmpty(itemId))) {
            finalItemId = contentId;
        } else {
            finalItemId = itemId;
        }
        // Only click actions ("2") store this snapshot. Each click overwrites the one before it
        // under the same preference key, and a JSON error skips only the save, not the logging
        // that follows.
        if ("2".equals(action)) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("origin", origin);
                jsonObject.put("action", "2");
                jsonObject.put("channel_id", channelId);
                jsonObject.put("channel_name", channelName);
                jsonObject.put("channel_pos", channelPos);
                jsonObject.put("column_id", columnId);
                jsonObject.put("column_name", columnName);
                jsonObject.put("column_pos", columnPos);
                jsonObject.put("content_id", contentId);
                jsonObject.put("content_name", contentName);
                jsonObject.put("content_pos", contentPos);
                jsonObject.put("content_type", contentType);
                jsonObject.put("content_source", contentSource);
                jsonObject.put("trigger_time", triggerTime);
                jsonObject.put("triggerDate", AppUtils.formatNowDateTime());
                if ("BOOK".equals(contentType) || "READER".equals(contentType)) {
                    jsonObject.put("item_name", contentName);
                }
                jsonObject.put("item_id", finalItemId);
                jsonObject.put("model_id", AppUtils.nullToEmptyString(modelId));
                jsonObject.put("rec_id", AppUtils.nullToEmptyString(recId));
                jsonObject.put("log_id", AppUtils.nullToEmptyString(logId));
                jsonObject.put("exp_id", AppUtils.nullToEmptyString(expId));
                jsonObject.put("layerId", AppUtils.nullToEmptyString(layerId));
                jsonObject.put("actSourceId", AppUtils.nullToEmptyString(actSourceId));
                jsonObject.put("groupId", AppUtils.nullToEmptyString(groupId));
                AppPrefs.setString("gh.for.read.json", jsonObject.toString());
            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        }

        // The dedup key joins sixteen fields with '-', treating null as "". contentSource,
        // triggerTime, layerId, actSourceId, groupId and itemId are not part of it, so two calls
        // that differ only in those count as the same log.
        final StringBuilder sb = new StringBuilder();
        sb.append(emptyIfNull(origin)).append('-').append(emptyIfNull(action)).append('-').append(emptyIfNull(channelId))
                .append('-').append(emptyIfNull(channelName)).append('-').append(emptyIfNull(channelPos)).append('-')
                .append(emptyIfNull(columnId)).append('-').append(emptyIfNull(columnName)).append('-')
                .append(emptyIfNull(columnPos)).append('-').append(emptyIfNull(contentId)).append('-')
                .append(emptyIfNull(contentName)).append('-').append(emptyIfNull(contentPos)).append('-')
                .append(emptyIfNull(contentType)).append('-').append(emptyIfNull(modelId)).append('-')
                .append(emptyIfNull(recId)).append('-').append(emptyIfNull(logId)).append('-')
                .append(emptyIfNull(expId));
        // Only the 32-bit String hash is kept, so the set holds one Integer per distinct key, and
        // two keys with an equal hashCode are treated as one.
        final int hash = sb.toString().hashCode();

        // A hash already in the set ends the call here, and neither the SensorsTracker copy nor
        // the tracker entry is sent. The set belongs to this instance and is read and updated on
        // the calling thread.
        if (loggedHashes.size() <= 0 || !loggedHashes.contains(hash)) {
            loggedHashes.add(hash);
            final SensorsTracker sensors = SensorsTracker.getInstance();
            Objects.requireNonNull(sensors);
            // Exposures with channel id "dialog", "wd" or "ts" skip the SensorsTracker copy but
            // still reach this tracker's queue below. ItemLogTask is submitted as a background
            // task because it reads the book database.
            if (!TextUtils.equals(channelId, "dialog") && !TextUtils.equals(channelId, "wd") && !TextUtils.equals(channelId, "ts")) {
                final ItemLogTask task = new ItemLogTask(sensors, contentType, itemId, contentName, action, layerId, actSourceId,
                        groupId, origin, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentPos,
                        triggerTime, modelId, recId, logId, expId);
                AppUtils.submitBackgroundTask(task);
            }
            // The field map and enqueue run later on the main thread, using finalItemId and the
            // parameters captured by this runnable.
            mainHandler.post(new Runnable() {
                public void run() {
                    final HashMap<String, Object> params = commonParams();
                    params.put("tag", 104);
                    params.put("origin", emptyIfNull(origin));
                    params.put("action", emptyIfNull(action));
                    params.put("channel_id", emptyIfNull(channelId));
                    params.put("channel_name", emptyIfNull(channelName));
                    params.put("channel_pos", emptyIfNull(channelPos));
                    params.put("column_id", emptyIfNull(columnId));
                    params.put("column_name", emptyIfNull(columnName));
                    params.put("column_pos", emptyIfNull(columnPos));
                    params.put("content_id", emptyIfNull(contentId));
                    params.put("content_name", emptyIfNull(contentName));
                    params.put("content_pos", emptyIfNull(contentPos));
                    params.put("content_type", emptyIfNull(contentType));
                    params.put("content_source", emptyIfNull(contentSource));
                    params.put("trigger_time", emptyIfNull(triggerTime));
                    // Uses finalItemId, so the queued entry and the saved click snapshot carry the
                    // same item id.
                    params.put("item_id", emptyIfNull(finalItemId));
                    String itemName = "";
                    if ("BOOK".equals(contentType) || "READER".equals(contentType)) {
                        itemName = contentName;
                        params.put("item_name", contentName);
                    }
                    // These four ids are put without emptyIfNull, unlike the fields around them.
                    params.put("model_id", modelId);
                    params.put("rec_id", recId);
                    params.put("log_id", logId);
                    params.put("exp_id", expId);
                    params.put("layerId", emptyIfNull(layerId));
                    params.put("groupId", emptyIfNull(groupId));
                    params.put("actSourceId", emptyIfNull(actSourceId));

                    final StringBuilder sb = new StringBuilder();
                    sb.append("s-logExpo module:").append(origin).append(" action:").append(action)
                            .append(" channel_id:").append(channelId).append(" channel_name:").append(channelName)
                            .append(" channel_pos:").append(channelPos).append(" column_id:").append(columnId)
                            .append(" column_name:").append(columnName).append(" column_pos: ").append(columnPos)
                            .append(" content_id:").append(contentId).append(" content_name:").append(contentName)
                            .append(" content_pos:").append(contentPos).append(" content_type:").append(contentType)
                            .append(" trigger_time:").append(triggerTime).append(" content_source:").append(contentSource)
                            .append(" item_id:");
                    // Appends the item id, the item name label and value, and the next label in
                    // one call; itemName is "" for types other than BOOK and READER.
                    AppStringUtils.appendFourStringsVoid(sb, finalItemId, " item_name:", itemName, " layerId:");
                    sb.append(layerId).append(" groupId:").append(groupId)
                            .append(" actSourceId:").append(actSourceId).append(" model_id:").append(modelId)
                            .append(" rec_id:").append(recId).append(" log_id:").append(logId)
                            .append(" exp_id:").append(expId);
                    ALog.c("GsLog", sb.toString());
                    // Tag 104 routes this entry to the exposure endpoint in LogWorker.
                    enqueue(params, 104);
                }
            });
        }
    }

    /** 日志优先队列条目（实现 Comparable 以支持优先级排序） */
    public static class LogEntry implements Comparable {
        /**
         * Tag of the log, which LogWorker uses to choose the endpoint: 104 and 106 each have their
         * own URL, and every other value uses the default.
         */
        public int type;
        public String payload;
        /**
         * Queue order key; enqueue sets it equal to the tag.
         */
        public int priority;
        /**
         * Counts failed posts so far; the entry is requeued only while this stays below 2.
         */
        public int retryCount = 0;

        public LogEntry(int priority, String payload, int type) {
            this.priority = priority;
            this.payload = payload;
            this.type = type;
        }

        @Override
        public int compareTo(@NonNull Object other) {
            final LogEntry entry = (LogEntry) other;
            // The order is ascending, so the queue head has the lowest value: a waiting page view
            // (101) is taken before a click (102), a custom event (103) or an exposure (104). For
            // tags of this size the subtraction stays far from int overflow.
            return priority - entry.priority;
        }
    }

    /** 日志发送队列，使用 PriorityBlockingQueue 和多线程消费 */
    public class LogQueue {
        /**
         * Shared by the three workers; take blocks while the queue is empty.
         */
        public final PriorityBlockingQueue<LogEntry> pending = new PriorityBlockingQueue<>();
        /**
         * The workers are created in the constructor but started only by enqueue, which submits
         * each one whose running flag is false.
         */
        public final LogWorker[] workers = new LogWorker[3];

        public LogQueue() {
            for (int i = 0; i < 3; ++i) {
                // Each worker gets a name built from "work:" and its index, used only in its log
                // lines.
                workers[i] = new LogWorker(AppStringUtils.concatStringInt("work:", i));
            }
        }

        /** 日志发送 Worker，从队列中取出条目并 POST，失败时重新入队一次 */
        public class LogWorker implements Runnable {
            public final String workerName;
            /**
             * Volatile, so enqueue's unlocked check sees the value the worker writes when it
             * stops. enqueue sets it to true after submitting, and run sets it back to false when
             * it ends with an exception.
             */
            public volatile boolean running;

            public LogWorker(String workerName) {
                this.workerName = workerName;
            }

            @Override
            public void run() {
                try {
                    while (true) {
                        // take blocks until an entry is available, so an idle worker waits here
                        // instead of ending.
                        final LogEntry payload = pending.take();
                        if (payload == null) {
                            return;
                        }

                        String url = "https://log.tracker.example/client_app_log.php";
                        final FormBody.Builder formBuilder = new FormBody.Builder();

                        final String body = payload.payload;
                        Objects.requireNonNull(body, "value == null");
                        final String encodeSet = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
                        final String fieldName = "json";
                        // The name and value are added at the same index, so each form field stays
                        // paired with its value.
                        // FormBody.Builder percent-encodes both with the form encode set above.
                        formBuilder.add(fieldName, body);

                        final FormBody formBody = formBuilder.build();
                        // Endpoint by type: 104 and 106 each have their own URL, and 101, 102, 103
                        // and any other value keep the default set above.
                        final int type = payload.type;
                        if (type == 104) {
                            url = "https://log.tracker.example/clientlog_bgdj.php";
                        } else if (type == 106) {
                            url = "https://log.tracker.example/oversea_clt_standard_log.php";
                        }

                        final Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.method("POST", formBody);
                        final Request request = requestBuilder.build();
                        Response response = null;
                        try {
                            // The response is closed right after the call, and only its status is
                            // read below. An IOException leaves response null, so the entry takes
                            // the failure path.
                            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
                            response.close();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                        if (response != null && response.isSuccessful()) {
                            DebugLog.error("GsLog post log success:(" + workerName + ")  打点地址：" + url + "  打点内容：： " + payload.payload);
                        } else {
                            DebugLog.error("GsLog post log failure:(" + workerName + ")[" + payload.retryCount + "]  打点地址：" + url + "  打点内容：： " + payload.payload);
                            // Allows at most two attempts: the first failure raises the count to 1
                            // and requeues the entry; a second failure raises it to 2 and drops
                            // it. A requeued entry is placed by its priority, not at the end.
                            ++payload.retryCount;
                            if (payload.retryCount < 2) {
                                pending.put(payload);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // A network failure counts as a failed post above. Any other exception ends
                    // this worker. The entry it was holding is not queued again. Clearing running
                    // lets the next enqueue call submit the worker again.
                    synchronized (this) {
                        this.running = false;
                    }
                }
            }
        }
    }
}
