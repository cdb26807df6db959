package app.crash.report;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

/** Forwards the completion of one task into a {@link TaskCompletionSource}. */
public final class TaskCompletionForwarderCopy<T> implements Continuation<T, Void> {

  public final TaskCompletionSource<T> completionSource;

  public TaskCompletionForwarderCopy(TaskCompletionSource<T> completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public Void then(Task<T> task) {
    if (task.isSuccessful()) {
      // trySetResult does not throw when the source was already completed elsewhere.
      completionSource.trySetResult(task.getResult());
    } else {
      // A failed task must carry an exception; a null one throws NullPointerException here.
      completionSource.trySetException(Objects.requireNonNull(task.getException()));
    }
    // The continuation itself always yields null.
    return null;
  }
}
