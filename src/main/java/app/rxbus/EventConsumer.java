/*
 * Adapts an RxBus.EventCallback to an RxJava Consumer by passing each accepted item unchanged to
 * onEvent.
 */
package app.rxbus;

import io.reactivex.functions.Consumer;

public class EventConsumer implements Consumer {
    public final RxBus.EventCallback handler;

    public EventConsumer(final RxBus bus, RxBus.EventCallback handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.onEvent(obj);
    }

}
