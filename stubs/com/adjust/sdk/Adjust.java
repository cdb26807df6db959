// Stand-in for the Adjust SDK's Adjust entry point (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the SDK state that lives on the device: whether it is started, in the foreground, and the
 * deep links handed to it. Adjust's backend is not reached, so an attribution or a deferred deep
 * link comes back only when a host hands one in (receiveAttribution, receiveDeferredDeeplink), as
 * the backend's answer would.
 */
public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static boolean resumed;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (config != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    /**
     * Records the deep link that opened the app, as the SDK does before sending it as a click.
     */
    public static void appWillOpenUrl(Uri url, Context context) {
        if (url == null || context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("deeplink_url", url.toString())
                .putLong("deeplink_click_time", System.currentTimeMillis()).apply();
    }

    /**
     * The backend's attribution for this install: kept and handed to the attribution listener on
     * the main thread.
     */
    public static void receiveAttribution(final AdjustAttribution attribution) {
        final AdjustConfig current = config;
        if (current == null || attribution == null) {
            return;
        }
        current.context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).edit()
                .putString("attribution", attribution.toString()).apply();
        if (current.onAttributionChangedListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onAttributionChangedListener.onAttributionChanged(attribution);
                }
            });
        }
    }

    /**
     * The backend's deferred deep link: the deep link listener decides; when it returns true (or
     * none is set) the SDK opens the link itself.
     */
    public static void receiveDeferredDeeplink(final Uri deeplink) {
        final AdjustConfig current = config;
        if (current == null || deeplink == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current.onDeeplinkResponseListener != null
                        && !current.onDeeplinkResponseListener.launchReceivedDeeplink(deeplink)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, deeplink)
                        .setPackage(current.context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                current.context.startActivity(intent);
            }
        });
    }
}
