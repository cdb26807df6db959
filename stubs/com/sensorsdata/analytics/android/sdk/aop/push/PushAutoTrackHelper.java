// Stand-in for Sensors Analytics' PushAutoTrackHelper (SensorsAnalyticsSDK, not served).
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push hooks the Sensors plugin weaves in: marks notification intents so that opening one from
 * the notification is tracked as $AppPushClick.
 */
public class PushAutoTrackHelper {
    private static final String EXTRA = "SA_PUSH_NOTIFICATION";

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        if (intent != null) {
            intent.putExtra(EXTRA, requestCode);
        }
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
                                                    Intent intent, int flags) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA)) {
            return;
        }
        intent.removeExtra(EXTRA);
        try {
            JSONObject properties = new JSONObject();
            if (activity instanceof Activity) {
                properties.put("$screen_name", activity.getClass().getName());
            }
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (JSONException ignored) {
            // not reached: only strings are put
        }
    }
}
