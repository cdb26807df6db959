/*
 * Loads, caches and shows Google Mobile Ads rewarded videos, and reports each step to analytics.
 * initAdMob calls MobileAds.initialize while initialized is false; InitListener then calls loadAd
 * to pre-cache an ad into the static rewardedAd field. play either shows that cached ad or,
 * through playWithoutCache, loads one on demand behind a loading dialog. The loading flag keeps
 * pre-cache loads from overlapping, and lastFailTimes holds per-unit failure times for a 30-second
 * retry backoff on on-demand loads. Load steps are reported by logLoadEvent and play steps by
 * logPlayEvent or logRewardPlayEvent, each sending the data as a string map and as JSON.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.AdTranslucentActivity;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;
import listener.AdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdMobRewardManager {

    public AdMobRewardManager() {
    }
    /**
     * Holder for the shared instance; the two play-event methods read adId from this instance
     * rather than from this.
     */
    public static class SingletonHolder {
        public static final AdMobRewardManager instance = new AdMobRewardManager();
    }

    /**
     * Set only by InitListener once MobileAds finishes initializing; until then initAdMob asks for
     * initialization again instead of loading.
     */
    public boolean initialized = false;
    /**
     * True only while a pre-cache load started by loadAd is in flight; playWithoutCache neither
     * checks nor sets it.
     */
    public boolean loading = false;
    /**
     * Static, so the cached ad is shared by every instance; null means nothing is cached, and
     * AdCallback resets it to null on show or show failure.
     */
    public static RewardedAd rewardedAd;
    /**
     * Counts consecutive pre-cache failures; reset to 0 by a successful loadAd load and otherwise
     * only logged.
     */
    public int failCount = 0;

    // 保存广告加载失败的时间(秒)
    public HashMap<String, Long> lastFailTimes = new HashMap<>();

    /**
     * groupId and layerId are only copied into analytics events; this class never assigns them.
     */
    public String groupId;
    public String layerId;
    public String adId;
    /**
     * Set by play, so load events sent before any play carry a null location.
     */
    public String playLocation;

    public void initAdMob(Context context, String adId) {
        ALog.logTag("ad:admob", "initAdMobPlay:" + adId);
        // 未初试化需要调初始化
        if (!initialized) {
            // The load waits for InitListener, so no request is made before the SDK reports it is
            // ready.
            MobileAds.initialize(context, new InitListener(this, context, adId));
        } else {
            loadAd(context, adId);
        }
    }

    public final void loadAd(Context context, String adId) {

        // Pre-caching is skipped for an empty ad unit or when the cache switch preference is 0; in
        // that mode play loads on demand.
        if (TextUtils.isEmpty(adId) || AppPrefs.getAdSwitch() == 0) {
            ALog.logTag("ad:admob", "loadAdCache adId空/缓存开关 已关闭");
            return;
        }
        // 广告已有缓存了 不再缓存
        if (rewardedAd != null) {
            ALog.logTag("ad:admob", "loadAdCache 有缓存可加载 不再缓存");
        } else if (loading){
            ALog.logTag("ad:admob", "loadAdCache 已正在缓存视频");
        } else {
            ALog.logTag("ad:admob", "loadAdCache 开始缓存视频");
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    super.onAdLoaded(ad);
                    // Clearing loading lets a later loadAd start a new request after this ad is
                    // consumed.
                    loading = false;
                    rewardedAd = ad;
                    failCount = 0;
                    // 选中的广告源id
                    AdMobRewardManager.this.adId = adId;
                    logAd(AdMobRewardManager.this, "onAdLoaded 视频已缓存 " + ad.getResponseInfo().getMediationAdapterClassName());
                    reportCached(AdMobRewardManager.this, ad);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    loading = false;
                    failCount++;
                    // A failed load leaves the cache empty, so the next loadAd or play tries
                    // again.
                    rewardedAd = null;
                    ALog.logTag("ad:admob",  "onAdFailedToLoad=" + loadAdError.toString());
                    logAd(AdMobRewardManager.this, "loadFailCount=" + failCount);
                    reportLoadFailure(AdMobRewardManager.this, adId, loadAdError);
                }
            };
            // Step 1 is logged before the request, so each load has a start event followed by a
            // step 2 or step 3 result.
            logLoadEvent("1", adId, null, null);
            // Set before RewardedAd.load, so a second loadAd during the request stops at the
            // already-caching branch.
            loading = true;

            // An empty extras bundle is attached for the mediation adapter class; the request adds
            // nothing else to the default builder.
            Bundle extras = new Bundle();
            // admob配置
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
            RewardedAd.load(context, adId, adRequest, adLoadCallback);
        }
    }

    public static void logAd(AdMobRewardManager manager, String msg) {
        ALog.logTag("ad:admob", msg);
    }

    /**
     * Step 2 reports the ad's own unit id and the class name of the mediation adapter that served
     * it.
     */
    public static void reportCached(AdMobRewardManager manager, RewardedAd ad) {
        String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        manager.logLoadEvent("2", ad.getAdUnitId(), null, adapterClassName);
    }

    /**
     * desc has the form code;message, so code 3 with message M gives 3;M. When the error has no
     * ResponseInfo, both desc and the adapter name stay null.
     */
    public static void reportLoadFailure(AdMobRewardManager manager, String adId, LoadAdError adError) {
        String adapterClassName = null;
        String desc = null;
        if (null != adError.getResponseInfo()) {
            adapterClassName = adError.getResponseInfo().getMediationAdapterClassName();
            desc = adError.getCode() + ";" + adError.getMessage();
        }
        manager.logLoadEvent("3", adId, desc, adapterClassName);
    }

    /**
     * Admob 广告加载埋点
     * @param adStep 1-开始加载 2-缓存成功 3-加载失败
     * @param desc 广告加载失败时返回原因
     * @param adapterName 广告竞价源
     */
    public final void logLoadEvent(String adStep, String adId, String desc, String adapterName) {
        // The same fields go two ways: a string map posted as ad_load through EventTracker, and a
        // JSON object tracked as adVideoLoad.
        HashMap<String, String> params = AppStringUtils.mapOfTwoPairs(
                "ad_step", adStep,
                "adid", adId);
        params.put("desc", desc);
        params.put("play_location", playLocation);
        params.put("adapter_name", adapterName);
        //0是不缓存，1是预缓存
        params.put("cache_switch", AppPrefs.getAdSwitch() + "" );
        params.put("layer_id", layerId);
        params.put("group_id", groupId);
        params.put("adProduct", "Admob");
        params.put("appid", "ca-app-pub-0000000000000000~0000000000");
        ALog.logTag("ad:admob", "loadEventLog " + params.toString());
        EventTracker eventTracker = EventTracker.getInstance();

        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ad_load", params, eventTracker.mainHandler);

        // The map sends the switch as the text 0 or 1, while the JSON sends a boolean that is true
        // only for 1.
        boolean cacheSwitch = AppPrefs.getAdSwitch() == 1;
        // On Android a null value passed to JSONObject.put removes the key, so a null desc or
        // adapter name is missing from the JSON. A JSONException is caught, which drops only the
        // JSON event because the map was already posted.
        try {
            JSONObject object = new JSONObject();
            object.put("adStep", adStep);
            object.put("adProduct", "Admob");
            object.put("adId", adId);
            object.put("desc", desc);
            object.put("appId", "ca-app-pub-0000000000000000~0000000000");
            object.put("adapterName", adapterName);
            object.put("cache_switch", cacheSwitch);
            object.put("play_location", playLocation);
            object.put("layerId", layerId);
            object.put("groupId", groupId);
            sensorsTracker.track2("adVideoLoad", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Admob 广告播放埋点
     * @param adStep 动作标识 1-执行播放
     * @param reward 广告完成状态
     * @param desc 广告描述
     */
    public void logPlayEvent(String adStep, String playLocation, String reward, String desc) {
        // The map's adid comes from this instance's adId, while the JSON's adId comes from the
        // singleton.
        HashMap<String, String> params = AppStringUtils.mapOfTwoPairs(
                "ad_step", adStep,
                "play_location", playLocation);
        params.put("adid", adId);
        params.put("reward", reward);
        params.put("desc", desc);
        // With nothing cached, adapterClassName stays empty: the JSON still carries an empty
        // adapterName, but the map gets no adapter_name key.
        String adapterClassName = "";
        if (rewardedAd != null && rewardedAd.getResponseInfo() != null) {
            adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            params.put("adapter_name", adapterClassName);
        }
        params.put("layer_id", layerId);
        params.put("group_id", groupId);
        params.put("adProduct", "Admob");
        params.put("appid", "ca-app-pub-0000000000000000~0000000000");
        params.put("bid", null);
        EventTracker eventTracker = EventTracker.getInstance();
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ad_video", params, eventTracker.mainHandler);

        // On the singleton this is the unit set by play or by the last successful load.
        String selectedAdId = SingletonHolder.instance.adId;
        try {
            JSONObject object = new JSONObject();
            object.put("adStep", adStep);
            object.put("adProduct", "Admob");
            object.put("adId", selectedAdId);
            object.put("desc", desc);
            object.put("appId", "ca-app-pub-0000000000000000~0000000000");
            object.put("reward", reward);
            object.put("adapterName", adapterClassName);
            object.put("play_location", playLocation);
            object.put("layerId", layerId);
            object.put("groupId", groupId);
            sensorsTracker.track2("adVideoPlay", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Admob 广告播放埋点 附带书籍章节信息
     * @param adStep 动作标识
     * @param reward 广告完成状态
     * @param desc 广告描述
     */
    public void logRewardPlayEvent(
            String adStep, String playLocation, String reward, String desc,
            String itemId, String itemName, String chapterId, String chapterNum,
            String chapterName, boolean isFristRead, String nodeId, String nodeContent) {
        // Builds the same event as logPlayEvent plus book item, chapter and node fields, which go
        // into both the map and the JSON.
        HashMap<String, String> params = AppStringUtils.mapOfTwoPairs(
                "ad_step", adStep,
                "play_location", playLocation);
        params.put("adid", adId);
        params.put("reward", reward);
        params.put("desc", desc);
        String adapterClassName = "";
        if (rewardedAd != null && rewardedAd.getResponseInfo() != null) {
            adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            params.put("adapter_name", adapterClassName);
        }
        params.put("layer_id", layerId);
        params.put("group_id", groupId);
        params.put("adProduct", "Admob");
        params.put("appid", "ca-app-pub-0000000000000000~0000000000");
        params.put("bid", null);
        params.put("item_id", itemId);
        params.put("item_name", itemName);
        params.put("chapter_id", chapterId);
        params.put("chapter_number", chapterNum);
        // The chapter name and the first-read flag are added through putStringAndBool, with the
        // flag under chapter_is_first_read.
        AppStringUtils.putStringAndBool(params, "chapter_name", chapterName,
                isFristRead, "chapter_is_first_read");
        // The node fields are added here, and the return value is the EventTracker used to post
        // the map.
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "node_id",nodeId, "node_content",nodeContent);

        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ad_video", params, eventTracker.mainHandler);

        String selectedAdId = SingletonHolder.instance.adId;
        try {
            JSONObject object = new JSONObject();
            object.put("adStep", adStep);
            object.put("adProduct", "Admob");
            object.put("adId", selectedAdId);
            object.put("desc", desc);
            object.put("appId", "ca-app-pub-0000000000000000~0000000000");
            object.put("reward", reward);
            object.put("adapterName", adapterClassName);
            object.put("play_location", playLocation);
            object.put("layerId", layerId);
            object.put("groupId", groupId);
            object.put("item_id", itemId);
            object.put("item_name", itemName);
            object.put("chapter_id", chapterId);
            object.put("chapter_number", chapterNum);
            object.put("chapter_name", chapterName);
            object.put("chapter_is_first_read", isFristRead);
            object.put("node_id", nodeId);
            object.put("node_content", nodeContent);
            sensorsTracker.track2("adVideoPlay", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a cached ad. It installs AdCallback for lifecycle events and RewardListener for the
     * reward, and both forward to the same callback.
     */
    public final void showAd(AdListener callback, Activity activity) {
        rewardedAd.setFullScreenContentCallback(new AdCallback(this, callback));
        rewardedAd.show(activity, new RewardListener(callback));
    }

    public final void playWithoutCache(Activity activity, String adId, AdListener callback) {

        // 有缓存时直接播当前缓存的广告
        if (rewardedAd != null) {
            showAd(callback, activity);
            return;
        }

        // An empty unit id ends the call silently, without telling the callback.
        if (TextUtils.isEmpty(adId)) {
            ALog.logTag("ad:admob", "startAdNoCachePlay adId null");
            return;
        }

        // 判断上次加载失败是否超过30秒 没超过不重复加载
        long currentTime = System.currentTimeMillis() / 1000;
        if (lastFailTimes != null && lastFailTimes.get(adId) != null) {
            long lastFailTime = lastFailTimes.get(adId);
            if (currentTime - lastFailTime < 30) {
                AppUtils.showWarningToast(R.string.ad_retry_later);
                // Only the translucent loading activity is told about the failure and closed; any
                // other activity just shows the toast.
                if (activity instanceof AdTranslucentActivity) {
                    // 告诉loading页 广告播放失败
                    LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class)
                            .postAcrossProcess(0);
                    activity.finish();
                }
                return;
            }
        }
        // 加载弹窗
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.showLoadingDialog();
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                // Unlike loadAd, this path leaves loading and failCount unchanged.
                rewardedAd = ad;
                // 选中的广告源id
                AdMobRewardManager.this.adId = adId;
                logAd(AdMobRewardManager.this, "startAdNoCachePlay onAdLoaded =" + ad.getResponseInfo().getMediationAdapterClassName());
                logAd(AdMobRewardManager.this, "startAdNoCachePlay onAdLoaded id=" + ad.getResponseInfo().getResponseId());
                // 汇报
                reportCached(AdMobRewardManager.this, ad);
                if (rewardedAd != null) {
                    showAd(callback, activity);
                }
                // The dialog is dismissed only after showAd has been called.
                baseActivity.dismissLoadingDialog();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (lastFailTimes == null) {
                    lastFailTimes = new HashMap<>();
                }
                // Storing the time in seconds starts the 30-second backoff for this unit.
                lastFailTimes.put(adId, System.currentTimeMillis() / 1000);
                // 汇报
                reportLoadFailure(AdMobRewardManager.this, adId, loadAdError);
                // 提示用户
                AppUtils.showWarningToast(R.string.ad_load_failed);
                baseActivity.dismissLoadingDialog();
                if (callback != null) {
                    callback.onAdFailedToLoad(loadAdError);
                }
            }
        };
        // The start event is logged as in loadAd, but the loading flag is not set on this path.
        logLoadEvent("1", adId, null, null);

        Bundle extras = new Bundle();
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras).build();

        RewardedAd.load(activity, adId, adRequest, adLoadCallback);
    }

    /**
     * 播放激励视频
     *
     * @param adId     广告id
     * @param location 广告执行位置以页面为区分
     */
    public void play(Activity activity, String adId, String location, AdListener callback) {
        // When offline, the loading activity gets the same failure signal and is closed, as in the
        // backoff case.
        if (!AppUtils.isNetworkConnected()) {
            AppUtils.showWarningToast(R.string.network_error_tip);
            // 告诉loading页 广告播放失败
            if (activity instanceof AdTranslucentActivity) {
                LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class)
                        .postAcrossProcess(0);
                activity.finish();
            }
            return;
        }
        // adId and playLocation are set before logging, so the step 1 play event and any following
        // load events carry them.
        this.adId = adId;
        playLocation = location;

        logPlayEvent("1", playLocation, "", "执行播放");

        // With the switch at 0 every play loads on demand; at 1 a pre-cached ad is shown if one
        // exists, and otherwise the same on-demand path is used.
        if (AppPrefs.getAdSwitch() == 0) {
            playWithoutCache(activity, adId, callback);
        } else {
            if (rewardedAd != null) {
                showAd(callback, activity);
            } else {
                ALog.logTag("ad:admob", "startAdPlay 无缓存 开始缓存");
                playWithoutCache(activity, this.adId, callback);
            }
        }
    }
}
