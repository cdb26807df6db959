/*
 * Gathers device and app facts (locale, time zone, install identifier, version, channel) and
 * caches each in a static field so later calls skip the system lookup. It also has helpers that
 * launch Messenger, the Play Store or notification settings. Cached values last for the process,
 * while the identifier and channel are also persisted through AppPrefs. getTimeZone derives its
 * value from the string built by getCurrentDateTime, and getTimeZonePrefix only reads what
 * getTimeZone has cached.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import app.AppGlobals;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

public class DeviceInfo {

    public static String timeZone = "";
    public static String dateTime = "";
    public static int versionCode = 0;
    public static int versionCodeFallback = versionCode;
    public static String versionName = "";
    public static String language = "";
    public static String regionCode = "";

    public static int pendingCode = 0;

    /**
     * Cached network type: 2 Wi-Fi, 1 cellular, 0 not detected yet.
     */
    public static int networkType = 0;
    /**
     * Cached mobile country code of the SIM, "" until read.
     */
    public static String mcc = "";
    public static String lastPackage = "";
    /**
     * Cached notification switch: 1 on, 2 off, 0 not read yet.
     */
    public static int notificationState = 0;

    /**
     * Formats the current moment as date, time with milliseconds, then a zone offset such as
     * +0800. The zone always starts at index 24, because the date, a space, the time and another
     * space take 24 characters. Each call overwrites dateTime.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        String format = simpleDateFormat.format(new Date());
        dateTime = format;
        DebugLog.debug(AppStringUtils.newBuilderFromString("SimpleDateFormat").append(format).toString());
        return dateTime;
    }

    public static String placeholderText;

    /**
     * Cached after the first non-empty result, so a later locale change is not picked up while
     * language is set.
     */
    public static String getLanguage() {
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        String language2 = AppGlobals.application.getResources().getConfiguration().locale.getLanguage();
        language = language2;
        return language2;
    }

    public static String getPackageName() {
        return AppGlobals.application.getPackageName();
    }

    /**
     * Returns a 32-character hex identifier that stays stable once stored. The first call derives
     * a UUID from the hash of the system ANDROID_ID, or uses a random UUID when that id is empty
     * or equals the one excluded value. It then strips the dashes and saves the result.
     */
    public static String getAndroidId() {
        String stringWithDefault = AppPrefs.getStringWithDefault("google.android.id", "");
        if (!TextUtils.isEmpty(stringWithDefault)) {
            return stringWithDefault;
        }
        String string = Settings.Secure.getString(AppGlobals.application.getContentResolver(), "android_id");
        if (!TextUtils.isEmpty(string) && !TextUtils.equals("9774d56d682e549c", string)) {
            // Both halves come from one 32-bit hash. For hash 1 the UUID is
            // 00000000-0000-0001-0000-000100000000, so distinct ids with equal hashes map to the
            // same result.
            stringWithDefault = new UUID(string.hashCode(), (long) string.hashCode() << 32).toString();
        } else {
            stringWithDefault = UUID.randomUUID().toString();
        }
        String replace = stringWithDefault.replace("-", "");
        AppPrefs.setString("google.android.id", replace);
        return replace;
    }

    /**
     * A stored value of "-1" is returned as "".
     */
    public static String getGoogleAdId() {
        String string = AppPrefs.getStringWithDefault("google.ad.id", "");
        return TextUtils.equals(string, "-1") ? "" : string;
    }

    /**
     * Fills both versionCode and versionName from one PackageInfo lookup. If the lookup fails or
     * reports 0, versionCode stays 0 and the lookup repeats on the next call.
     */
    public static int getVersionCode() {
        PackageInfo packageInfo;
        if (versionCode > 0) {
            return versionCode;
        }
        try {
            packageInfo = AppGlobals.application.getPackageManager().getPackageInfo(AppGlobals.application.getPackageName(), 0);
        } catch (Exception unused) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
            if (packageInfo.versionCode > 0) {
                versionCode = packageInfo.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * Mirrors getVersionCode but checks the versionName cache, so whichever getter runs first
     * usually fills both fields.
     */
    public static String getVersionName() {
        PackageInfo packageInfo;
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            packageInfo = AppGlobals.application.getPackageManager().getPackageInfo(AppGlobals.application.getPackageName(), 0);
        } catch (Exception unused) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
            if (packageInfo.versionCode > 0) {
                versionCode = packageInfo.versionCode;
            }
        }
        return versionName;
    }

    /**
     * Looks for the channel in preferences, then in the channel asset config, then falls back to
     * the built-in default. Whatever it picks is persisted, so a value saved once wins over later
     * asset contents.
     */
    public static String getChannelCode() {
        String string = AppPrefs.getString2("channel.code");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String config = AssetConfigLoader.getConfig("channel");
        if (TextUtils.isEmpty(config)) {
            config = "GSA1000000";
        }
        AppPrefs.setString("channel.code", config);
        return config;
    }

    public static String getTimeZone() {
        if (!TextUtils.isEmpty(timeZone)) {
            return timeZone;
        }
        if (TextUtils.isEmpty(dateTime)) {
            dateTime = getCurrentDateTime();
        }
        // Skips the slice when dateTime is shorter than 25 characters, leaving timeZone "" so the
        // next call tries again.
        if (dateTime.length() >= 25) {
            timeZone = dateTime.substring(24);
        }
        DebugLog.debug(AppStringUtils.newBuilderFromString("timeZone: ").append(timeZone).toString());
        return timeZone;
    }

    /**
     * Encodes the sign and hours of the cached offset as three digits: "+0800" gives "+08" and
     * then "108", while "-0500" gives "005". Returns "" until getTimeZone has run.
     */
    public static String getTimeZonePrefix() {
        if (!TextUtils.isEmpty(timeZone)) {
            String substring = timeZone.substring(0, 3);
            if (substring.contains("+")) {
                substring = substring.replace("+", "1");
            } else if (substring.contains("-")) {
                substring = substring.replace("-", "0");
            }
            return substring;
        }
        return "";
    }

    public static void openMessengerChat(Activity activity) {
        // Any failure, such as no app able to open the link, is printed and otherwise ignored.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://m.me/examplepage"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 4)
    public static void openAppStore(Context context, String appId) {
        Intent intent;
        // The Play Store intent is tried first. Any exception falls back to the web listing, whose
        // startActivity is outside the try and can still throw.
        try {
            String packageName = context.getPackageName();
            if (packageName != null) {
                Uri parse = Uri.parse("market://details?id=" + appId);
                intent = new Intent("android.intent.action.VIEW", parse);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        try {
            // API 26 and later read the standard package extra, while older releases read the
            // app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception unused) {
            // Falls back to the app's details screen using the same intent, so the earlier extras
            // remain attached.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
}
