// Stand-in for the phone maker's event bus: keeps its registered subscribers (the app posts no events).
package eventbus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Set<Object> subscribers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }
}
