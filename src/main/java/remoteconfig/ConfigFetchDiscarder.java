/*
 * Reusable success continuation for fetch results. The value is cast to
 * ConfigFetchHandler.FetchResponse, its contents are dropped, and a task already completed with
 * null is returned, so a wrong type fails the chain.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class ConfigFetchDiscarder implements SuccessContinuation {
        public static final ConfigFetchDiscarder INSTANCE = new ConfigFetchDiscarder();

        @Override
        public final Task then(Object fetchResponse) {
            ConfigFetchHandler.FetchResponse fetchResponse2 = (ConfigFetchHandler.FetchResponse) fetchResponse;
            return Tasks.forResult((Object) null);
        }
    }
