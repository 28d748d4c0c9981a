package bus;

import java.util.HashMap;
import java.util.Map;

import event.LiveEvent;

/**
 * The app's event bus: one {@link LiveEvent} per event name, made on first use and shared by every
 * sender and receiver that asks for that name afterwards.
 */
public final class GamepadSender {

    public static final GamepadSender instance = new GamepadSender();

    private final Map<String, LiveEvent<?>> events = new HashMap<>();

    private GamepadSender() {
    }

    /**
     * Returns the event named name; the type, nullable and autoClear of the first call make it.
     */
    public synchronized LiveEvent<?> create(String name, Class<?> type, boolean nullable, boolean autoClear) {
        LiveEvent<?> event = events.get(name);
        if (event == null) {
            event = new LiveEvent<>(name, nullable, autoClear);
            events.put(name, event);
        }
        return event;
    }
}
