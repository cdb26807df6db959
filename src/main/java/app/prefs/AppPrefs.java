/*
 * Static accessors over one MMKV store obtained from KeyValueStoreHolder, arranged in three
 * layers: a store getter, typed get and set wrappers with defaults, and named keys for login,
 * user, campaign, ad and order state. Each call fetches the store anew, so nothing is cached here
 * apart from the two static fields. A few helpers derive values: per-user order flags, a
 * Bearer-prefixed token, hours since install and a hash of referrer data.
 */
package app.prefs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import app.device.KeyValueStoreHolder;
import app.log.debug.DebugLog;
import app.text.AppStringUtils;

public class AppPrefs {

    /**
     * These two fields live in memory only. They are not persisted and reset with the process.
     */
    public static boolean sdkReady;
    /**
     * The default of 3 means inactive. isActive() stays false until loginMode is changed, and only
     * the value 1 counts as full mode.
     */
    public static int loginMode = 3;

    // --------------------------------- Layer 1
    public static MMKV getStore() { return KeyValueStoreHolder.getInstance().getKvStore(); }

    // --------------------------------- Layer 2
    public static String getString2(@NonNull String key) { return getStore().getString(key, ""); }
    public static boolean getBooleanWithDefault(@NonNull  String key, boolean defaultValue) { return getStore().getBoolean(key, defaultValue); }
    public static int getIntWithDefault(@NonNull  String key, int defaultValue) { return getStore().getInt(key, defaultValue); }
    /**
     * The int default is widened to long, so a default beyond int range cannot be passed in.
     */
    public static long getLongWithDefault(@NonNull  String key, int defaultValue) { return getStore().getLong(key, (long)defaultValue); }
    public static String getStringWithDefault(@NonNull  String key, String defaultValue) { return getStore().getString(key, defaultValue); }
    public static void setInt(@NonNull String key, int value) { getStore().putInt(key, value); }
    public static void setLong(@NonNull String key, long value) { getStore().putLong(key, value); }
    public static void setBoolean(@NonNull String key, boolean value) { getStore().putBoolean(key, value); }
    public static void setString(@NonNull String key, String value) { getStore().putString(key, value); }

    // --------------------------------- Layer 3
    public static boolean isFullMode() { return loginMode == 1; }
    public static boolean isActive() { return loginMode != 3; }
    public static boolean isLoggedIn() { return getBooleanWithDefault("login.status", false); }
    /**
     * Returns -1 when the key has never been set.
     */
    public static int getUnityDev() { return getStore().getInt("sp.unity.dev", -1); }
    public static String getUserId() { return getString2("user.id"); }
    public static String getToken() { return getString2("user.token"); }
    public static String getServerIp() { return getStringWithDefault("server.ip", ""); }
    public static String getServerProv() { return getStringWithDefault("server.prov", ""); }
    public static String getGroupName() { return getStringWithDefault("sp.pull.groupname", ""); }
    public static String getGroupId() { return getStringWithDefault("sp.pull.groupid", ""); }
    public static String getCampaignName() { return getStringWithDefault("tf.pull.campaign.name", ""); }
    public static String getCampaignId() { return getStringWithDefault("tf.pull.campaignid", ""); }
    public static String getH5Uid() { return getStringWithDefault("sp.pull.h5uid", ""); }
    public static String getGuideBook() { return getStringWithDefault("sp.guide.book", ""); }
    public static String getPullAdId() { return getStringWithDefault("sp.pull.adid", ""); }
    public static String getPullAdName() { return getStringWithDefault("sp.pull.adname", ""); }
    public static String getAdmobVideoAdId() { return getString2("admob.video.cend.adid"); }
    public static String getFcmClientId() { return getStringWithDefault("fcm.client.id", ""); }
    public static String getGhForReadJson() {
        return getString2("gh.for.read.json");
    }
    public static String getTfBid() {
        return getStringWithDefault("tf.bid", "");
    }
    /**
     * Balances are stored as strings and default to "0". Nickname and profile picture default to
     * null instead.
     */
    public static String getCoins() { return getStringWithDefault("user.money.coins", "0"); }
    public static String getDiamonds() { return getStringWithDefault("user.money.diamonds", "0"); }
    public static String getGoogleCoins() { return getStringWithDefault("user.money.g.coins", "0"); }
    public static String getNickName() { return getStringWithDefault("user.nick.name", null); }
    public static String getProfilePicture() {
        return getStringWithDefault("user.profile.picture", null);
    }
    public static int getMemberEntrance() { return getIntWithDefault("user.member.entrance", 0); }
    public static boolean isMusicOn() { return getBooleanWithDefault("user.switch.music", true); }
    public static String getSplashJson() { return getStringWithDefault("splash.json.data", ""); }
    /** True while this process is the app's first launch after install (set by AppContext). */
    public static boolean firstOpen() { return getBooleanWithDefault("app.first.open", false); }
    /**
     * Alias of firstOpen() that reads the same key.
     */
    public static boolean isFirstOpen() { return firstOpen(); }
    public static String getInstallTimeStamp() { return getStringWithDefault("app.install.time.stamp", ""); }
    /**
     * The ad switch defaults to 1 when the key is absent.
     */
    public static int getAdSwitch() { return getIntWithDefault("dz.admob.switch", 1); }
    public static boolean isDevModel() { return getBooleanWithDefault("sp.dev.model", false); }
    public static boolean isFirstBook() { return getBooleanWithDefault("global.first.book", true); }
    public static int getNotificationCount() { return getIntWithDefault("sp.open.notification.count", 0); }
    /**
     * The key combines the prefix, the code and getUserId(), so the flag is kept per user. With no
     * stored user id, the key ends in the empty string.
     */
    public static boolean isManualOrder(String code) { return getBooleanWithDefault(AppStringUtils.newBuilderThreeStrings("manual.order.", code, ".").append(getUserId()).toString(), false); }
    public static void setManualOrder(String code, boolean value) { setBoolean(AppStringUtils.newBuilderThreeStrings("manual.order.", code, ".").append(getUserId()).toString(), value); }
    /**
     * Uses the same per-user key scheme as the manual order flag, under its own prefix.
     */
    public static boolean isAutoOrder(String code) { return getBooleanWithDefault(AppStringUtils.newBuilderThreeStrings("change.auto.order.", code, ".").append(getUserId()).toString(), false); }
    public static void setAutoOrder(String code, boolean value) { setBoolean(AppStringUtils.newBuilderThreeStrings("change.auto.order.", code, ".").append(getUserId()).toString(), value); }

    public static void setToken(String token) {
        // An empty or null token stores "" rather than a bare prefix. Otherwise the stored value
        // carries the "Bearer " prefix, and getToken returns it in that form.
        if(TextUtils.isEmpty(token)) setString("user.token", "");
        else setString("user.token", "Bearer " + token);
    }

    // Hours since the first recorded install hour; resets the record if missing or in the future
    public static long getInstallHour() {
        // Counts hours since the epoch. Example: at 1000 hours with 990 stored, the result is 10.
        // A missing value (-1) or a future value such as 1200 is overwritten with 1000, and the
        // result is 0.
        long hoursCounter = (System.currentTimeMillis() / 3600000);
        long installHour = getLongWithDefault("app.install.hour", -1);
        if( (installHour < 0) || (installHour > hoursCounter) ) {
            setLong("app.install.hour", hoursCounter);
        }
        // Reads the key again so that a value just reset above is the one used.
        return hoursCounter - getLongWithDefault("app.install.hour", -1);
    }

    public static boolean isOrderSucceeded(String oId) {
        // Succeeded ids are kept together in one string and checked with a substring test. A
        // missing or empty record gives false.
        String succeededIds = getString2("gp.order.id");
        DebugLog.error("已有 succeededIds=" + succeededIds);
        if (TextUtils.isEmpty(succeededIds)) {
            return false;
        } else {
            return succeededIds.contains(oId);
        }
    }

    public static void setGoogleReferHash(String google_refer, long min_time, long max_time, boolean isset) {
        // A null or empty referrer becomes empty text. For example, ("abc", 1, 2, true) hashes the
        // text "abc-1-2-true", and only the int hash is stored.
        String hashSource = ((TextUtils.isEmpty(google_refer)) ? "" : google_refer)
                       + "-" + min_time + "-" + max_time + "-" + isset;
        setInt("google.refer.hashcode", hashSource.hashCode());
    }

}
