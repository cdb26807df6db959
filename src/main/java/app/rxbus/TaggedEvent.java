package app.rxbus;

import app.download.AppUtils;

/**
 * Tagged event used to dispatch events to the handler.
 */
public final class TaggedEvent {
    /**
     * The payload of the tagged payload.
     */
    public Object event;

    /**
     * The tag of the tagged payload.
     */
    public String tag;

    public TaggedEvent(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    /**
     * Checks whether this tagged event has the specified class and tag name.
     *
     * @param expectedClazz the expected event class for comparison.
     * @param expectedTag   the expected tag name for comparison.
     * @return <code>true</code> if the expected class and tag are matched.
     */
    public boolean matches(Class expectedClazz, String expectedTag) {
        // Both comparisons treat two nulls as equal. The class must match exactly, so an event of
        // a subclass is not delivered to a callback typed with its superclass.
        Class eventClass = AppUtils.classOf(event);
        boolean classMatched = (eventClass == expectedClazz) ||
                (eventClass != null && eventClass.equals(expectedClazz));
        // Tags compare by value and are case-sensitive.
        boolean tagMatched = (tag == expectedTag) || (tag != null && tag.equals(expectedTag));
        return classMatched && tagMatched;
    }

    @Override
    public String toString() {
        return "event: " + event + ", tag: " + tag;
    }
}
