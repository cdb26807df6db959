package app.crash.report;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/** A {@link Continuation} that counts down a {@link CountDownLatch}. */
public final class CountDownContinuation<T> implements Continuation<T, Void> {

  public final CountDownLatch latch;

  public CountDownContinuation(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public Void then(Task<T> task) {
    // Counts down on success, failure or cancellation alike; the task's result is never read.
    latch.countDown();
    return null;
  }
}
