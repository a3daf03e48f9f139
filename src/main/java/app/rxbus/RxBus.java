/*
 * A process-wide event bus built on one serialized PublishSubject. Posts go out through onNext to
 * every current subscriber, and the observe methods narrow that single stream by type or by
 * message code. The subject is hot, so a subscriber receives only items posted after it
 * subscribes, and nothing is buffered or replayed.
 */
package app.rxbus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class RxBus {
    private final Subject<Object> subject;

    private static volatile RxBus instance = null;

    private RxBus() {
        // toSerialized lets several threads call onNext on the shared subject without their
        // emissions interleaving.
        subject = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        // Double-checked locking. Because the field is volatile, a thread that skips the lock
        // still sees a fully built instance.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public boolean hasSubscribers() {
        return subject.hasObservers();
    }

    public void postMessage(int code, Object object) {
        subject.onNext(new BusMessage(code, object));
    }

    public void post(Object object) {
        subject.onNext(object);
    }
    public Observable<Object> asObservable() {
        return subject;
    }
    /**
     * Keeps only BusMessage items whose code matches and whose payload is an instance of
     * eventType, so the final cast cannot fail. A null payload is dropped because isInstance(null)
     * is false.
     */
    public <T> Observable<T> observeMessage(final int code, final Class<T> eventType) {
        return subject.ofType(BusMessage.class).filter(new Predicate<BusMessage>() {
            @Override
            public boolean test(BusMessage rxBusBaseMessage) throws Exception {
                return rxBusBaseMessage.getCode() == code && eventType.isInstance(rxBusBaseMessage.getObject());
            }
        }).map(new Function<BusMessage, Object>() {
            @Override
            public Object apply(BusMessage rxBusBaseMessage) throws Exception {
                return rxBusBaseMessage.getObject();
            }
        }).cast(eventType);
    }
    public <T> Observable<T> observe(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
