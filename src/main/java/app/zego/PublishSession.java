package app.zego;

import java.util.HashSet;
import java.util.Set;

import im.zego.zegoexpress.constants.ZegoPublisherState;

/** One stream this client publishes, with its publisher state and callbacks. */
public class PublishSession {
    public String streamId;
    public ZegoPublisherState state;
    public Set<RoomEngine.PublishCallback> callbacks = new HashSet<>();

    @Override
    public String toString() {
        return "PublishSession{" + streamId + ", state=" + state + '}';
    }
}
