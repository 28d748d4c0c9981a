package app.mivedor;

import java.util.HashSet;
import java.util.Set;

/** A room the engine is logged into or logging into, with everyone waiting on its state. */
public class RoomSession {
    public RoomEngine.RoomState state;
    public Set<RoomEngine.RoomCallback> callbacks = new HashSet<>();

    @Override
    public String toString() {
        return "RoomSession{state=" + state + ", callbacks=" + callbacks.size() + '}';
    }
}
