/*
 * Builds and caches the shared request headers the app sends to its API, and picks the API base
 * URL. initHeaders fills the static headers object from preferences, build info, network state,
 * locale and SIM data. buildHeaderJson and buildImmersionHeaders refresh the token and per-call
 * fields on that same map and serialise it to JSON. updateTn pushes a new token into both it and
 * the HttpClient common headers. Because every builder writes into one shared map, values set by
 * one call remain for the next.
 */
package app.device2;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obvenor.common.log.ALog;
import com.obvenor.common.utils.DeviceUtils;
import com.obvenor.http.model.HttpHeaders;

import app.AppGlobals;
import app.download.AppUtils;
import app.device.DeviceInfo;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import http.HttpClient;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceHeaders {
    public static Application application;
    public static HttpHeaders headers;

    /**
     * Returns the stored dev host only when dev mode is on and the "sp.dev.url" preference is
     * non-empty; otherwise it returns the fixed production URL.
     */
    public static String getBaseUrl() {
        String devHost = AppPrefs.getStringWithDefault("sp.dev.url", "");
        if (AppPrefs.isDevModel() && !TextUtils.isEmpty(devHost)) return devHost;
        return "https://api.app-service.example/";
    }

    /**
     * Lazily initialises headers, then refreshes the token on each call so a changed login is
     * picked up without a rebuild. An empty pageName leaves any earlier "sn" value in place.
     */
    public static String buildHeaderJson(String pageName) {
        if (headers == null) {
            initHeaders();
        }
        headers.put("tn", AppPrefs.getToken());
        final HashMap<String, String> map = headers.headersMap;
        if (!TextUtils.isEmpty(pageName)) {
            map.put("sn", pageName);
        }
        map.put("isLogin", String.valueOf(AppPrefs.isLoggedIn()));
        int statusBar = AppPrefs.getIntWithDefault("statusBar", 0);
        map.put("statusBar", statusBar + "");
        return toJsonString(map);
    }

    public static String toJsonString(HashMap<String,String> headerMap){
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            return builder.create().toJson(headerMap);
        }catch (Exception e) {
            return new JSONObject(headerMap).toString();
        }
    }



    /**
     * Same steps as buildHeaderJson plus an "isImmersion" flag of "1" or "0". Since the map is
     * shared, that flag also appears in later buildHeaderJson output.
     */
    public static String buildImmersionHeaders(String pageName, boolean isImmersion) { // 是否沉浸式状态栏
        if (headers == null) {
            initHeaders();
        }
        headers.put("tn", AppPrefs.getToken());
        HashMap<String, String> map = headers.headersMap;
        if (!TextUtils.isEmpty(pageName)) {
            map.put("sn", pageName);
        }
        map.put("isLogin", String.valueOf(AppPrefs.isLoggedIn()));
        int statusBar = AppPrefs.getIntWithDefault("statusBar", 0);// 沉浸式状态栏
        map.put("statusBar", statusBar + "");

        map.put("isImmersion", isImmersion ? "1" : "0");

        return toJsonString(map);
    }



    /**
     * Replaces any existing headers with a fresh object, and application must already be set
     * because its package name is read here. Values are captured once, so fields such as
     * local-time keep their init-time values until the next call.
     */
    public static void initHeaders() {
        headers = new HttpHeaders();
        headers.put("tn", AppPrefs.getToken());
        headers.put("pline", "ANDROID");
        headers.put("version", DeviceInfo.getVersionCode() +"");
        headers.put("vn", DeviceInfo.getVersionName());
        headers.put("userId", AppPrefs.getUserId());
        headers.put("cid", DeviceInfo.getChannelCode());
        headers.put("package-name", application.getPackageName());
        // cached network type: 2 = Wi-Fi, 1 = cellular, 0 = not yet detected
        int networkType = DeviceInfo.networkType;
        // Probes the active network only when nothing is cached. If the network is neither Wi-Fi
        // nor cellular, the value stays 0 and the probe runs again on the next init.
        if (networkType == 0) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) AppGlobals.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            DeviceInfo.networkType = 2;
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            DeviceInfo.networkType = 1;
                        }
                    }
                }
            } catch (Exception e) {
                ALog.e(e);
            }
            networkType = DeviceInfo.networkType;
        }
        headers.put("apn", networkType + "");
        headers.put("device-id", DeviceInfo.getGoogleAdId());
        headers.put("android-id", DeviceInfo.getAndroidId());
        headers.put("language", DeviceInfo.getLanguage());
        headers.put("current-language", "en");
        headers.put("p", "21");
        headers.put("local-time", DeviceInfo.getCurrentDateTime());
        headers.put("time-zone", DeviceInfo.getTimeZone());

        String model = Build.MODEL;
        headers.put("md", TextUtils.isEmpty(model) ? "UNKNOWN" : model.trim());
        String osVersion = Build.VERSION.RELEASE;
        headers.put("ov", osVersion == null ? "UNKNOWN" : osVersion);
        // A null Build.MANUFACTURER gives "UNKNOWN". Otherwise the value is trimmed and swapped
        // for the first DeviceUtils.MANUFACTURERS entry that matches it ignoring case.
        String manufacturer = "UNKNOWN";
        String buildManufacturer = Build.MANUFACTURER;
        if (buildManufacturer != null) {
            manufacturer = buildManufacturer.trim();
        }
        // use the known spelling of the manufacturer where one matches
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String knownManufacturer : DeviceUtils.MANUFACTURERS) {
                    if (knownManufacturer.equalsIgnoreCase(manufacturer)) {
                        manufacturer = knownManufacturer;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ALog.e(e);
        }
        headers.put("mf", manufacturer);
        headers.put("adid", AppUtils.getAdid());
        Integer timeZone_ = null;
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            // Gives minutes west of UTC by flipping the sign of the millisecond offset, daylight
            // saving included. At UTC+8 the offset is 28,800,000 ms, giving -480; at UTC-5 it
            // gives 300. On failure no "tz" header is written.
            timeZone_ = -offset / (1000 * 60);
        } catch (Exception e) {
            ALog.e(e);
        }
        if (timeZone_ != null) {
            headers.put("tz", timeZone_ + "");
        }


        String mcc;
        // Uses the cached value when present; otherwise it caches the first three characters of
        // the SIM operator string. A shorter or empty operator leaves the cache untouched, and an
        // exception stores an empty string.
        if (!TextUtils.isEmpty(DeviceInfo.mcc)) {
            mcc = DeviceInfo.mcc;
        } else {
            try {
                String simOperator = ((TelephonyManager) AppGlobals.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
                if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
                    DeviceInfo.mcc = simOperator.substring(0, 3);
                }
                DebugLog.debug("isTCNum: " + DeviceInfo.mcc);
            } catch (Exception e) {
                DeviceInfo.mcc = "";
                ALog.e(e);
            }
            mcc = DeviceInfo.mcc;
        }
        headers.put("mcc", mcc);
        headers.put("brand", Build.BRAND);
        headers.put("srn", AppUtils.getScreenWidth() + "x" + AppUtils.getScreenHeight());
        headers.put("ins", AppPrefs.getInstallTimeStamp());
        // The mature-content switch defaults to on, which sends "0"; only an explicit off sends
        // "1".
        headers.put("eighteen-bans", AppPrefs.getBooleanWithDefault("user.switch.mature.content", true) ? "0" : "1");
        headers.put("mbid", AppPrefs.getTfBid());
        headers.put("mchid", AppPrefs.getStringWithDefault("tf.mchid", ""));
    }

    /**
     * Empty tokens are ignored. initHeaders must have run first, since headers is written
     * directly; the HttpClient copy is updated only when it exists.
     */
    public static void updateTn(String tn) {
        if (!TextUtils.isEmpty(tn)) {
            HttpHeaders commonHeaders = HttpClient.getInstance().commonHeaders;
            if (commonHeaders != null) {
                commonHeaders.put("tn", tn);
            }
            headers.put("tn", tn);
        }
    }
}
