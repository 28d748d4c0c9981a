package app.zego;

import java.util.HashSet;
import java.util.Set;

import im.zego.zegoexpress.constants.ZegoPlayerState;

/** One stream this client plays: its room, player state, callbacks and last video size. */
public class PlayerSession {
    public String streamId;
    public String roomId;
    public ZegoPlayerState state;
    public Set<RoomEngine.PlayerCallback> callbacks = new HashSet<>();
    public int width;
    public int height;

    @Override
    public String toString() {
        return "PlayerSession{" + streamId + " in " + roomId + ", state=" + state + ", " + width + "x" + height + '}';
    }
}
