// Stand-in for the Adjust SDK's Adjust entry point (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

/**
 * Keeps the SDK state that lives on the device: whether it is started, in the foreground, and the
 * deep links handed to it. Adjust's backend is not reached, so no attribution or deferred deep link
 * ever comes back and the configured listeners are not called.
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
}
