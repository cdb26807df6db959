package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

    /**
     * Runs remoteConfig.reset() and always yields null; only success or an exception matters.
     */
    public final class FetchInitCallable implements Callable {
        public final FirebaseRemoteConfig remoteConfig;

        public FetchInitCallable(FirebaseRemoteConfig firebaseRemoteConfig) {
            remoteConfig = firebaseRemoteConfig;
        }

        @Override
        public final Object call() {
            remoteConfig.reset();
            return null;
        }
    }
