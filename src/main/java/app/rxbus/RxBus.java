package app.rxbus;

import f.a.d1.e_2;
import f.a.d1.i_2;
import f.a.v0.o;
import f.a.v0.r;
import f.a.z;

public class RxBus {
    private final i_2<Object> subject;

    /**
     * volatile is required for the double-checked locking below, so another thread never sees a
     * half-built instance.
     */
    private static volatile RxBus instance = null;

    private RxBus() {
        subject = e_2.m8().k8();
    }

    public static RxBus getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building one.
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
        return subject.i8();
    }

    /**
     * The payload is wrapped with its code so observeMessage can select it by code.
     */
    public void postMessage(int code, Object object) {
        subject.onNext(new BusMessage(code, object));
    }

    public void post(Object object) {
        subject.onNext(object);
    }
    public z<Object> asObservable() {
        return subject;
    }
    public <T> z<T> observeMessage(final int code, final Class<T> eventType) {
        return subject.c4(BusMessage.class).f2(new r<BusMessage>() {
            @Override
            public boolean test(BusMessage rxBusBaseMessage) throws Exception {
                // Both the code and the payload type must match. A null payload never passes,
                // because isInstance(null) is false.
                return rxBusBaseMessage.getCode() == code && eventType.isInstance(rxBusBaseMessage.getObject());
            }
        }).y3(new o<BusMessage, Object>() {
            @Override
            public Object apply(BusMessage rxBusBaseMessage) throws Exception {
                return rxBusBaseMessage.getObject();
            }
        }).V(eventType);
    }
    public <T> z<T> observe(Class<T> eventType) {
        return subject.c4(eventType);
    }
}
