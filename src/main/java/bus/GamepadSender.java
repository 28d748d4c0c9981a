package bus;

import java.util.HashMap;
import java.util.Map;

import event.LiveEvent;

/** The app's event bus: one LiveEvent per key, made on first use and shared by all callers. */
public class GamepadSender {
    public static final GamepadSender instance = new GamepadSender();

    private final Map<String, LiveEvent<?>> events = new HashMap<>();

    /** The channel for key; type and the cross-process flag only describe it, sticky is kept. */
    public synchronized LiveEvent<?> create(String key, Class<?> type, boolean sticky, boolean crossProcess) {
        LiveEvent<?> event = events.get(key);
        if (event == null) {
            event = new LiveEvent<>(key, sticky);
            events.put(key, event);
        }
        return event;
    }
}
