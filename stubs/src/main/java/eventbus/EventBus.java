// Stand-in for the phone maker's event bus: it keeps the screens that the app registers, but the app posts no events, so nothing is delivered.
package eventbus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Set<Object> subscribers = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Device check for tests: whether the bus still holds this subscriber. */
    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }
}
