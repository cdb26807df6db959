/*
 * Predicate that keeps only TaggedEvent items whose event class and tag both match the values
 * given at construction.
 */
package app.rxbus;

import io.reactivex.functions.Predicate;

public class TagFilter implements Predicate {
    public final String tag;
    public final Class eventClass;

    public TagFilter(final RxBus bus, Class eventClass, String tag) {
        this.eventClass = eventClass;
        this.tag = tag;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return ((TaggedEvent) obj).matches(eventClass, tag);
    }

}
