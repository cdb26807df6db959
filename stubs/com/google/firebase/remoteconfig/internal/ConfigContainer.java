// Stand-in for Firebase Remote Config's internal ConfigContainer (firebase-config, not served).
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One set of config values with the time it was fetched.
 */
public class ConfigContainer {
    private final Map<String, String> configs;
    private final long fetchTime;

    public ConfigContainer(Map<String, String> configs, long fetchTime) {
        this.configs = new HashMap<>(configs);
        this.fetchTime = fetchTime;
    }

    public Map<String, String> getConfigs() {
        return Collections.unmodifiableMap(configs);
    }

    public long getFetchTime() {
        return fetchTime;
    }
}
