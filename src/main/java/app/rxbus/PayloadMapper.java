package app.rxbus;

import function.ThrowingFunction;

public class PayloadMapper implements ThrowingFunction {

    public PayloadMapper(final RxBus bus) {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The input is always a TaggedEvent because ofType runs upstream. Only the bare payload
        // goes on.
        return ((TaggedEvent) obj).event;
    }

}
