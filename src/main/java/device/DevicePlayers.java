/*
 * Keeps the client-side state of one device channel: its name, mode, online flag, link and owner
 * details, and two insertion-ordered caches of players and game players. Server records
 * (updateGroupInfo, updateFromUserDevices) fill the device fields. Channel response messages
 * rebuild or refresh the players through the parse and handle methods. Players come from
 * DeviceController and are cached here under Player.getPlayerId keys, so removals update both
 * places. Each parsed player copies this object's user and linkInfo, so those should be filled
 * before the parse methods run.
 */
package device;

import android.util.Log;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.RoomInfo;
import com.prinono.cloud.core.device.User;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.server.bean.GroupingRsp;
import com.prinono.cloud.core.server.bean.UserDeviceBean;
import com.prinono.cloud.core.server.entity.EumResp;
import com.prinono.cloud.core.server.entity.RoomInfoResp;

import app.cloud.CloudLog;

import app.prefs.AppHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.storage.KvStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DevicePlayers {
    /**
     * Identifies the device. It is the sole key for equals and hashCode, and it prefixes
     * linkInfo.controlStreamId.
     */
    public String channelId;
    public String deviceName;
    public int playerCount;
    /**
     * The access-order flag is false, so iteration follows insertion order. getPlayers,
     * indexOfPlayer and the unsorted branches of getSortedPlayers all return players in that
     * order. Keys come from Player.getPlayerId(deviceId, playerIndex).
     */
    public LinkedHashMap<String, Player> playerMap = new LinkedHashMap<>(10, 0.75f, false);
    /**
     * Keyed by Player.getPlayerId(deviceId, gameId) after the 99999 remap in
     * getOrCreateGamePlayer. It is cleared and rebuilt on every successful game list parse.
     */
    public LinkedHashMap<String, GamePlayer> gamePlayerMap = new LinkedHashMap<>(10, 0.75f, false);
    /**
     * Compared against the MODE_* constants. Only MODE_ONE enables setAllPlayersOffline and the
     * custom ordering in getSortedPlayers.
     */
    public int deviceMode;
    public boolean isOnline;

    /**
     * Each player's link and user are refreshed from these two objects through copy() when players
     * are created or parsed, so fill them before those calls.
     */
    public final LinkInfo linkInfo = new LinkInfo();
    public final User user = new User();
    public boolean isSynced;
    public static final int INVALID_ID = -1;
    public static final int INVALID_INDEX = -1;
    public static final String GROUP_LIST_KEY = "grouplist";

    public static final String USER_KEY = "user";
    public static final String SHARE_DEVICE_ID = "share_device_id";

    public static final int MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3, MODE_FOUR = 4, MODE_FIVE = 5, MODE_SIX = 6;


    public boolean isModeThree() {
        return deviceMode == MODE_THREE;
    }

    public boolean isModeOne() {
        return deviceMode == MODE_ONE;
    }

    public boolean isModeFour() {
        return deviceMode == MODE_FOUR;
    }


    public boolean isModeTwo() {
        return deviceMode == MODE_TWO;
    }


    public String describe() {
        return "{" + "deviceId='" + channelId + '\'' + ", name='" + deviceName + '\'' + ", isOnline=" + isOnline + '}';
    }

    /**
     * A null record returns false and changes nothing. Otherwise the device is marked online and
     * takes its name and player count from the group record.
     */
    public boolean updateGroupInfo(GroupingRsp dto) {
        if (null == dto) {
            return false;
        }
        isOnline = true;
        deviceName = dto.groupname;
        playerCount = dto.num;
        return true;
    }

    /**
     * The device, user and link fields are filled first, and the shared-emulator and room lists
     * are walked afterwards, so each player copies the already updated user and link. These
     * players come straight from DeviceController and are not put into playerMap. The method
     * returns true whenever it completes.
     */
    public boolean updateFromUserDevices(UserDeviceBean dto, String avatar) {
        channelId = dto.channel;
        this.deviceName = dto.devicename;
        user.name = dto.username;
        user.avatar = avatar;
        user.uid = dto.deviceUID;

        linkInfo.roomId = dto.roomId;
        linkInfo.smallStreamId = dto.smallStreamId;
        linkInfo.bigStreamId = dto.bigStreamId;
        // The channel id is joined to the record's id with a dash, so channel "abc" and id "7"
        // give "abc-7".
        linkInfo.controlStreamId = channelId + "-" + dto.controlStreamId;
        linkInfo.deviceMac = dto.rcmac;
        linkInfo.deviceName = dto.devicename;
        linkInfo.deviceServerId = dto.pcid;
        linkInfo.lastActiveTime = System.currentTimeMillis();
        // Set before the loops below, so every player's copied user carries the enabled flag.
        user.isEnableOperate = true;
        List<EumResp> msharelist = dto.mnqsharelist;
        if (null != msharelist) {
            for (EumResp data : msharelist) {
                Player p = DeviceController.getOrCreatePlayer(channelId, data.msid);
                p.user.copy(user);
                p.link.copy(linkInfo);
                p.serverId = data.mnqid;
                p.channelId = channelId;
                // The shares list is replaced only when the record supplies one. A null list
                // leaves the player's earlier shares untouched.
                if (null != data.userShareList) {
                    p.shares.clear();
                    for (EumResp.userShareBean ushare : data.userShareList) {
                        User shareUser = User.createShareUser(ushare);
                        p.shares.add(shareUser);
                    }
                }
            }
        }
        List<RoomInfoResp> mroomList = dto.mnqroomlist;
        if (null != mroomList) {
            for (RoomInfoResp roomInfoDto : mroomList) {
                Player p = DeviceController.getOrCreatePlayer(channelId, roomInfoDto.msid);
                p.user.copy(this.user);
                p.link.copy(this.linkInfo);
                p.channelId = this.channelId;
                if (roomInfoDto.wjroomids != null) {
                    for (long roomId : roomInfoDto.wjroomids) {
                        // putRoomInfoIfAbsent keeps an existing RoomInfo for the same room id, so
                        // repeated room ids do not overwrite earlier entries. The result and the
                        // whole room map are logged.
                        CloudLog.infoSafe("Room--RoomController:", "updateDeviceFromUserDevices info: %s roomInfoMap: %s", p.putRoomInfoIfAbsent(roomId, new RoomInfo(roomId)), p.roomInfoMap);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only MODE_ONE devices are affected. In every other mode both isOnline and the player
     * statuses stay as they were.
     */
    public void setAllPlayersOffline() {
        if (isModeOne()) {
            isOnline = false;
            for (Player player : playerMap.values()) {
                player.playerStatus = -1;
            }
        }
    }


    public static String getPlayerName(Player o1) {
        return o1.playerName;
    }

    /**
     * Linear scan over the cached players, comparing deviceId with equals.
     */
    public boolean hasDevicePlayer(String deviceId) {
        for (Player p : playerMap.values()) {
            if (p.deviceId.equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPlayer(String deviceId, int playerIndex) {
        String id = Player.getPlayerId(deviceId, playerIndex);
        if (playerMap.containsKey(id)) {
            return true;
        }
        return false;
    }

    /**
     * DeviceController is told to remove the player even when it was not cached here, which keeps
     * both stores in step.
     */
    public void removePlayer(String deviceId, int playerIndex) {
        String id = Player.getPlayerId(deviceId, playerIndex);
        if (playerMap.containsKey(id)) {
            playerMap.remove(id);
        }
        DeviceController.removePlayer(deviceId, playerIndex);
    }

    /**
     * The game id is used as the player index for both the local key and the DeviceController
     * removal.
     */
    public void removeGamePlayer(String deviceId, int gameId) {
        String id = Player.getPlayerId(deviceId, gameId);
        if (gamePlayerMap.containsKey(id)) {
            GamePlayer gamePlayer = gamePlayerMap.remove(id);
        }
        DeviceController.removePlayer(deviceId, gameId);
    }

    /**
     * Unlike setAllPlayersOffline, this has no mode check, affects only players of the given
     * device, and leaves isOnline unchanged.
     */
    public void markDeviceOffline(String deviceId) {
        for (Player player : playerMap.values()) {
            if (player.deviceId.equals(deviceId)) {
                player.playerStatus = -1;
            }
        }
    }

    /**
     * Goes through the local getOrCreatePlayer, so the desktop player is also cached in playerMap.
     * Its display name comes from a string resource.
     */
    public void addDesktopPlayer() {
        // 99999 is the index of the PC desktop player
        Player player = getOrCreatePlayer(channelId, 99999);
        player.link.copy(linkInfo);
        player.user.copy(user);
        user.isEnableOperate = true;
        player.playerName = ResourceUtils.getString(R.string.computer_desktop);
    }

    public Player getPlayer(String id) {
        return playerMap.get(id);
    }

    public Set<String> getDeviceIds() {
        return getDeviceIds(true);
    }

    /**
     * With containsSharePlayer false, a device is listed only if it has a player for which
     * isMyPlayer() returns false. A HashSet drops duplicate device ids.
     */
    public Set<String> getDeviceIds(boolean containsSharePlayer) {
        Set<String> deviceIds = new HashSet<>();
        for (Player player : playerMap.values()) {
            if (containsSharePlayer) {
                deviceIds.add(player.deviceId);
            } else {
                if (!player.isMyPlayer()) {
                    deviceIds.add(player.deviceId);
                }
            }
        }
        return deviceIds;
    }


    /**
     * Game id 99999 is replaced by 1711276032, the same id that parsePersonalGamePlayersData2 uses
     * for the manual entry. So ("d", 99999) and ("d", 1711276032) reach one map entry. New entries
     * are made by DeviceController with player index 99999 and the remapped game id, then cached
     * here.
     */
    public GamePlayer getOrCreateGamePlayer(String deviceId, int gameId) {
        // the desktop index maps to the manual add-game entry
        if (gameId == 99999) {
            gameId = 1711276032;
        }
        String playerId = Player.getPlayerId(deviceId, gameId);
        GamePlayer gamePlayer;
        if (gamePlayerMap.containsKey(playerId)) {
            gamePlayer = gamePlayerMap.get(playerId);
        } else {
            gamePlayer = (GamePlayer) DeviceController.getOrCreateGamePlayer(deviceId, 99999, gameId);
            gamePlayerMap.put(playerId, gamePlayer);
        }
        return gamePlayer;
    }

    public List<GamePlayer> getGamePlayers() {
        // Returns a new list, so callers can reorder or trim it without touching gamePlayerMap.
        ArrayList<GamePlayer> personalGamePlayers = new ArrayList<>(gamePlayerMap.values());
        return personalGamePlayers;
    }

    /**
     * Reuses the cached player when present. Otherwise it fetches or creates one through
     * DeviceController and caches it, so later lookups by the same key return the same object.
     */
    public Player getOrCreatePlayer(String deviceId, int playerIndex) {
        String id = Player.getPlayerId(deviceId, playerIndex);
        Player player;
        if (playerMap.containsKey(id)) {
            player = playerMap.get(id);
        } else {
            player = DeviceController.getOrCreatePlayer(deviceId, playerIndex);
            playerMap.put(id, player);
        }
        return player;
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(playerMap.values());
    }

    public List<Player> getPlayersByDevice(String deviceId, boolean containsSharePlayer) {
        List<Player> players = new ArrayList<>();
        for (Player player : playerMap.values()) {
            if (player.deviceId.equals(deviceId)) {
                if (containsSharePlayer) {
                    players.add(player);
                } else {
                    if (!player.isMyPlayer()) {
                        players.add(player);
                    }
                }
            }
        }
        return players;
    }

    /**
     * The plain insertion order is returned unless the device is in MODE_ONE, online, and its link
     * does not adapt PC sorting. Windows players are set aside and appended after the sorted ones
     * in their original order. The sort kind is read from KvStore key "list_sort", defaulting to
     * "sort_by_version".
     */
    public List<Player> getSortedPlayers() {
        if (!isModeOne() || !this.isOnline || null == linkInfo || linkInfo.isAdaptPCSort()) {
            return getPlayers();
        }
        List<Player> originList = getPlayers();
        List<Player> sortBaseList = new ArrayList<>();
        List<Player> leftPlayers = new ArrayList<>();
        for (Player player : originList) {
            if (player.isWindows()) {
                leftPlayers.add(player);
            } else {
                sortBaseList.add(player);
            }
        }
        String sortType = KvStore.getString("list_sort", "sort_by_version");
        if ("sort_by_name".equals(sortType)) {
            // Collections.sort is stable, so players with equal names keep their insertion order.
            Collections.sort(sortBaseList, Comparator.comparing(p -> getPlayerName(p)));
            originList.clear();
            originList.addAll(sortBaseList);
        } else if ("sort_by_version".equals(sortType)) {
            // Players are bucketed by type and emitted as Android9_64, Android7_32, Android7_64,
            // then all other types. For example, types [7_64, 9_64, other, 7_32] become [9_64,
            // 7_32, 7_64, other]. Insertion order is kept within each bucket.
            List<Player> sortTmpA9, sortTmpA7_64, sortTmpA7_32, sortTmpA7_DPI;
            sortTmpA9 = new ArrayList<>();
            sortTmpA7_64 = new ArrayList<>();
            sortTmpA7_32 = new ArrayList<>();
            sortTmpA7_DPI = new ArrayList<>();
            for (Player playerA : sortBaseList) {
                if (playerA.getPlayerType() == LdMessage.AppVersion.EmulatorType.Android9_64.getNumber()) {
                    sortTmpA9.add(playerA);
                } else if (playerA.getPlayerType() == LdMessage.AppVersion.EmulatorType.Android7_32.getNumber()) {
                    sortTmpA7_32.add(playerA);
                } else if (playerA.getPlayerType() == LdMessage.AppVersion.EmulatorType.Android7_64.getNumber()) {
                    sortTmpA7_64.add(playerA);
                } else {
                    sortTmpA7_DPI.add(playerA);
                }
            }
            originList.clear();
            originList.addAll(sortTmpA9);
            originList.addAll(sortTmpA7_32);
            originList.addAll(sortTmpA7_64);
            originList.addAll(sortTmpA7_DPI);
        } else { // 默认按照添加的顺序排列
            originList.clear();
            originList.addAll(sortBaseList);
        }
        // Every branch ends here, so Windows players always trail the rest.
        originList.addAll(leftPlayers);

        return originList;
    }

    /**
     * Each list keeps playerMap's insertion order, but the device keys themselves come back in
     * HashMap order, which is unspecified.
     */
    public Map<String, List<Player>> groupPlayersByDevice() {
        Map<String, List<Player>> playerGroup = new HashMap<>();
        List<Player> tmpList;
        for (Player player : playerMap.values()) {
            tmpList = playerGroup.get(player.deviceId);
            if (null == tmpList) {
                tmpList = new ArrayList<>();
                playerGroup.put(player.deviceId, tmpList);
            }
            tmpList.add(player);
        }

        return playerGroup;
    }

    /**
     * Position in insertion order, matched through Player.equals. It returns -1 when the player is
     * not cached here.
     */
    public int indexOfPlayer(Player player) {
        return getPlayers().indexOf(player);
    }

    @Override
    public String toString() {
        return "{" + "deviceId='" + channelId + '\'' + ", name='" + deviceName + '\'' + ", size=" + playerCount + ", isOnline=" + isOnline + ", link=" + linkInfo + ", user=" + user + ", player=" + playerMap.values() + '}';
    }

    /**
     * Only channelId is compared, so two instances for the same channel are equal whatever their
     * players. hashCode uses the same field to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DevicePlayers that = (DevicePlayers) o;
        return Objects.equals(channelId, that.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId);
    }

    /**
     * Nothing happens unless the wrapper holds a successful message. The game player is looked up,
     * or created, by the response's game id. Status becomes 0 on success, or 1 with a failure
     * toast otherwise.
     */
    public void handleStopGameRsp(MsgWrapper msgWrapper) {
        LdMessage.Msg message = null;
        boolean success = false;
        // The message variable is assigned inside the condition, only after the instanceof check
        // has passed, so the success test receives the cast message.
        if (msgWrapper.msg != null && (msgWrapper.msg instanceof LdMessage.Msg) && MsgWrapper.isMsgSuccess(msgWrapper.error, message = (LdMessage.Msg) msgWrapper.msg)) {
            LdMessage.StopGameRsp stopGameRsp = message.getStopGameRsp();
            if (stopGameRsp == null) {
                Log.e("Device::", "parseGameStatusData() false.");
            } else {
                success = stopGameRsp.getSuccess();
            }
            int mGameId = stopGameRsp.getGameId();
            GamePlayer gamePlayer = getOrCreateGamePlayer(msgWrapper.channelId, mGameId);
            if (success) {
                if (gamePlayer != null) {
                    gamePlayer.status = 0;
                }
            } else {
                if (gamePlayer != null) {
                    gamePlayer.status = 1;
                }
                ToastUtils.show(AppHolder.appContext.getString(R.string.stop_game_fail));

            }
        }
    }

    /**
     * Returns true when the wrapper holds no successful message, since nothing is processed, and
     * also when the start succeeded. It returns false only when the response reports failure.
     * Status becomes 1 on success and 0 on failure.
     */
    public boolean handleStartGameRsp(MsgWrapper msgWrapper) {
        LdMessage.Msg mMessage = null;
        boolean mSuccess = false;
        if (msgWrapper.msg != null && (msgWrapper.msg instanceof LdMessage.Msg) && MsgWrapper.isMsgSuccess(msgWrapper.error, mMessage = (LdMessage.Msg) msgWrapper.msg)) {
            LdMessage.StartGameRsp startGameRsp = mMessage.getStartGameRsp();
            if (startGameRsp == null) {
                Log.e("Device::", "parseGameStatusData() false.");
            } else {
                mSuccess = startGameRsp.getSuccess();
            }
            int mGameId = startGameRsp.getGameId();
            GamePlayer gamePlayer = getOrCreateGamePlayer(msgWrapper.channelId, mGameId);

            if (mSuccess) {
                if (gamePlayer != null) {
                    gamePlayer.status = 1;
                }
                return true;
            } else {
                if (gamePlayer != null) {
                    gamePlayer.status = 0;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Rebuilds gamePlayerMap from the game list. Games missing from the response vanish here, but
     * DeviceController is not touched. Each listed game copies this device's user and link and the
     * hardware info of the DeviceController player at its playerIndex. A manual entry is then
     * added last.
     */
    public void parsePersonalGamePlayersData2(MsgWrapper msgWrapper) {
        LdMessage.Msg mMessage = null;
        if (msgWrapper.msg != null && (msgWrapper.msg instanceof LdMessage.Msg) && MsgWrapper.isMsgSuccess(msgWrapper.error, mMessage = (LdMessage.Msg) msgWrapper.msg)) {
            // The map is cleared before the null check, so a response without game info leaves it
            // empty.
            gamePlayerMap.clear();
            LdMessage.GameInfoRsp gameInfoRsp = mMessage.getGameInfoRsp();
            if (gameInfoRsp == null) {
                Log.e("Device::", "parsePersonalGamePlayersData() getGameInfoRsp return null.");
                return;
            }
            for (LdMessage.GameLocalItem item : gameInfoRsp.getGameLocalItemList()) {
                int gameId = item.getInfo().getGameId();
                GamePlayer gamePlayer = getOrCreateGamePlayer(msgWrapper.channelId, gameId);
                gamePlayer.channelId = msgWrapper.channelId;
                gamePlayer.user.copy(this.user);
                gamePlayer.link.copy(this.linkInfo);
                gamePlayer.playerStatus = 1;
                Player player = DeviceController.getPlayer(channelId, gamePlayer.playerIndex);
                if (null != player) {
                    gamePlayer.hwInfo.copy(player.hwInfo);
                }
                gamePlayer.gameId = item.getInfo().getGameId();
                gamePlayer.priority = item.getInfo().getPriority();
                gamePlayer.captureMode = item.getInfo().getCaptureMode();
                gamePlayer.name = item.getInfo().getName();
                gamePlayer.icon = item.getInfo().getIcon();
                gamePlayer.cmd = item.getInfo().getCmd();
                gamePlayer.windowName = item.getInfo().getWindowName();
                gamePlayer.runAsAdmin = item.getInfo().getRunAsAdmin();
                gamePlayer.gameKeySupport = item.getInfo().getGameKeySupportMode();
                gamePlayer.status = item.getStatus();
                gamePlayer.path = item.getPath();
                gamePlayer.version = item.getVersion();
                gamePlayer.isKnowGame = item.getInfo().getIsKnow();
            }
            // 人工添加主要用来跳转添加本地游戏，这块处理下没有成功变量需要将宽高继承不然点击会无法跳转
            int gameId = 1711276032;
            // Created after the loop, so it sits after the listed games in iteration order. The
            // exception is a listed item with id 99999 or 1711276032, which shares this key and is
            // overwritten by the fixed values below.
            GamePlayer gamePlayer = getOrCreateGamePlayer(msgWrapper.channelId, gameId);
            gamePlayer.channelId = msgWrapper.channelId;
            gamePlayer.user.copy(this.user);
            gamePlayer.link.copy(this.linkInfo);
            gamePlayer.playerStatus = 1;
            gamePlayer.gameId = gameId;
            gamePlayer.priority = 0;
            gamePlayer.captureMode = 2;
            gamePlayer.name = AppHolder.appContext.getString(R.string.add_game_manually);
            gamePlayer.icon = "";
            gamePlayer.cmd = "";
            gamePlayer.windowName = "";
            gamePlayer.runAsAdmin = false;
            gamePlayer.gameKeySupport = 3;
            gamePlayer.status = 0;
            gamePlayer.path = "";
            gamePlayer.version = "";
            gamePlayer.isKnowGame = false;

            // Hardware info is inherited only when the desktop player (index 99999) is cached in
            // playerMap. Otherwise the entry keeps whatever hwInfo it already had.
            String desktopPlayerId = Player.getPlayerId(channelId, 99999);
            if (playerMap.containsKey(desktopPlayerId)) {
                Player player = playerMap.get(desktopPlayerId);
                if (null != player) {
                    gamePlayer.hwInfo.copy(player.hwInfo);
                }
            }
            gamePlayer.playerStatus = 1;
        }
    }

    /**
     * On success the device is marked online and playerMap is cleared, then rebuilt from the
     * emulator list. An empty list leaves the map empty and playerCount unchanged. On failure the
     * map is kept, and only an installing error marks every cached player -3.
     */
    public void parsePersonalPlayersData(MsgWrapper msgWrapper) {
        LdMessage.Msg mMessage = msgWrapper.msg instanceof LdMessage.Msg ? (LdMessage.Msg) msgWrapper.msg : null;
        if (MsgWrapper.isMsgSuccess(msgWrapper.error, mMessage)) {
            this.isOnline = true;
            playerMap.clear();
            long now = System.currentTimeMillis();
            // Updated before the loop, so every player's copied link carries the new activity
            // time.
            linkInfo.lastActiveTime = now;
            LdMessage.CmdList3 cmdList3 = mMessage.getCommandRsp().getCmdList3();
            if (cmdList3.getEmulatorList() == null || cmdList3.getEmulatorList().isEmpty()) {
                return;
            }
            // Counts every emulator in the response, including Windows entries the filter below
            // skips.
            playerCount = cmdList3.getEmulatorList().size();
            List<LdMessage.Emulator> emulatorList = cmdList3.getEmulatorList();

            for (int index = 0; index < playerCount; index++) {
                LdMessage.Emulator emulator = emulatorList.get(index);
                // Windows entries are kept only for the desktop index 99999, or when the link
                // adapts multi-monitor. All non-Windows entries are kept.
                if (!Player.isWindows(emulator.getUniIndexEmu()) || emulator.getUniIndexEmu() == 99999 || linkInfo.isAdaptMultiMonitor()) {
                    Player player = getOrCreatePlayer(msgWrapper.channelId, emulator.getUniIndexEmu());
                    player.channelId = msgWrapper.channelId;
                    player.user.copy(this.user);
                    player.link.copy(this.linkInfo);
                    player.playerStatus = Player.parseStatus(emulator);
                    player.playerName = emulator.getName();

                    // 设置player的显示信息
                    player.hwInfo.rotation = emulator.getRotation();
                    player.hwInfo.width = emulator.getWidth();
                    player.hwInfo.height = emulator.getHeight();
                    player.hwInfo.dpi = emulator.getDpi();
                    player.hwInfo.monitors = emulator.getMonitors();
                    player.apiLevel = emulator.getApilevel();
                    player.position = emulator.getPosition();
                    // For the desktop player, extra monitor indices follow its own. With 3
                    // monitors it adds 100000 and 100001, and with 1 or fewer the list is cleared.
                    if (player.playerIndex == 99999) {
                        int monitors = emulator.getMonitors();
                        if (monitors > 1) {
                            for (int i = 1; i < monitors; i++) {
                                player.monitors.add(player.playerIndex + i);
                            }
                        } else {
                            player.monitors.clear();
                        }
                    }
                }
            }
        } else {
            if (mMessage != null && mMessage.getErrorCode() == LdMessage.ErrorCode.ERR_PlayerInstalling) {
                for (Player player : playerMap.values()) {
                    player.playerStatus = -3;
                }
            }
            Log.d("Device--", "parsePersonalPlayersData msg:" + (mMessage == null ? "null" : mMessage.toString().replace("\n", " ")));
        }
    }

    /**
     * Returns the requested players in the order of emulatorIDList, with duplicate ids collapsed.
     * Each one is created in playerMap under the given channelId first, so the result is never
     * missing a requested id. On success, matched ids are refreshed and unmatched ones set to -4.
     * On failure, an installing error sets them all to -3; any other error is only logged.
     */
    public List<Player> parseOtherPlayersData(MsgWrapper msgWrapper, String channelId, List<Integer> emulatorIDList) {
        Map<Integer, Player> otherPlayerMap = new LinkedHashMap<>();
        for (Integer id : emulatorIDList) {
            otherPlayerMap.put(id, getOrCreatePlayer(channelId, id));
        }
        // A working copy: ids are removed as emulators match them, so whatever remains afterwards
        // was not reported.
        Map<Integer, Player> tmpOtherPlayerMap = new LinkedHashMap<>(otherPlayerMap);
        LdMessage.Msg mMessage = msgWrapper.msg instanceof LdMessage.Msg ? (LdMessage.Msg) msgWrapper.msg : null;
        if (MsgWrapper.isMsgSuccess(msgWrapper.error, mMessage)) {


            LdMessage.CmdList3 cmdList3 = mMessage.getCommandRsp().getCmdList3();
            // With no emulators reported, every requested player gets -4, which the log labels
            // not-exist.
            if (cmdList3 == null || cmdList3.getEmulatorList() == null || cmdList3.getEmulatorList().isEmpty()) {
                for (Player player : otherPlayerMap.values()) {
                    player.playerStatus = -4;
                    CloudLog.infoSafe("Device--", "parseOtherPlayersData error: %s getErrorCode: %s PLAYER_STATUS_NOT_EXIST 2", msgWrapper.error, msgWrapper.getErrorCode());
                }
                return new ArrayList<>(otherPlayerMap.values());
            }

            for (LdMessage.Emulator emulator : cmdList3.getEmulatorList()) {
                // Null means the emulator was not requested or was already handled by an earlier
                // entry with the same index. Such entries are skipped.
                Player player = tmpOtherPlayerMap.remove(emulator.getUniIndexEmu());
                if (player == null) {
                    continue;
                }
                player.playerStatus = Player.parseStatus(emulator);
                player.playerName = emulator.getName();

                // 设置player的显示信息
                player.hwInfo.rotation = emulator.getRotation();
                player.hwInfo.width = emulator.getWidth();
                player.hwInfo.height = emulator.getHeight();
                player.hwInfo.dpi = emulator.getDpi();
                player.link.lastActiveTime = System.currentTimeMillis();
                player.apiLevel = emulator.getApilevel();
                player.position = emulator.getPosition();
                // The desktop player's monitor list is updated only when the response has at least
                // two emulators and its link adapts multi-monitor. Otherwise the loop moves on
                // with its monitors unchanged.
                if (player.playerIndex == 99999) {
                    List<LdMessage.Emulator> emulatorList = cmdList3.getEmulatorList();
                    if (emulatorList.size() < 2 || !player.link.isAdaptMultiMonitor()) {
                        continue;
                    }
                    int monitors = emulator.getMonitors();
                    if (monitors > 1) {
                        for (int i = 1; i < monitors; i++) {
                            player.monitors.add(player.playerIndex + i);
                        }
                    } else {
                        player.monitors.clear();
                    }
                    // Starts at 1, so the first list entry is excluded. Each other entry is
                    // refreshed in DeviceController under the message's channel, not cached in
                    // playerMap, and inherits the desktop player's user and link.
                    for (int i = 1; i < emulatorList.size(); i++) {
                        LdMessage.Emulator tmpEmulator = cmdList3.getEmulator(i);
                        Player p = DeviceController.getOrCreatePlayer(msgWrapper.channelId, tmpEmulator.getUniIndexEmu());
                        p.playerStatus = Player.parseStatus(tmpEmulator);
                        p.playerName = tmpEmulator.getName();
                        // 设置player的显示信息
                        p.hwInfo.rotation = tmpEmulator.getRotation();
                        p.hwInfo.width = tmpEmulator.getWidth();
                        p.hwInfo.height = tmpEmulator.getHeight();
                        p.hwInfo.dpi = tmpEmulator.getDpi();
                        p.user.copy(player.user);
                        p.link.copy(player.link);
                        p.apiLevel = tmpEmulator.getApilevel();
                    }
                }
            }

            // Leftovers were requested but not present in the response, so they are marked -4.
            for (Player player : tmpOtherPlayerMap.values()) {
                player.playerStatus = -4;
                CloudLog.infoSafe("Device--", "parseOtherPlayersData error: %s getErrorCode: %s PLAYER_STATUS_NOT_EXIST 1", msgWrapper.error, msgWrapper.getErrorCode());
            }
        } else {
            if (mMessage != null && mMessage.getErrorCode() == LdMessage.ErrorCode.ERR_PlayerInstalling) {
                for (Player player : otherPlayerMap.values()) {
                    player.playerStatus = -3;
                    CloudLog.infoSafe("Device--", "parseOtherPlayersData error: %s getErrorCode: %s", msgWrapper.error, msgWrapper.getErrorCode());
                }
            } else {
                CloudLog.infoSafe("Device--", "parseOtherPlayersData error: %s getErrorCode: %s", msgWrapper.error, msgWrapper.getErrorCode());
            }
        }
        return new ArrayList<>(otherPlayerMap.values());
    }

    /**
     * On a successful response the game is removed from both stores, using the device id and game
     * id from the response, and a success toast is shown. A failure flag gives a failure toast.
     * Nothing happens when the wrapper holds no successful message.
     */
    public void handleDeleteGameRsp(MsgWrapper msgWrapper) {
        boolean success = false;
        LdMessage.Msg mMessage = null;
        if (msgWrapper.msg != null && (msgWrapper.msg instanceof LdMessage.Msg) && MsgWrapper.isMsgSuccess(msgWrapper.error, mMessage = (LdMessage.Msg) msgWrapper.msg)) {
            LdMessage.DeleteGameNotifyRsp deleteGameNotifyRsp = mMessage.getDeleteGameNotifyRsp();
            if (deleteGameNotifyRsp == null) {
                Log.e("Device::", "parseGameStatusData() false.");
            } else {
                success = deleteGameNotifyRsp.getSuccess();
            }
            if (success) {
                removeGamePlayer(deleteGameNotifyRsp.getDeviceId(), deleteGameNotifyRsp.getGameId());
                ToastUtils.show(AppHolder.appContext.getString(R.string.succeed));
            } else {
                ToastUtils.show(AppHolder.appContext.getString(R.string.del_game_fail));
            }
        }
    }

}
