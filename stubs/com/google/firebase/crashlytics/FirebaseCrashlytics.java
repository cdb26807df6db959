// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics, not served).
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the user id and custom keys that a crash report would carry. No report is sent.
 */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> customKeys = new TreeMap<>();
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String identifier) {
        this.userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", "non-fatal (not sent) uid=" + userId + " keys=" + customKeys, throwable);
    }

    synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(customKeys);
    }
}
