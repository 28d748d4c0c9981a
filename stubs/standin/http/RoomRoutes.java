// Stand-in for the app's HTTP services: the room routes (rcmnqRoom/*): rooms, members, devices in rooms,
// invitation codes, invitations and entry requests, room settings and operator rights.
package standin.http;

import static standin.http.ApiStandIn.BAD_INPUT;
import static standin.http.ApiStandIn.NOT_A_USER;
import static standin.http.ApiStandIn.NOT_FOUND;
import static standin.http.ApiStandIn.NOT_ROOM_OWNER;
import static standin.http.ApiStandIn.m;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.zego.zegoexpress.InProcessRooms;
import standin.http.ApiStandIn.ApiError;
import standin.http.ApiStandIn.Handler;
import standin.http.ApiStandIn.Req;
import standin.http.State.Pc;
import standin.http.State.Phone;
import standin.http.State.Room;
import standin.http.State.User;
import standin.tcp.GatewayStandIn;
import standin.tcp.StreamPublisher;

final class RoomRoutes {
    static final int ROOM_LOCKED = 2105, BAD_CODE = 2104;
    static final long CODE_VALID = 24 * 3600 * 1000L;

    private RoomRoutes() {
    }

    static State st() {
        return ApiStandIn.state;
    }

    static void register(Map<String, Handler> r) {
        r.put("rcmnqRoom/createRoom", q -> {
            User u = q.user();
            Room room = new Room();
            room.name = q.need("room name", "roomname", "name");
            room.id = st().id();
            room.owner = u.uid;
            room.password = q.s("password", "pwd");
            room.members.put(u.uid, System.currentTimeMillis());
            st().rooms.put(room.id, room);
            return item(room, true);
        });
        r.put("rcmnqRoom/getUserRoomListInfo", q -> list(q.user(), false));
        r.put("rcmnqRoom/getUserRoomListInfoHasDetail2", q -> list(q.user(), true));
        r.put("rcmnqRoom/getOneRoomDetailInfo2", q -> item(member(q), true));
        r.put("rcmnqRoom/modifyName", q -> {
            User u = q.user();
            Room room = member(q);
            owner(room, u).name = q.need("room name", "roomname", "name");
            return null;
        });
        r.put("rcmnqRoom/cutRoomSet", q -> {
            User u = q.user();
            Room room = member(q);
            if (!q.s("nickname").isEmpty()) { // the caller's nickname in this room
                room.roomNicknames.put(u.uid, q.s("nickname"));
                changed(room.members.keySet(), room, 7, "update", u.uid, null);
                return null;
            }
            Map<String, Integer> settings = settings(q);
            if (settings.isEmpty()) throw new ApiError(BAD_INPUT, "no setting given");
            owner(room, u);
            settings.forEach((k, v) -> set(room, k, v));
            return null;
        });
        r.put("rcmnqRoom/onOffRoomLock", q -> {
            Room room = owner(member(q), q.user());
            room.lock = q.i(room.lock == 0 ? 1 : 0, "lock", "roomlock", "status", "value");
            return null;
        });
        r.put("rcmnqRoom/modifyOptionauth2", q -> {
            Room room = owner(member(q), q.user());
            Map<String, Integer> settings = settings(q);
            if (settings.isEmpty()) throw new ApiError(BAD_INPUT, "no setting given");
            String who = q.s("touid", "useruid", "targetuid");
            if (!who.isEmpty()) {
                if (!room.members.containsKey(who)) throw new ApiError(NOT_FOUND, "not a member of the room");
                room.userPower.put(who, settings.values().iterator().next());
            } else {
                room.options.putAll(settings);
            }
            return null;
        });
        r.put("rcmnqRoom/getRoomInvitationCode", q -> {
            Room room = member(q);
            long now = System.currentTimeMillis();
            if (room.code == null || now - room.codeTime > CODE_VALID) {
                room.code = String.format("%06d", Math.abs((room.id * 7919 + now) % 1_000_000));
                room.codeTime = now;
            }
            return m("id", room.id, "roomshowid", String.valueOf(room.id), "invitationCode", room.code,
                    "failureTime", (int) ((room.codeTime + CODE_VALID - now) / 1000), "owneruid", room.owner,
                    "wjroomid", room.id, "codevalidhour", 24);
        });
        r.put("rcmnqRoom/getRoomInfoByCode", q -> item(byCode(q), false));
        r.put("rcmnqRoom/inRoomByCode", q -> {
            User u = q.user();
            Room room = byCode(q);
            if (room.members.containsKey(u.uid)) return null;
            if (room.lock == 1) throw new ApiError(ROOM_LOCKED, "the room is locked");
            if (room.model == 2) { // entry needs the owner's consent
                message(room, "in", u, room.owner);
                throw new ApiError(2106, "waiting for the owner to agree");
            }
            room.members.put(u.uid, System.currentTimeMillis());
            return null;
        });
        r.put("rcmnqRoom/inviteInRoom", q -> {
            User u = q.user();
            Room room = member(q);
            if (!room.owner.equals(u.uid)) throw new ApiError(NOT_ROOM_OWNER, "only the owner can invite");
            User to = st().byName(q.need("account", "username", "account", "inviteuname", "useruid"));
            if (to == null) throw new ApiError(NOT_A_USER, "the account is not a user");
            if (room.members.containsKey(to.uid)) throw new ApiError(BAD_INPUT, "already in the room");
            message(room, "invite", u, to.uid);
            return null;
        });
        r.put("rcmnqRoom/inviteOutRoom", q -> {
            User u = q.user();
            Room room = member(q);
            String who = q.need("member", "touid", "useruid", "targetuid");
            if (!who.equals(u.uid)) owner(room, u); // a member may remove himself; others only the owner
            if (who.equals(room.owner) || room.members.remove(who) == null) throw new ApiError(NOT_FOUND, "not a member of the room");
            gone(room, who, !who.equals(u.uid));
            return null;
        });
        r.put("rcmnqRoom/dissolveRoom", q -> {
            User u = q.user();
            Room room = member(q);
            if (room.owner.equals(u.uid)) {
                st().rooms.remove(room.id);
                changed(room.members.keySet(), room, 6, "delete", u.uid, null); // disbanded
            } else {
                room.members.remove(u.uid);
                gone(room, u.uid, false);
            }
            return null;
        });
        r.put("rcmnqRoom/getRoomOnlineUserNum", q -> {
            q.user();
            Map<String, Integer> out = new LinkedHashMap<>();
            for (String id : ids(q)) {
                Room room = room(id);
                if (room != null) out.put(id, online(room));
            }
            return out;
        });
        r.put("rcmnqRoom/userDeviceInRoom", q -> {
            User u = q.user();
            Room room = member(q);
            for (String[] ref : DeviceRoutes.refs(q)) {
                Pc pc = st().pc(ref[0]);
                Phone p = pc == null || ref[1].isEmpty() ? null : pc.phone(Integer.parseInt(ref[1]));
                if (p == null) throw new ApiError(NOT_FOUND, "no such phone");
                if (!pc.owner.equals(u.uid) && !p.sharedWith.containsKey(u.uid)) throw new ApiError(NOT_FOUND, "not your phone");
                String[] d = {pc.rcmac, String.valueOf(p.msid), u.uid, String.valueOf(q.i(1, "optionauth"))};
                room.devices.removeIf(x -> DeviceRoutes.sameRef(x, d));
                room.devices.add(d);
            }
            return null;
        });
        r.put("rcmnqRoom/userDeviceOutRoom", q -> {
            User u = q.user();
            Room room = member(q);
            List<String[]> gone = DeviceRoutes.refs(q);
            boolean own = room.owner.equals(u.uid);
            room.devices.removeIf(d -> (own || d[2].equals(u.uid)) && gone.stream().anyMatch(x -> DeviceRoutes.sameRef(d, x)));
            return null;
        });
        r.put("rcmnqRoom/getMsgRoomInviteLists", q -> {
            User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> msg : st().roomMessages) if (u.uid.equals(msg.get("_to"))) out.add(msg);
            return out;
        });
        r.put("rcmnqRoom/getMsgRoomIn2List", q -> {
            User u = q.user();
            Room room = member(q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> msg : st().roomMessages) {
                if (u.uid.equals(msg.get("_to")) && String.valueOf(room.id).equals(String.valueOf(msg.get("wjroomid")))) out.add(msg);
            }
            return out;
        });
        r.put("rcmnqRoom/ackMsgRoomIn2", RoomRoutes::handleMessage);
        r.put("rcmnqRoom/handleRoomMsg", RoomRoutes::handleMessage);
    }

    /**
     * Who is in the room: its members logged in to its media room, which the app enters with the room
     * screen and leaves when it closes (named "RID-" and the room's zgylroomid).
     */
    private static int online(Room room) {
        java.util.Set<String> in = InProcessRooms.userIds("RID-" + zgylroomid(room));
        return (int) room.members.keySet().stream().filter(in::contains).count();
    }

    /** A member has gone from the room (removed by the owner, or left): his phones go with him, he is told so, the rest that its members changed. */
    private static void gone(Room room, String who, boolean removed) {
        room.devices.removeIf(d -> d[2].equals(who));
        changed(List.of(who), room, 6, "delete", who, removed ? "deleteouthe" : "deleteoutme");
        changed(room.members.keySet(), room, 7, "delete", who, null);
    }

    /**
     * Tells the apps on the gateway signed in as these accounts (every app for null) of a change to the room, as
     * the app's RoomController.onChangeNotify reads it: 6 the room (a delete: it is gone for them), 7 its members;
     * detailid is the account it concerns.
     */
    static void changed(java.util.Collection<String> to, Room room, int changeType, String operate, String detail, String replenish) {
        GatewayStandIn.pushJsonTo(to, 10005, ApiStandIn.GSON.toJson(m("changeType", changeType, "operate", operate,
                "listId", String.valueOf(room.id), "detailid", detail, "replenish", replenish)));
    }

    private static Object list(User u, boolean detail) {
        List<Map<String, Object>> created = new ArrayList<>(), joined = new ArrayList<>();
        for (Room room : st().rooms.values()) {
            if (room.owner.equals(u.uid)) created.add(item(room, detail));
            else if (room.members.containsKey(u.uid)) joined.add(item(room, detail));
        }
        return m("createroomlist", created, "joinroomlist", joined);
    }

    /** A room as RoomItemBean; with its members and devices when detail is asked. */
    static Map<String, Object> item(Room room, boolean detail) {
        User owner = st().users.get(room.owner);
        Map<String, Object> out = m("owneruid", room.owner, "ownername", owner == null ? "" : owner.nickname,
                "headportraiturl", owner == null ? "" : owner.portrait, "wjroomid", room.id, "roomname", room.name,
                "usernum", room.members.size(), "devicenum", room.devices.size(), "model", room.model,
                "roomlock", room.lock, "indevice", room.devices.size(), "zgylroomid", zgylroomid(room));
        if (!detail) return out;
        List<Map<String, Object>> users = new ArrayList<>(), devices = new ArrayList<>();
        for (Map.Entry<String, Long> e : room.members.entrySet()) {
            User u = st().users.get(e.getKey());
            if (u == null) continue;
            users.add(m("id", Math.abs((room.id + u.uid).hashCode()), "useruid", u.uid, "username", u.username,
                    "nickname", room.roomNicknames.getOrDefault(u.uid, u.nickname), "headportraiturl", u.portrait,
                    "wjroomid", room.id, "membertype", u.uid.equals(room.owner) ? 1 : room.userPower.getOrDefault(u.uid, 0), "jointime", e.getValue() / 1000,
                    "userpower", room.userPower.getOrDefault(u.uid, 0)));
        }
        for (String[] d : room.devices) {
            Pc pc = st().pc(d[0]);
            Phone p = pc == null ? null : pc.phone(Integer.parseInt(d[1]));
            if (p == null) continue;
            User sharer = st().users.get(d[2]);
            devices.add(m("jointime", 0, "msid", p.msid, "roomdeviceid", p.mnqid, "mnqid", p.mnqid,
                    "optionauth", d.length > 3 ? Integer.parseInt(d[3]) : room.options.getOrDefault("optionauth", 1), "rcmac", pc.rcmac, "sourceid", pc.sourceid,
                    "sharername", sharer == null ? "" : sharer.nickname, "shareruid", d[2], "wjroomid", room.id,
                    "mnqname", p.name, "channelid", pc.sourceid, "roomId", StreamPublisher.mediaRoom(pc.pcid)));
        }
        out.put("rcRoomUserLists", users);
        out.put("rcRoomDeviceLists", devices);
        return out;
    }

    static final java.util.Set<String> NOT_SETTINGS = java.util.Set.of("uid", "token", "deviceid", "roomid", "wjroomid",
            "touid", "useruid", "targetuid", "roomcode", "gameid", "channelid", "pchannelid", "timestamp", "sign");

    /** The setting/value pairs a request carries: its numeric parameters other than the ids (e.g. model=2, m2_set=1). */
    private static Map<String, Integer> settings(Req q) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
            if (NOT_SETTINGS.contains(e.getKey().toLowerCase()) || !e.getValue().isJsonPrimitive()) continue;
            try {
                out.put(e.getKey(), (int) Double.parseDouble(e.getValue().getAsString()));
            } catch (NumberFormatException ignored) {
                // not a setting
            }
        }
        return out;
    }

    private static List<String> ids(Req q) {
        List<String> out = new ArrayList<>();
        JsonElement e = q.el("roomcodes", "wjroomids", "roomids", "roomid");
        if (e == null) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else for (String s : e.getAsString().split("[,\\s]+")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private static Room room(String id) {
        try {
            return st().rooms.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The room the request names, which the caller must be in. */
    private static Room member(Req q) {
        User u = q.user();
        Room room = room(q.need("room id", "roomid", "wjroomid", "id"));
        if (room == null) throw new ApiError(NOT_FOUND, "the room does not exist");
        if (!room.members.containsKey(u.uid)) throw new ApiError(NOT_FOUND, "you are not in this room");
        return room;
    }

    private static Room owner(Room room, User u) {
        if (!room.owner.equals(u.uid)) throw new ApiError(NOT_ROOM_OWNER, "only the owner can do this");
        return room;
    }

    private static Room byCode(Req q) {
        String code = q.need("invitation code", "invitationcode", "roomcode", "code", "password");
        long now = System.currentTimeMillis();
        for (Room room : st().rooms.values()) {
            if (code.equals(room.code) && now - room.codeTime <= CODE_VALID) return room;
            if (code.equals(room.password) || code.equals(String.valueOf(room.id))) return room; // room number / password
        }
        throw new ApiError(BAD_CODE, "the invitation code is wrong or expired");
    }

    /** The room's media room, as the app reads it (zgylroomid). */
    private static String zgylroomid(Room room) {
        return "room-" + room.id;
    }

    private static void set(Room room, String key, int value) {
        switch (key) {
            case "model": room.model = value; break;
            case "roomlock": case "lock": room.lock = value; break;
            case "autojoin": case "autoin": room.autojoin = value; break;
            default: room.options.put(key, value);
        }
    }

    /** An invitation (to the invitee) or an entry request (to the owner), as InviteBean / RoomUserPermissionsBean. */
    private static void message(Room room, String type, User from, String to) {
        User owner = st().users.get(room.owner);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> msg = m("id", st().id(), "msgcode", "invite".equals(type) ? 1 : 2, "msgtype", type,
                "msgtitle", room.name, "msgcontent", from.nickname + ("invite".equals(type) ? " invites you to " : " asks to enter ") + room.name,
                "ownername", owner == null ? "" : owner.nickname, "owneruid", room.owner, "wjroomid", room.id,
                "senderuid", from.uid, "sendername", from.nickname, "status", 0, "mtype", 1,
                "createtime", now, "updatetime", now);
        msg.put("_to", to);
        st().roomMessages.add(msg);
    }

    /** Accepts or refuses an invitation or entry request (by message id); accepting puts its user in the room. */
    private static Object handleMessage(Req q) {
        User u = q.user();
        String id = q.need("message id", "key", "id", "msgid");
        Map<String, Object> msg = null;
        for (Map<String, Object> x : st().roomMessages) if (String.valueOf(x.get("id")).equals(id) && u.uid.equals(x.get("_to"))) msg = x;
        if (msg == null) throw new ApiError(NOT_FOUND, "no such message");
        st().roomMessages.remove(msg);
        String a = q.s("accept", "agree", "status", "handle", "type");
        boolean accept = a.equals("true") || a.equals("1") || a.equalsIgnoreCase("agree");
        Room room = st().rooms.get(((Number) msg.get("wjroomid")).longValue());
        if (accept && room != null) {
            String who = "invite".equals(msg.get("msgtype")) ? u.uid : (String) msg.get("senderuid");
            room.members.putIfAbsent(who, System.currentTimeMillis());
        }
        return null;
    }
}
