// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the media service's side, kept in
// this process. Rooms with their users, published streams and real-time data streams live here;
// every engine of the process (the app's and any in-process peer's) reads and changes them under
// LOCK. Nothing comes from a server.
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class InProcessRooms {
    static final Object LOCK = new Object();
    /** Every engine not yet destroyed, in creation order. */
    static final Set<ZegoExpressEngine> ENGINES = new LinkedHashSet<>();
    static final Map<String, Room> ROOMS = new HashMap<>();

    private InProcessRooms() {
    }

    static final class Member {
        final ZegoExpressEngine engine;
        final ZegoUser user;
        final boolean notifyUsers;

        Member(ZegoExpressEngine engine, ZegoUser user, boolean notifyUsers) {
            this.engine = engine;
            this.user = user;
            this.notifyUsers = notifyUsers;
        }
    }

    static final class Stream {
        final String roomId;
        final ZegoExpressEngine publisher;
        final ZegoPublishChannel channel;
        final ZegoStream info;

        Stream(String roomId, ZegoExpressEngine publisher, ZegoPublishChannel channel, ZegoStream info) {
            this.roomId = roomId;
            this.publisher = publisher;
            this.channel = channel;
            this.info = info;
        }
    }

    static final class Room {
        final String id;
        final Map<ZegoExpressEngine, Member> members = new LinkedHashMap<>();
        final Map<String, Stream> streams = new LinkedHashMap<>();
        /** Real-time data streams: stream id to the manager that broadcasts it. */
        final Map<String, ZegoRealTimeSequentialDataManager> broadcasters = new HashMap<>();
        /** Real-time data streams: stream id to the managers subscribed to it. */
        final Map<String, Set<ZegoRealTimeSequentialDataManager>> subscribers = new HashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    static Room room(String roomId) {
        Room room = ROOMS.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            ROOMS.put(roomId, room);
        }
        return room;
    }

    /** A room nobody is in and nothing is published or subscribed in is forgotten. */
    static void dropIfEmpty(Room room) {
        if (room.members.isEmpty() && room.streams.isEmpty() && room.broadcasters.isEmpty()
                && room.subscribers.isEmpty()) {
            ROOMS.remove(room.id);
        }
    }

    /** The ids of the users logged in to a room, as the service's room user query answers them. */
    public static Set<String> userIds(String roomId) {
        Set<String> out = new LinkedHashSet<>();
        synchronized (LOCK) {
            Room room = ROOMS.get(roomId);
            if (room != null) for (Member member : room.members.values()) out.add(member.user.userID);
        }
        return out;
    }

    /** The ids of the streams published in a room. */
    public static Set<String> streamIds(String roomId) {
        synchronized (LOCK) {
            Room room = ROOMS.get(roomId);
            return room == null ? new LinkedHashSet<>() : new LinkedHashSet<>(room.streams.keySet());
        }
    }

    /** The published stream with this id, in the given room or, for a null room, in any room. */
    static Stream findStream(String streamId, String roomId) {
        if (roomId != null) {
            Room room = ROOMS.get(roomId);
            return room == null ? null : room.streams.get(streamId);
        }
        for (Room room : ROOMS.values()) {
            Stream stream = room.streams.get(streamId);
            if (stream != null) return stream;
        }
        return null;
    }
}
