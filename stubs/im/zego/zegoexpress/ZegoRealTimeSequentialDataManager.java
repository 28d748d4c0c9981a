// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): ordered real-time data in one room.
// A manager broadcasts data streams and subscribes to others; what it sends on a stream it
// broadcasts reaches every other manager in the room subscribed to that stream id, in order, on
// the main thread. Broadcast state is reported through the engine's onPublisherStateUpdate.
package im.zego.zegoexpress;

import android.util.Log;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;
import im.zego.zegoexpress.constants.ZegoPublisherState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ZegoRealTimeSequentialDataManager {
    private static final String TAG = "ZegoRealTimeData";

    final ZegoExpressEngine engine;
    final String roomId;
    private IZegoRealTimeSequentialDataEventHandler eventHandler;
    private final Set<String> broadcasting = new LinkedHashSet<>();

    ZegoRealTimeSequentialDataManager(ZegoExpressEngine engine, String roomId) {
        this.engine = engine;
        this.roomId = roomId;
    }

    public void setEventHandler(IZegoRealTimeSequentialDataEventHandler handler) {
        synchronized (InProcessRooms.LOCK) {
            eventHandler = handler;
        }
    }

    public void startBroadcasting(String streamID) {
        synchronized (InProcessRooms.LOCK) {
            if (!engine.isInRoom(roomId)) {
                publisherState(streamID, ZegoPublisherState.NO_PUBLISH, ZegoExpressEngine.ERROR_ROOM_NOT_LOGGED_IN);
                return;
            }
            InProcessRooms.Room room = InProcessRooms.room(roomId);
            ZegoRealTimeSequentialDataManager owner = room.broadcasters.get(streamID);
            if (owner != null && owner != this) {
                publisherState(streamID, ZegoPublisherState.NO_PUBLISH, ZegoExpressEngine.ERROR_STREAM_ID_IN_USE);
                return;
            }
            if (owner == null) {
                publisherState(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0);
                room.broadcasters.put(streamID, this);
                broadcasting.add(streamID);
            }
            publisherState(streamID, ZegoPublisherState.PUBLISHING, 0);
        }
    }

    public void stopBroadcasting(String streamID) {
        synchronized (InProcessRooms.LOCK) {
            if (!broadcasting.remove(streamID)) return;
            InProcessRooms.Room room = InProcessRooms.ROOMS.get(roomId);
            if (room != null) {
                room.broadcasters.remove(streamID);
                InProcessRooms.dropIfEmpty(room);
            }
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH, 0);
        }
    }

    public void startSubscribing(String streamID) {
        synchronized (InProcessRooms.LOCK) {
            Map<String, Set<ZegoRealTimeSequentialDataManager>> subscribers = InProcessRooms.room(roomId).subscribers;
            Set<ZegoRealTimeSequentialDataManager> set = subscribers.get(streamID);
            if (set == null) {
                set = new LinkedHashSet<>();
                subscribers.put(streamID, set);
            }
            set.add(this);
        }
    }

    public void stopSubscribing(String streamID) {
        synchronized (InProcessRooms.LOCK) {
            InProcessRooms.Room room = InProcessRooms.ROOMS.get(roomId);
            if (room == null) return;
            Set<ZegoRealTimeSequentialDataManager> set = room.subscribers.get(streamID);
            if (set != null && set.remove(this) && set.isEmpty()) room.subscribers.remove(streamID);
            InProcessRooms.dropIfEmpty(room);
        }
    }

    /** The callback gets 0 once the data is handed to the subscribers, or an error code. */
    public void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback callback) {
        synchronized (InProcessRooms.LOCK) {
            if (!broadcasting.contains(streamID)) {
                if (callback != null) engine.main.post(() -> callback.onRealTimeSequentialDataSent(ZegoExpressEngine.ERROR_NOT_BROADCASTING));
                return;
            }
            Set<ZegoRealTimeSequentialDataManager> set = InProcessRooms.room(roomId).subscribers.get(streamID);
            if (set != null) {
                for (ZegoRealTimeSequentialDataManager subscriber : set) {
                    if (subscriber != this) subscriber.receive(data.clone(), streamID);
                }
            }
            if (callback != null) engine.main.post(() -> callback.onRealTimeSequentialDataSent(0));
        }
    }

    private void receive(byte[] data, String streamID) {
        engine.main.post(() -> {
            IZegoRealTimeSequentialDataEventHandler handler;
            synchronized (InProcessRooms.LOCK) {
                handler = eventHandler;
            }
            if (handler == null) return;
            try {
                handler.onReceiveRealTimeSequentialData(this, data, streamID);
            } catch (Exception e) {
                Log.w(TAG, "data on " + streamID + " dropped by its handler: " + e);
            }
        });
    }

    /** Ends this manager's broadcasts, as leaving the room does. */
    void endBroadcasts() {
        for (String streamID : new ArrayList<>(broadcasting)) stopBroadcasting(streamID);
    }

    /** Ends the broadcasts and subscriptions; the manager is gone from its engine afterwards. */
    void release() {
        synchronized (InProcessRooms.LOCK) {
            endBroadcasts();
            InProcessRooms.Room room = InProcessRooms.ROOMS.get(roomId);
            if (room != null) {
                Iterator<Set<ZegoRealTimeSequentialDataManager>> it = room.subscribers.values().iterator();
                while (it.hasNext()) {
                    Set<ZegoRealTimeSequentialDataManager> set = it.next();
                    if (set.remove(this) && set.isEmpty()) it.remove();
                }
                InProcessRooms.dropIfEmpty(room);
            }
            engine.dataManagers.remove(this);
            eventHandler = null;
        }
    }

    private void publisherState(String streamID, ZegoPublisherState state, int errorCode) {
        engine.post(h -> h.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject()));
    }
}
