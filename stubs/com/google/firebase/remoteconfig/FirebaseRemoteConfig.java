// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not served).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds fetched and active values in memory. No backend is reachable, so nothing is ever
 * fetched; activate moves fetched values to active when there are any.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private ConfigContainer fetched;
    private ConfigContainer active;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Succeeds with true when fetched values newer than the active ones were activated.
     */
    public synchronized Task<Boolean> activate() {
        if (fetched == null || (active != null && fetched.getFetchTime() <= active.getFetchTime())) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /**
     * Drops the fetched and active values and the settings.
     */
    public synchronized Task<Void> reset() {
        fetched = null;
        active = null;
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        return Tasks.forResult(null);
    }

    public synchronized Map<String, String> getAll() {
        return active == null ? Collections.<String, String>emptyMap() : new HashMap<>(active.getConfigs());
    }
}
