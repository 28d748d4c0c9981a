/*
 * Models one player screen on a device, identified by deviceId plus playerIndex, whose high byte
 * holds a type and low 24 bits the real index. It holds status codes, hardware and link details,
 * the owning user, share lists and room memberships, and offers static helpers that classify an
 * index as a Windows screen or a game player. The update methods fill fields from group, room and
 * share responses, and the nested placeholder subclasses build Players with only a device tag and
 * index set.
 */
package com.prinono.cloud.core.device;

import android.util.Log;

import account.UserSession;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.room.entry.RoomPlayerBean;
import com.prinono.cloud.core.server.bean.GroupPlayerItemRsp;
import com.prinono.cloud.core.server.entity.EumResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Player implements Serializable {

    public static final int PLAYER_STATUS_OFFLINE = -1;
    public static final int PLAYER_STATUS_REBOOTING = -2;
    public static final int PLAYER_STATUS_INSTALLING = -3;
    public static final int PLAYER_STATUS_NOT_EXIST = -4;
    public static final int PLAYER_STATUS_CLOSE = 0;
    public static final int PLAYER_STATUS_OPEN = 1;
    public static final int PLAYER_STATUS_OPENING = 2;
    public static final int PLAYER_STATUS_COPYING = 3;
    public static final int PLAYER_STATUS_CREATING = 4;
    public static final int PLAYER_STATUS_DIED = 5;
    public static final int PLAYER_STREAM_LOADING = -1;
    public static final int PLAYER_STREAM_SUCCESS = 0;
    public static final int PLAYER_STREAM_LIMIT = 1;
    public static final int PLAYER_STREAM_FAIL = 2;
    public static final int PLAYER_VIDEO_STREAM_STATUS_OK = 0;
    public static final int PLAYER_VIDEO_STREAM_STATUS_PC_NO_LOGIN = 10;
    public static final int PLAYER_VIDEO_STREAM_STATUS_PC_NO_PUBLISHING = 11;
    public static final int PLAYER_VIDEO_STREAM_STATUS_PC_NO_DATA = 12;
    // playerIndex：高8位为类型，低24位为具体playerIndex
    public static final int PLAYER_INDEX_USELESS = -1;
    /**
     * Windows screens occupy indices from this value up to, not including,
     * PLAYER_INDEX_WINDOWS_MAX, so their type byte is 0; this exact value is the main screen.
     */
    public static final int PLAYER_INDEX_WINDOWS = 0x1869f;// start at 99999
    public static final int PLAYER_INDEX_WINDOWS_MAX = 0x1000000;

    public String deviceId;
    public int serverId;
    public int playerIndex;
    public int position;
    public int layoutPosition;
    public String channelId;

    /**
     * online,offline,reboot... -1:offline，0:关机，1：开机，2：启动中，3：拷贝中 4:创建中 5:进程僵尸状态（已假死）
     */
    public int playerStatus = PLAYER_STATUS_OFFLINE;
    /**
     * 小流播放状态 0：播放正常，1：超过框限制，2：播放失败
     */
    public int videoStreamStatus = PLAYER_STREAM_SUCCESS;

    public int bootProgress;
    public int copyTime;
    public int apiLevel;
    public String playerName;
    public String remarkName;

    public boolean isCapsLock;
    public Set<Integer> monitors = new HashSet<>();

    public HardwareInfo hwInfo = new HardwareInfo();
    public LinkInfo link = new LinkInfo();
    public User user = new User();
    public List<User> shares = new ArrayList<>();
    public List<User> waitShares = new ArrayList<>(); // 等待上麦用户列表
    /**
     * A LinkedHashMap keeps rooms in the order they were first added.
     */
    public Map<Long, RoomInfo> roomInfoMap = new LinkedHashMap<>();
    //共8个，当前键盘按键状态
    public int[] keyboardEvents = new int[8];

    public boolean offline() {
        // Every negative status counts as offline: offline itself, rebooting, installing and not
        // existing; closed (0) and higher do not.
        return playerStatus < PLAYER_STATUS_CLOSE;
    }

    public boolean isInRoom() {
        return !roomInfoMap.isEmpty();
    }

    /**
     * Behaves like Map.putIfAbsent: returns null after storing value when the key had no entry or
     * mapped to null, otherwise returns the existing RoomInfo and leaves the map unchanged.
     */
    public RoomInfo putRoomInfoIfAbsent(long key, RoomInfo value) {
        RoomInfo currentInfo = roomInfoMap.get(key);
        if (currentInfo == null) {
            return roomInfoMap.put(key, value);
        } else {
            return currentInfo;
        }
    }

    @Override
    public String toString() {
        return String.format("[%s-%s %s %s]", deviceId, playerIndex, playerStatus, playerName);
    }

    /**
     * 获取的是deviceId + "_" + playerIndex的组合
     */
    public String getPlayerId() {
        return getPlayerId(deviceId, playerIndex);
    }

    /**
     * 获取的是playerIndex前两位的类型
     */
    public int getPlayerType() {
        return getPlayerType(playerIndex);
    }

    public boolean isMyPlayer() {
        return UserSession.getUid().equals(user.uid);
    }

    public String disPlayName() {
        return playerName;
    }

    public String previewTitleName() {
        return disPlayName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Player player = (Player) o;
        // The exact-class check means a GamePlayer never equals a plain Player even with the same
        // deviceId and playerIndex.
        return playerIndex == player.playerIndex && Objects.equals(deviceId, player.deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, playerIndex);
    }

    public static String getPlayerId(String deviceId, int playerIndex) {
        return String.format("%s_%s", deviceId, playerIndex);
    }

    public static int getPlayerType(int playerIndex) {
        // The shift is signed, so an index with its top bit set gives a negative type;
        // PLAYER_INDEX_USELESS (-1) yields -1, and 0x66000000 yields 102.
        return (playerIndex & 0xff000000) >> 24;
    }

    public static boolean isGamePlayer(int playerIndex) {
        int type = playerIndex >> 24;
        // Types 100 to 103 inclusive are game players; those indices lie far above
        // PLAYER_INDEX_WINDOWS_MAX, so isWindows(int) never matches them.
        return type == 100 || type == 101 || type == 102 || type == 103;
    }

    public static boolean isWindows(int playerIndex) {
        return playerIndex >= PLAYER_INDEX_WINDOWS && playerIndex < PLAYER_INDEX_WINDOWS_MAX;
    }

    public static boolean isWindowsAll(int playerIndex) {
        // Accepts both plain Windows screen indices and game player indices; the instance
        // isWindows() uses this wider test.
        if (isWindows(playerIndex)) {
            return true;
        }
        if (isGamePlayer(playerIndex)) {
            return true;
        }
        return false;
    }

    public boolean isWindows() {
        return isWindowsAll(playerIndex);
    }

    public boolean isWindowsMainScreen() {
        return isWindows() && playerIndex == PLAYER_INDEX_WINDOWS;
    }

    public int getRealPlayerIndex() {
        // Drops the type byte, so 0x66000005 gives 5.
        return playerIndex & 0x00ffffff;
    }

    public String getPhoneId() {
        return deviceId;
    }

    public void updateCapsLock() {
        int code = keyboardEvents[0];
        // Example: keyboardEvents[0] = 0x80000 sets isCapsLock true, while 0x40000 sets it false.
        isCapsLock = ((code >> 19) & 1) == 1;//0x80000
    }

    public Player findMainScreenPlayer() {
        // Non-Windows players get null, the main screen returns itself, and any other Windows or
        // game player asks DeviceController for the entry at PLAYER_INDEX_WINDOWS on the same
        // deviceId.
        return isWindows() ? (isWindowsMainScreen() ? this :
                DeviceController.getPlayer(deviceId, PLAYER_INDEX_WINDOWS)) : null;
    }

    public void updatePlayerFromGroupRsp(GroupPlayerItemRsp info) {
        // A name already set is kept and a zero mnqid leaves serverId alone, but deviceMac is
        // always replaced.
        if (playerName == null) {
            playerName = info.mnqname;
        }
        if (info.mnqid != 0) {
            serverId = info.mnqid;
        }
        link.deviceMac = info.rcmac;
    }


    public void updatePlayerFromRoomDevice(RoomPlayerBean info) {
        // Overwrites identity and sharer fields unconditionally, including deviceId, so equals and
        // hashCode change after this call; the avatar is cleared to an empty string and operate
        // permission is granted only when optionauth is 1.
        channelId = info.channelid;
        link.deviceMac = info.rcmac;
        link.roomId = info.roomId;
        user.isEnableOperate = info.optionauth == 1;
        user.uid = info.shareruid;
        user.name = info.sharername;
        user.avatar = "";
        serverId = info.mnqid;
        deviceId = info.sourceid;
    }

    public void updatePlayerFromShareRequest(EumResp info, String requestId) {
        // Appends one waiting user per entry without clearing or de-duplicating, so repeated calls
        // add the same users again; a null response or null list adds nothing.
        if (info != null && info.userShareList != null) {
            for (EumResp.userShareBean share : info.userShareList) {
                User shareUser = User.createShareUser(share);
                waitShares.add(shareUser);
            }
        }
    }

    public static class GroupPlaceholderPlayer extends Player {
        public GroupPlaceholderPlayer(String deviceId, int playerIndex) {
            this.deviceId = deviceId;
            this.playerIndex = playerIndex;
        }
    }

       public static class AddPlaceholderPlayer extends Player {

        public static final int TYPE_IDLE = 1;
        public static final int TYPE_ADDING = 2;

        /**
         * Starts idle; isAdding reports whether it has been set to TYPE_ADDING.
         */
        public int status = TYPE_IDLE;
        public int size;

        public boolean isAdding() {
            return status == TYPE_ADDING;
        }
    }

    public static class EmptyPlaceholderPlayer extends Player {
        public EmptyPlaceholderPlayer(String deviceIdOrTag, int playerIndex) {
            this.deviceId = deviceIdOrTag;
            this.playerIndex = playerIndex;
        }
    }

    public static class HeaderPlaceholderPlayer extends Player {
        public HeaderPlaceholderPlayer(String deviceIdOrTag, int playerIndex) {
            this.deviceId = deviceIdOrTag;
            this.playerIndex = playerIndex;
        }
    }

    public static int parseStatus(LdMessage.Emulator emulator) {
        // protobuf getNumber throws IllegalArgumentException for an unrecognized enum value; that
        // case is logged and reported as PLAYER_STATUS_OFFLINE.
        try {
            return emulator.getStatus().getNumber();
        } catch (IllegalArgumentException e) {
            Log.d("Device--", "parseStatus error: " + emulator);
            return PLAYER_STATUS_OFFLINE;
        }
    }
}
