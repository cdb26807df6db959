/*
 * Turns the asynchronous settings update into a blocking call meant for a background executor.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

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
            try {
                // Tasks.await blocks the thread until the update finishes, and it throws if called
                // on the main thread.
                Tasks.await(remoteConfig.setConfigSettingsAsync(settings));
            } catch (ExecutionException e) {
                // Rethrows the underlying cause so callers see the original failure rather than
                // the ExecutionException wrapper.
                throw new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so code further up the stack can
                // still observe the interruption.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            return null;
        }
    }
