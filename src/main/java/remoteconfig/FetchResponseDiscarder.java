/*
 * Discards a fetch response in a task chain through its shared INSTANCE. Input that is not a
 * FetchResponse makes the chain fail with ClassCastException. Otherwise the next step gets an
 * already completed task whose result is null.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResponseDiscarder implements SuccessContinuation {
        public static final FetchResponseDiscarder INSTANCE = new FetchResponseDiscarder();

        @Override
        public final Task then(Object fetchResponse) {
            ConfigFetchHandler.FetchResponse fetchResponse2 = (ConfigFetchHandler.FetchResponse) fetchResponse;
            return Tasks.forResult((Object) null);
        }
    }
