// Stand-in for the phone maker's event bus: the app registers its screens but posts no events, so nothing is delivered.
package eventbus;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
    }
}
