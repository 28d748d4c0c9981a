/*
 * Holds one room's member and device state on top of DevicePlayers. updateFromBean overwrites the
 * room fields, then brings roomUsers and the inherited playerMap into line with the bean, dropping
 * entries the bean no longer lists. Per-room device data lives in each Player's roomInfoMap under
 * this roomId, and the getRoomPlayer* helpers read it, first redirecting a windows player to its
 * main-screen player. getSortedPlayers2 orders devices by their owner's place from getSortedUsers,
 * which puts the session user first, then by per-room join time and id.
 */
package app.room;

import device.DevicePlayers;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.RoomInfo;
import com.prinono.cloud.core.device.User;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.core.room.entry.RoomPlayerBean;
import com.prinono.cloud.core.room.entry.RoomUserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.prefs.ResourceUtils;
import account.UserSession;

/**
 * 维护用户和房间的信息
 * 有房间唯一id,roomId
 * 用户的信息 当前用户 roomUsers
 * 人数和设备数
 * 还有成员信息
 */
public class RoomState extends DevicePlayers {
    public int userCount;  // 用户数量
    public int onlineUserCount; // 在线人数
    public String roomName; // room name
    public boolean updated = false; // 是否更新
    public String zegoRoomId; // zego房间id
    /**
     * Holds stream ids; isOnline and hasStream treat the text before the first '-' as the owning
     * uid.
     */
    public Set<String> pullStreams = new HashSet<>(); // 拉流信息
    public Set<String> publishStreams = new HashSet<>(); // 推流信息
    /**
     * Despite the name this holds stream ids, not uids; isOnline matches a uid against their
     * prefix.
     */
    public Set<String> onlineUsers = new HashSet<>(); // 在线成员

    /**
     * Being a LinkedHashMap, getUserList returns members in the order they were first added, not
     * join order.
     */
    public Map<String, RoomUser> roomUsers = new LinkedHashMap<>();    // 该房间的成员信息
    /**
     * Key into each Player's roomInfoMap, and the only field used by equals and hashCode.
     */
    public long roomId; //房间id
    /**
     * Copied from bean.playerCount, so it can differ from the number of entries in playerMap.
     */
    public int playerCount2;
    public boolean roomLocked; // 房间是否上锁
    public int roomModel;
    public int inDevice;

    /**
     * Orders by jointime, ties broken by id, returning only the sign so the result stays within
     * -1..1. Example: jointime 100 vs 200 gives -1; equal jointime with id 7 vs 3 gives 1.
     */
    public static int compareByJoinTime(RoomUser u1, RoomUser u2) {
        long diff = u1.jointime - u2.jointime;
        if (diff > 0){
            return 1;
        }else if (diff < 0){
            return -1;
        }
        diff = u1.id - u2.id;
        if (diff > 0){
            return 1;
        }else if (diff < 0){
            return -1;
        }
        return 0;
    }


    /**
     * Same rule for devices using per-room join time and roomPlayerId; a device without RoomInfo
     * for this room counts as join time 0 and id -1.
     */
    private int compareByRoomPlayer(Player p1, Player p2) {
        long diff = getRoomPlayerJoinTime(p1) - getRoomPlayerJoinTime(p2);
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        diff = getRoomPlayerId(p1) - getRoomPlayerId(p2);
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        return 0;
    }

    /**
     * True only when this room's RoomInfo has roomPlayerAuth 1; a missing main-screen player or
     * RoomInfo gives false.
     */
    public boolean isRoomAdmin(Player player) {
        if (player.isWindows()) {
            player = player.findMainScreenPlayer();
            if (player == null)
                return false;
        }
        RoomInfo roomInfo = player.roomInfoMap.get(roomId);
        if (roomInfo == null)
            return false;
        if (roomInfo.roomPlayerAuth == 1)
            return true;
        return false;
    }

    /**
     * Returns -1 when the main-screen player or this room's RoomInfo is missing.
     */
    public long getRoomPlayerId(Player player) {
        if (player.isWindows()) {
            player = player.findMainScreenPlayer();
            if (player == null)
                return -1;
        }
        RoomInfo roomInfo = player.roomInfoMap.get(roomId);
        if (roomInfo == null)
            return -1;
        return roomInfo.roomPlayerId;
    }

    /**
     * Returns 0 when no RoomInfo exists, so such devices sort before any with a later positive
     * join time.
     */
    public long getRoomPlayerJoinTime(Player player) {
        if (player.isWindows()) {
            player = player.findMainScreenPlayer();
            if (player == null)
                return 0;
        }
        RoomInfo roomInfo = player.roomInfoMap.get(roomId);
        if (roomInfo == null)
            return 0;
        return roomInfo.roomPlayerJoinTime;
    }

    /**
     * Reads the name from the main-screen player's RoomInfo, but the monitor number from the
     * player passed in; missing data gives an empty string.
     */
    public String getRoomPlayerName(Player player) {
        Player mainPlayer = player;
        if (player.isWindows()) {
            mainPlayer = player.findMainScreenPlayer();
            if (mainPlayer == null)
                return "";
        }
        RoomInfo roomInfo = mainPlayer.roomInfoMap.get(roomId);
        if (roomInfo == null)
            return "";
        // The suffix is added only when the resolved player is windows and has monitors. Example:
        // name "PC" and playerIndex 100001 give "PC-" plus the monitor label plus 3, since
        // 100001-99999+1=3.
        if (mainPlayer.isWindows()) {
            if (mainPlayer.monitors.isEmpty())
                return roomInfo.roomPlayerName;
            else {
                // 显示器序号取自传入的播放器本身
                return roomInfo.roomPlayerName + "-" + ResourceUtils.getString(R.string.computer_monitor) + (player.playerIndex - 99999 + 1);
            }
        } else {
            return roomInfo.roomPlayerName;
        }
    }

    /**
     * Groups every player by owner uid and returns that uid's list in getPlayers order; an unknown
     * uid gives a new empty list.
     */
    public List<Player> getPlayersOfUser(String uid) {
        List<Player> players = getPlayers();
        Map<String, List<Player>> userPlayerMap = new LinkedHashMap<>();
        for (Player player : players) {
            List<Player> userPlayers = userPlayerMap.get(player.user.uid);
            if (userPlayers == null) {
                userPlayers = new ArrayList<>();
                userPlayerMap.put(player.user.uid, userPlayers);
            }
            userPlayers.add(player);
        }
        List<Player> userPlayers = userPlayerMap.get(uid);
        return userPlayers == null ? new ArrayList<Player>() : userPlayers;
    }

    /**
     * Only devices whose owner uid is in roomUsers are returned; devices of any other uid are
     * dropped.
     */
    public List<Player> getSortedPlayers2() {

        List<RoomUser> users = getSortedUsers();
        List<Player> players = new ArrayList<>();

        List<Player> playerList = getPlayers();

        Map<String, List<Player>> userPlayerMap = new LinkedHashMap<>();
        for (Player player : playerList) {
            List<Player> userPlayers = userPlayerMap.get(player.user.uid);
            if (userPlayers == null) {
                userPlayers = new ArrayList<>();
                userPlayerMap.put(player.user.uid, userPlayers);
            }
            userPlayers.add(player);
        }

        if (users != null) {
            for (RoomUser user : users) {
                List<Player> userPlayers = userPlayerMap.get(user.uid);
                if (userPlayers != null) {
                    // Sorts only this method's own per-user list, then appends it after the lists
                    // of earlier-sorted users.
                    sortPlayers(userPlayers);
                    players.addAll(userPlayers);
                }
            }
        }

        return players;
    }

    /**
     * Sorts the caller's list in place; a null list is ignored.
     */
    public void sortPlayers(List<Player> players) {
        if (players != null) {
            Collections.sort(players, (player1, player2) -> {
                return compareByRoomPlayer(player1, player2);
            });
        }
    }

    /**
     * Sorts a copy, so roomUsers keeps its order, then moves the session user to index 0.
     */
    public List<RoomUser> getSortedUsers() {
            List<RoomUser> users = getUserList();
            Collections.sort(users, (stat1, stat2) -> {
                return compareByJoinTime(stat1, stat2);
            });
            // The probe holds only the session uid, so indexOf finds a member only if User
            // equality matches on uid.
            User currentUser = new RoomUser();
            currentUser.uid = UserSession.getSessionUid();
            int index = users.indexOf(currentUser);
            if (index >= 0) {
                currentUser = users.remove(index);
                if (currentUser != null)
                    users.add(0, (RoomUser) currentUser);
            }
            return users;
    }

    /**
     * Writes only into an existing RoomInfo; with no main-screen player or RoomInfo it does
     * nothing.
     */
    public void setRoomPlayerName(Player player, String name) {
        if (player.isWindows()) {
            player = player.findMainScreenPlayer();
            if (player == null)
                return;
        }
        RoomInfo roomInfo = player.roomInfoMap.get(roomId);
        if (roomInfo == null)
            return;
        roomInfo.roomPlayerName = name;
    }

    /**
     * Never returns null; a missing uid gets an empty RoomUser that is added to roomUsers.
     */
    public RoomUser getOrCreateUser(String uid){
        RoomUser u = null;
        if (roomUsers.containsKey(uid)) {
            u = roomUsers.get(uid);
        } else {
            u = new RoomUser();
            u.uid = uid;
            roomUsers.put(uid, u);
        }
        return u;
    }

    /**
     * Goes through getOrCreateUser, so asking about an unknown uid adds an empty member to
     * roomUsers; only memberType 1 or 2 counts.
     */
    public boolean isRoomManager(String uid){
        RoomUser user = getOrCreateUser(uid);
        if (user == null)
            return false;
        return user.memberType == 1 || user.memberType == 2;
    }

    /**
     * Unlike getOrCreateUser this adds nothing and returns null on a miss.
     */
    public RoomUser getUser(String userId){
        return roomUsers.get(userId);
    }

    public List<RoomUser> getUserList(){
        return new ArrayList<>(roomUsers.values());
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * A null zegoRoomId yields "RID-null".
     */
    public String getRoomIdentifier() {
        return "RID-" + zegoRoomId;
    }

    /**
     * Compares against the inherited user, which updateFromBean fills from bean.uid.
     */
    public boolean isCurrentUser() {
        return UserSession.getSessionUid().equals(user.uid);
    }

    public boolean isPublishing(String streamId) {
        return publishStreams.contains(streamId);
    }

    public boolean isPulling(String streamId) {
        return pullStreams.contains(streamId);
    }
    /**
     * Example: stream id "abc-1" matches uid "abc", and so does a stream id "abc" with no dash.
     */
    public boolean isOnline(String uid) {
        for (String streamId : onlineUsers) {
            if (streamId.split("-")[0].equals(uid))
                return true;
        }
        return false;
    }

    /**
     * Searches pull and publish streams together, using the same prefix rule as isOnline.
     */
    public boolean hasStream(String uid) {
        List<String> users = new ArrayList<>(pullStreams);
        users.addAll(publishStreams);
        for (String streamId : users) {
            if (streamId.split("-")[0].equals(uid))
                return true;
        }
        return false;
    }

    /**
     * Clears only the stream sets; members and devices stay.
     */
    public void clearStreams() {
        pullStreams.clear();
        publishStreams.clear();
        onlineUsers.clear();
    }

    /**
     * Two states with the same roomId are equal whatever their other fields, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomState room = (RoomState) o;
        if (roomId != room.roomId)
            return false;
        return true;
    }

    public void setRoomLocked(boolean locked) {
        this.roomLocked = locked;
    }


    /**
     * 用房间数据更新房间、成员和设备信息
     */
    public void updateFromBean(RoomItemBean bean){
        roomId = bean.wjroomid;
        roomName = bean.roomName;
        userCount = bean.userCount;
        playerCount2 = bean.playerCount;
        zegoRoomId = bean.zgylroomid;
        user.avatar = bean.userAvatar;
        user.uid = bean.uid;
        user.name = bean.userName;
        // The device name shown for this room is the room name.
        deviceName = roomName;
        roomLocked = bean.roomLock == 1;
        roomModel = bean.model;
        inDevice = bean.indevice;

        // Collects the bean's uids so members missing from the bean can be removed afterwards.
        Set<String> userIds = new HashSet<>();
        for (RoomUserBean userbean : bean.roomUsers) {
            RoomUser user = getOrCreateUser(userbean.useruid);
            user.id = userbean.id;
            user.uid = userbean.useruid;
            user.name = userbean.username;
            user.nickname = userbean.nickname;
            user.avatar = userbean.headportraiturl;
            user.roomId = userbean.wjroomid;
            user.jointime = userbean.jointime;
            user.memberType = userbean.membertype;
            // The key already exists from getOrCreateUser, so this keeps the member's position;
            // with duplicate uids in the bean, the last one wins.
            roomUsers.put(user.uid, user);
            userIds.add(user.uid);
        }
        // Removes through the iterator so that deleting while walking the map does not throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, RoomUser>> iterator = roomUsers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RoomUser> entry = iterator.next();
            if (!userIds.contains(entry.getKey())) {
                iterator.remove();
            }
        }

        Set<String> playerIds = new HashSet<>();
        for (RoomPlayerBean playerbean : bean.roomPlayers) {
            // Pruning compares playerMap keys with these ids, so a device survives only if its map
            // key equals this getPlayerId result.
            String playerId = Player.getPlayerId(playerbean.sourceid, playerbean.msid);
            Player player = getOrCreatePlayer(
                    playerbean.sourceid,
                    playerbean.msid
            );
            RoomInfo roomInfo = new RoomInfo(roomId);
            // When a non-null RoomInfo comes back, that object is updated instead of the fresh
            // one.
            RoomInfo newInfo = player.putRoomInfoIfAbsent(roomId, roomInfo);
            if (newInfo != null)
                roomInfo = newInfo;
            roomInfo.roomPlayerName = playerbean.mnqname;
            roomInfo.roomPlayerId = playerbean.roomdeviceid;
            roomInfo.roomPlayerAuth = playerbean.optionauth;
            roomInfo.roomPlayerJoinTime = playerbean.jointime;
            player.updatePlayerFromRoomDevice(playerbean);
            playerIds.add(playerId);
        }
        // Drops devices the bean no longer lists; an empty roomPlayers list empties playerMap.
        Iterator<Map.Entry<String, Player>> iterator2 = playerMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, Player> entry = iterator2.next();
            if (!playerIds.contains(entry.getKey())) {
                iterator2.remove();
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId);
    }

    @Override
    public String toString() {
        // Leaves out members and devices, so logging a room stays short.
        return "Room{" +
                "roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", userCount=" + userCount +
                ", onlineUserCount=" + onlineUserCount +
                ", playerCount=" + playerCount2 +
                ", zegoRoomId='" + zegoRoomId + '\'' +
                ", pullStreams=" + pullStreams +
                ", publishStreams=" + publishStreams +
                ", onlineUsers=" + onlineUsers +
                '}';
    }
}
