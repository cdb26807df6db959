/*
 * Continuation that ignores its argument and returns the result of the task captured at
 * construction. getResult throws if that task is unfinished or failed.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

    public final class InfoResultExtractor implements Continuation {
        public final Task task;

        public InfoResultExtractor(Task task) {
            this.task = task;
        }

        @Override
        public final Object then(Task task) {
            return this.task.getResult();
        }
    }
