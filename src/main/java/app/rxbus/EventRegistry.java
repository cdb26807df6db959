package app.rxbus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventRegistry {
  /**
   * Shared cached data.
   */
  public final Map<Object, java.util.List<Disposable>> subscribersByTarget;
  /**
   * Sticky events are keyed by exact payload class. RxBus.post stores at most one per class and
   * tag.
   */
  public final Map<Class, java.util.List<TaggedEvent>> stickyEvents;

  private EventRegistry() {
    subscribersByTarget = new ConcurrentHashMap<>();
    stickyEvents = new ConcurrentHashMap<>();
  }

  public static class EventRegistryHolder {
    public static final EventRegistry INSTANCE = new EventRegistry();
  }

  /**
   * Associates a disposable resource with the specified target object.
   *
   * @param target      the key
   * @param disposable the disposable to be cached.
   */
  public void addSubscriber(Object target, Disposable disposable) {
    // The lock makes the get-then-put atomic. The per-target lists are plain ArrayLists, so every
    // reader must hold the same lock. Duplicate disposables are kept.
    synchronized (subscribersByTarget) {
      java.util.List<Disposable> existing = subscribersByTarget.get(target);
      if (existing == null) {
        existing = new ArrayList<>();
        existing.add(disposable);
        subscribersByTarget.put(target, existing);
      } else {
        existing.add(disposable);
      }
    }
  }

  /**
   * Disposes every subscription registered for the target and forgets the target.
   */
  public void unregister(Object target) {
    synchronized (subscribersByTarget) {
      java.util.List<Disposable> existing = subscribersByTarget.remove(target);
      if (existing != null) {
        for (Disposable disposable : existing) {
          if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
          }
        }
      }
    }
  }

}
