/*
 * Shared success continuation that casts the incoming value to ConfigContainer and then completes
 * with null, leaving only success or failure. A value of another type fails the chain with
 * ClassCastException.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigContainerDiscarder implements SuccessContinuation {
        public static final ConfigContainerDiscarder INSTANCE = new ConfigContainerDiscarder();

        @Override
        public final Task then(Object configContainer) {
            ConfigContainer configContainer2 = (ConfigContainer) configContainer;
            return Tasks.forResult((Object) null);
        }
    }
