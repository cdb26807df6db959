// Stand-in for Sensors Analytics' SensorsDataAPI (SensorsAnalyticsSDK, not served).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the anonymous and login ids, the super properties and the profile, and builds each event
 * with them. The receiving server is not reachable here, so built events stay in the local queue
 * (at most MAX_CACHE, the oldest dropped first), as the SDK keeps what its upload could not send.
 */
public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final String PREFS = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI";
    private static volatile SensorsDataAPI instance;

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private static final int MAX_CACHE = 1000;
    private final ArrayDeque<JSONObject> unsent = new ArrayDeque<>();
    private SharedPreferences prefs;
    private SAConfigOptions options;
    private String anonymousId;
    private String loginId;

    private SensorsDataAPI() {
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        SensorsDataAPI api = sharedInstance();
        synchronized (api) {
            api.options = configOptions;
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            api.prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            api.anonymousId = api.prefs.getString("anonymous_id", null);
            if (api.anonymousId == null) {
                api.anonymousId = UUID.randomUUID().toString();
                api.prefs.edit().putString("anonymous_id", api.anonymousId).apply();
            }
            api.loginId = api.prefs.getString("login_id", null);
        }
    }

    public static SensorsDataAPI sharedInstance() {
        if (instance == null) {
            synchronized (SensorsDataAPI.class) {
                if (instance == null) {
                    instance = new SensorsDataAPI();
                }
            }
        }
        return instance;
    }

    public synchronized String getAnonymousId() {
        if (anonymousId == null) {
            anonymousId = UUID.randomUUID().toString();
        }
        return anonymousId;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    /**
     * Only stores the id, while the Sensors SDK also rejects an empty id and records a
     * track_signup ($SignUp) event when the id changes.
     */
    public synchronized void login(String loginId) {
        this.loginId = loginId;
        if (prefs != null) {
            prefs.edit().putString("login_id", loginId).apply();
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            merge(superProperties, properties);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void profileSet(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            merge(profile, properties);
            send("profile_set", null, properties);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    /**
     * The event name is not checked here, while the Sensors SDK rejects names that are not valid
     * identifiers or are reserved.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject all = new JSONObject();
            merge(all, superProperties);
            if (properties != null) {
                merge(all, properties);
            }
            send("track", eventName, all);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    private void send(String type, String event, JSONObject properties) throws JSONException {
        // Builds only type, event, ids, time and properties, while the Sensors SDK also adds lib
        // details and preset properties such as $os and $app_version.
        JSONObject data = new JSONObject();
        data.put("type", type);
        if (event != null) {
            data.put("event", event);
        }
        data.put("distinct_id", loginId != null ? loginId : getAnonymousId());
        data.put("anonymous_id", getAnonymousId());
        data.put("time", System.currentTimeMillis());
        data.put("properties", properties);
        // No server can be reached: the event stays queued, as after a failed upload.
        if (unsent.size() >= MAX_CACHE) {
            unsent.removeFirst();
        }
        unsent.addLast(data);
        if (options != null && options.logEnabled) {
            Log.i(TAG, "queued (no server): " + data);
        }
    }

    /**
     * The events built so far that no upload has taken, oldest first.
     */
    public synchronized List<JSONObject> getUnsentEvents() {
        return new ArrayList<>(unsent);
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
