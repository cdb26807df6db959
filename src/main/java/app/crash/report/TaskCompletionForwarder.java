package app.crash.report;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

/** Forwards the completion of one task into a {@link TaskCompletionSource}. */
public final class TaskCompletionForwarder<T> implements Continuation<T, Void> {

  public final TaskCompletionSource<T> completionSource;

  public TaskCompletionForwarder(TaskCompletionSource<T> completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public Void then(Task<T> task) {
    if (task.isSuccessful()) {
      // trySetResult leaves an already-completed source untouched instead of throwing.
      completionSource.trySetResult(task.getResult());
    } else {
      // Expects a failed task to carry an exception; a null one throws NullPointerException here.
      completionSource.trySetException(Objects.requireNonNull(task.getException()));
    }
    // The continuation's own result is always null.
    return null;
  }
}
