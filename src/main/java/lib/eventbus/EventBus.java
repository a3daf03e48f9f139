package lib.eventbus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide registry of event subscribers, each with its sticky flag.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, Boolean> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber, boolean sticky) {
        subscribers.put(subscriber, sticky);
    }
}
