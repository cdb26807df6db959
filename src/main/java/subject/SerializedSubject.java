/*
 * Wraps a subject so its Observer methods can be called from several threads while the wrapped
 * subject still receives one call at a time. A caller that finds no emission in progress claims
 * the emitting flag under the lock and forwards directly. A caller that finds one in progress
 * appends a NotificationLite wrapper to the queue and returns, leaving the emitting thread to
 * replay it through drainLoop and test. The volatile done flag is set by the first onComplete or
 * onError and makes later calls no-ops.
 */
package subject;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedSubject<T> extends SubjectBase<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
   /**
    * emitting and queue are only read and written inside synchronized(this); emitting stays true
    * while one thread owns delivery.
    */
   public boolean emitting;
   public AppendOnlyLinkedArrayList<Object> queue;
   /**
    * done is volatile so the early checks outside the lock see termination without synchronizing.
    */
   public volatile boolean done;
   public final SubjectBase<T> actual;

   public SerializedSubject(SubjectBase<T> actual) {
      this.actual = actual;
   }

   @Override
   protected void subscribeActual(Observer<? super T> observer) {
      this.actual.subscribe(observer);
   }

   // Replays queued notifications until no more are pending
   public void drainLoop() {
      while (true) {
         AppendOnlyLinkedArrayList<Object> pending;
         synchronized (this) {
            pending = this.queue;
            if (pending == null) {
               this.emitting = false;
               return;
            }
            // The queue is detached under the lock and replayed outside it, so other threads can
            // keep queueing meanwhile; the loop then picks up anything they added.
            this.queue = null;
         }
         // forEachWhile stops as soon as test returns true, which acceptFull does for a complete
         // or error notification.
         pending.forEachWhile(this);
      }
   }

   @Override
   public void onComplete() {
      // Cheap check outside the lock, repeated inside because another thread may terminate in
      // between.
      if (this.done) {
         return;
      }
      synchronized (this) {
         if (this.done) {
            return;
         }
         this.done = true;
         if (this.emitting) {
            AppendOnlyLinkedArrayList<Object> pending = this.queue;
            if (pending == null) {
               pending = new AppendOnlyLinkedArrayList<>(4);
               this.queue = pending;
            }
            // While another thread emits, completion is queued behind earlier items so they reach
            // the subject first.
            pending.add(NotificationLite.complete());
            return;
         }
         this.emitting = true;
      }
      // No drain follows, since nothing may be delivered after completion.
      this.actual.onComplete();
   }

   @Override
   public void onError(Throwable error) {
      // An error after termination goes to RxJavaPlugins.onError so it is not silently lost.
      if (this.done) {
         RxJavaPlugins.onError(error);
         return;
      }
      int alreadyDone;
      synchronized (this) {
         boolean wasDone = this.done;
         alreadyDone = 0;
         if (wasDone) {
            alreadyDone = 1;
         } else {
            this.done = true;
            if (this.emitting) {
               AppendOnlyLinkedArrayList<Object> pending = this.queue;
               if (pending == null) {
                  pending = new AppendOnlyLinkedArrayList<>(4);
                  this.queue = pending;
               }
               Object notification = NotificationLite.error(error);
               // The error takes the first slot of the queue
               pending.setFirst(notification);
               return;
            }
            this.emitting = true;
         }
      }
      // alreadyDone is set when another thread terminated between the check outside the lock and
      // the one inside it.
      if (alreadyDone != 0) {
         RxJavaPlugins.onError(error);
         return;
      }
      this.actual.onError(error);
   }

   @Override
   public void onNext(T value) {
      if (this.done) {
         return;
      }
      synchronized (this) {
         if (this.done) {
            return;
         }
         if (this.emitting) {
            AppendOnlyLinkedArrayList<Object> pending = this.queue;
            if (pending == null) {
               pending = new AppendOnlyLinkedArrayList<>(4);
               this.queue = pending;
            }
            pending.add(NotificationLite.next(value));
            return;
         }
         this.emitting = true;
      }
      // After forwarding, drainLoop delivers whatever other threads queued during the call and
      // finally clears emitting.
      this.actual.onNext(value);
      this.drainLoop();
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // dispose starts at 1, so a disposable that arrives after termination is disposed instead of
      // forwarded.
      boolean wasDone = this.done;
      int dispose = 1;
      if (!wasDone) {
         synchronized (this) {
            if (!this.done) {
               if (this.emitting) {
                  AppendOnlyLinkedArrayList<Object> pending = this.queue;
                  if (pending == null) {
                     pending = new AppendOnlyLinkedArrayList<>(4);
                     this.queue = pending;
                  }
                  pending.add(NotificationLite.disposable(disposable));
                  return;
               }
               this.emitting = true;
               dispose = 0;
            }
         }
      }
      if (dispose != 0) {
         disposable.dispose();
      } else {
         this.actual.onSubscribe(disposable);
         this.drainLoop();
      }
   }

   @Override
   public boolean test(Object notification) {
      // acceptFull dispatches each queued next, error, complete or disposable notification to
      // actual and returns true for the terminal ones.
      return NotificationLite.acceptFull(notification, this.actual);
   }
}
