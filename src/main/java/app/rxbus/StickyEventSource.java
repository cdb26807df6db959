package app.rxbus;

import rx.EmitterSource;

/**
 * Emitter source for emitting sticky event.
 */
public class StickyEventSource implements EmitterSource {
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

}
