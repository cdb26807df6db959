// Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics, not served).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Keeps the user id and logs events locally; the analytics host is not reached, so events are
 * dropped after logging.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void logEvent(String name, Bundle params) {
        Log.v("FA", "dropped (no host): " + name + " uid=" + userId + " " + params);
    }
}
