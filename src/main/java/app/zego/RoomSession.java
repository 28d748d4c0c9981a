package app.zego;

import java.util.HashSet;
import java.util.Set;

/** A room the engine is logged into or logging into, with everyone waiting on its state. */
public class RoomSession {
    public RoomEngine.RoomState state;
    /** The engine's error code of the last state change. */
    public int errorCode;
    public Set<RoomEngine.RoomCallback> callbacks = new HashSet<>();

    @Override
    public String toString() {
        return "RoomSession{state=" + state + ", callbacks=" + callbacks.size() + '}';
    }
}
