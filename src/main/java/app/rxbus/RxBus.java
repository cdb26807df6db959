package app.rxbus;

import android.util.Log;

import io.reactivex.processors.FlowableProcessor;

import app.download.AppUtils;

import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.BackpressureStrategy;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A RxJava2 based event bus implementation.
 *
 */
public class RxBus {

    /**
     * Event callback to process the emitted event.
     */
    public static abstract class EventCallback<T> {

        /**
         * Callback function invoked on event emitted.
         *
         * @param event the event emitted.
         */
        public abstract void onEvent(T event);
    }

    public static class RxBusHolder {
        public static final RxBus INSTANCE = new RxBus();
    }

    /**
     * Relays the posted events to the subscribers; it is wrapped in a
     * serialized form unless it already is one.
     */
    public final FlowableProcessor<Object> eventSubject;

    /**
     * The error handler for processing error.
     */
    public final Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) {
            Log.e("RxBus", t.toString());
        }
    };

    private RxBus() {
        FlowableProcessor<Object> processor = PublishProcessor.create();
        // PublishProcessor expects onNext calls one at a time, and the serialized wrapper makes
        // posts from several threads safe.
        eventSubject = processor.toSerialized();
    }

    /**
     * Posts an event and keeps it as a sticky event, unless a sticky event
     * with the same class and tag is already stored. We only accept non-null event.
     *
     * @param event the event payload to be posted.
     * @param tag   the specific tag matched for dispatching.
     */
    public void post(Object event, String tag) {
        AppUtils.requireAllNonNull(event, tag);
        final TaggedEvent taggedPayload = new TaggedEvent(event, tag);
        EventRegistry defaultRegistry = EventRegistry.EventRegistryHolder.INSTANCE;
        Class eventClass = AppUtils.classOf(event);
        // This lock makes the check-then-add atomic against removeStickyEvent and subscribeSticky,
        // which take the same lock.
        synchronized (defaultRegistry.stickyEvents) {
            java.util.List<TaggedEvent> existedEvents = defaultRegistry.stickyEvents.get(eventClass);
            if (existedEvents == null) {
                existedEvents = new ArrayList<>();
                existedEvents.add(new TaggedEvent(event, tag));
                defaultRegistry.stickyEvents.put(eventClass, existedEvents);
            } else {
                // The scan runs from the end. At most one entry can match, because a second one
                // for the same pair is never added.
                int i = existedEvents.size();
                boolean eventOfSameTagExisted = false;
                while (--i >= 0) {
                    if (existedEvents.get(i).matches(eventClass, tag)) {
                        eventOfSameTagExisted = true;
                        break;
                    }
                }
                // Only the first event per class and tag is stored. A later post with the same
                // pair is still emitted live but does not replace it, so new sticky subscribers
                // get the older payload.
                if (eventOfSameTagExisted) {
                    Log.w("RxBus", "The sticky event already added.");
                } else {
                    existedEvents.add(new TaggedEvent(event, tag));
                }
            }
        }
        // The event is emitted outside the lock, so subscribers never run while holding
        // stickyEvents.
        eventSubject.onNext(taggedPayload);
    }

    /**
     * Removes a sticky event based payload.
     * We only accept non-null event.
     *
     * @param event the event payload to be removed.
     * @param tag   the specific tag matched for dispatching.
     */
    public void removeStickyEvent(Object event, String tag) {
        AppUtils.requireAllNonNull(event, tag);
        EventRegistry defaultRegistry = EventRegistry.EventRegistryHolder.INSTANCE;
        Class eventClass = AppUtils.classOf(event);
        synchronized (defaultRegistry.stickyEvents) {
            java.util.List<TaggedEvent> existedEvents = defaultRegistry.stickyEvents.get(eventClass);
            if (existedEvents != null) {
                int i = existedEvents.size();
                // The payload is used only for its class, so any event of the same class and tag
                // removes the stored one.
                while (--i >= 0) {
                    if (existedEvents.get(i).matches(eventClass, tag)) {
                        existedEvents.remove(i);
                        break;
                    }
                }
                // Empty lists are dropped so that the map keeps no classes without sticky events.
                if (existedEvents.size() == 0) {
                    defaultRegistry.stickyEvents.remove(eventClass);
                }
            }
        }
    }

    /**
     * Subscribes to receive sticky events. The sticky event will be add to the emitted sequences
     * if it has already been posted before.
     *
     * @param target        the target to be subscribed with
     * @param tag           the tag of the object of <code>T</code>.
     * @param eventCallback the callback to process the emitted events.
     * @param <T>           the type of the object.
     */
    public <T> void subscribeSticky(Object target, String tag,
                                    final EventCallback<T> eventCallback) {
        AppUtils.requireAllNonNull(target, tag, eventCallback);
        // The event class comes from the callback's type argument. An anonymous subclass of the
        // abstract EventCallback has no generic interfaces, so its superclass is used. A raw
        // callback fails the ParameterizedType cast.
        Type[] interfaceTypes = eventCallback.getClass().getGenericInterfaces();
        Type objectType = interfaceTypes.length == 1 ? interfaceTypes[0]
                : eventCallback.getClass().getGenericSuperclass();
        Type typeArgument = ((ParameterizedType) objectType).getActualTypeArguments()[0];
        // Parameterized type arguments reduce to their raw class, so List<String> becomes List.
        while (typeArgument instanceof ParameterizedType) {
            typeArgument = ((ParameterizedType) typeArgument).getRawType();
        }
        String fullClassName = typeArgument.toString();
        // Type.toString on a Class gives "class x.Y" or "interface x.Y". Stripping the 6- or
        // 10-character prefix leaves the name for Class.forName.
        if (fullClassName.startsWith("class ")) {
            fullClassName = fullClassName.substring(6);
        } else if (fullClassName.startsWith("interface ")) {
            fullClassName = fullClassName.substring(10);
        }

        Class cbClass = null;
        try {
            // cbClass stays null when the name cannot be loaded.
            cbClass = Class.forName(fullClassName);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        EventConsumer eventConsumer = new EventConsumer(this, eventCallback);

        // Checks whether there are sticky events for current object, if any,
        // creates a new disposable, using the StickyEventSource, for emitting
        // previous sticky event into the sequence.
        TaggedEvent stickyEvent = null;
        EventRegistry defaultRegistry = EventRegistry.EventRegistryHolder.INSTANCE;
        synchronized (defaultRegistry.stickyEvents) {
            // Only the exact callback class is looked up, and only the entry with the same tag is
            // replayed.
            java.util.List<TaggedEvent> existedEvents = defaultRegistry.stickyEvents.get(cbClass);
            if (existedEvents != null) {
                int i = existedEvents.size();
                while (--i >= 0) {
                    if (existedEvents.get(i).matches(cbClass, tag)) {
                        stickyEvent = existedEvents.get(i);
                        break;
                    }
                }
            }
        }

        if (stickyEvent != null) {
            // The sticky replay is subscribed before the live flow, as a separate disposable under
            // the same target.
            FlowableOnSubscribe emitterSource = new StickyEventSource(this, cbClass, stickyEvent);
            BackpressureStrategy strategy = BackpressureStrategy.LATEST;
            int bufferSize = Flowable.bufferSize();
            Objects.requireNonNull(strategy, "mode is null");
            Disposable disposable = AppUtils.subscribeLambda(
                    Flowable.create(emitterSource, strategy),
                    eventConsumer, errorHandler);
            EventRegistry.EventRegistryHolder.INSTANCE.addSubscriber(target, disposable);
        } else {
            Log.w("RxBus", "sticky event is empty.");
        }

        // Creates an event flow that keeps the subsequent upstream events matching the
        // class and tag, unwraps their payloads and casts them to the callback's class.
        Flowable eventFlowable = eventSubject.ofType(TaggedEvent.class);
        // The live flow keeps only TaggedEvents of this class and tag, unwraps them and casts each
        // payload to cbClass.
        TagFilter tagFilter = new TagFilter(this, cbClass, tag);
        Flowable eventFlowableFiltered = eventFlowable.filter(tagFilter);
        PayloadMapper payloadMapper = new PayloadMapper(this);
        Flowable payloadFlowable = eventFlowableFiltered.map(payloadMapper);
        Objects.requireNonNull(cbClass, "clazz is null");

        Disposable disposable = AppUtils.subscribeLambda(
                payloadFlowable.cast(cbClass),
                eventConsumer,
                errorHandler
        );

        EventRegistry.EventRegistryHolder.INSTANCE.addSubscriber(target, disposable);
    }


    /**
     * Observe all the encoded events.
     *
     * @return an encoded payload receiving flow.
     */
    public Flowable<CodedPayload> observeEvents() {
        FlowableProcessor<Object> subject = eventSubject;
        // The constructor already made eventSubject serialized, so it is used as is. Only
        // CodedPayload items pass, so TaggedEvents from post are filtered out.
        return subject.toSerialized()
                .ofType(CodedPayload.class);
    }
}
