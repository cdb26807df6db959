package app.rxbus;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Emitter source for emitting sticky event.
 */
public class StickyEventSource implements FlowableOnSubscribe {
    /**
     * Holds the single stored sticky event that is replayed to one new subscriber. eventClass is
     * that event's exact payload class.
     */
    public final TaggedEvent stickyEvent;
    public final Class eventClass;

    public StickyEventSource(final RxBus bus, Class eventClass, TaggedEvent stickyEventObject) {
        this.eventClass = eventClass;
        this.stickyEvent = stickyEventObject;
    }

    /**
     * Replays the stored event to the new subscriber.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        emitter.onNext(stickyEvent.event);
    }

}
