/*
 * Maps each TaggedEvent to its wrapped event and drops the tag; other inputs throw
 * ClassCastException.
 */
package app.rxbus;

import io.reactivex.functions.Function;

public class PayloadMapper implements Function {

    public PayloadMapper(final RxBus bus) {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ((TaggedEvent) obj).event;
    }

}
