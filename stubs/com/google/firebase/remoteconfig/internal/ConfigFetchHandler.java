// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (firebase-config, not served).
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {

    /**
     * The outcome of one fetch: the configs fetched, or none when the backend said nothing changed.
     */
    public static class FetchResponse {
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
