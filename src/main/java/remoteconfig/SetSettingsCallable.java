package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

    /**
     * When run, passes the captured settings to remoteConfig.setConfigSettingsAsync and always returns null, so only
     * completion or failure reaches the caller.
     */
    public final class SetSettingsCallable implements Callable {
        public final FirebaseRemoteConfig remoteConfig;
        public final FirebaseRemoteConfigSettings settings;

        public SetSettingsCallable(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
            remoteConfig = firebaseRemoteConfig;
            settings = firebaseRemoteConfigSettings;
        }

        @Override
        public final Object call() {
            remoteConfig.setConfigSettingsAsync(settings);
            return null;
        }
    }
