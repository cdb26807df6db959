/*
 * Success continuation that ignores the preceding task's result and chains
 * remoteConfig.activate(). Activation therefore runs only after that task succeeds, and its task
 * becomes the chain's outcome.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

    public final class ActivateAfterFetch implements SuccessContinuation {
        public final FirebaseRemoteConfig remoteConfig;

        public ActivateAfterFetch(FirebaseRemoteConfig firebaseRemoteConfig) {
            remoteConfig = firebaseRemoteConfig;
        }

        @Override
        public final Task then(Object result) {
            return remoteConfig.activate();
        }
    }
