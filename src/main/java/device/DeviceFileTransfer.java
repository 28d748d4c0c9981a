/*
 * Tracks the progress of pushing one file's download link to players, grouped by the device
 * channel they sit on. schedulePush marks each player that is not already pending with state 1,
 * arms a three-minute timeout that can set state 4, and groups player indexes by deviceId.
 * sendFilePush then sends one FilePushReq per channel, and the response handler writes 2 or 3
 * through updateDeviceState. stateMap is shared by schedulePush, the response handler, the timeout
 * tasks and updatePlayerState, and each change is reported to the listener when one is set.
 */
package device;

import account.UserSession;

import android.os.Handler;
import android.text.TextUtils;

import upload.FileRecord;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.device.Player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core3.AppContext;

public class DeviceFileTransfer {
    /**
     * Delay in milliseconds (three minutes) before a player's timeout task checks whether its push
     * is still pending.
     */
    public static final int TRANSFER_TIMEOUT_MS = 180000;
    /**
     * Outer key is the file record id and inner key is the player id string; entries are added by
     * schedulePush and never removed in this class.
     */
    public Map<Integer, Map<String, PlayerState>> stateMap = new HashMap<>();
    public PlayerIndexListener listener;

    /**
     * Returns null when either the file id or the player's id has no entry.
     */
    public PlayerState findState(int id, Player player) {
        if (stateMap.containsKey(id)) {
            Map<String, PlayerState> map = stateMap.get(id);
            String playerId = player.getPlayerId();
            if (map != null && map.containsKey(playerId)) {
                return map.get(playerId);
            }
        }
        return null;
    }

    public Map<String, PlayerState> getPlayerStates(int id) {
        if (stateMap.containsKey(id)) {
            return stateMap.get(id);
        }
        return null;
    }


    /**
     * Returns without sending when channelId is null or the URL is empty, so no response arrives
     * and the states set by schedulePush are left for the timeout task.
     */
    public void sendFilePush(String channelId, int id, String fileName, String downloadUrl, Set<Integer> playerIndexes) {
        if (channelId == null || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        LdMessage.FilePushReq.Builder builder = LdMessage.FilePushReq.newBuilder();
        builder.setId(id);
        builder.setUrl(downloadUrl);
        builder.setName(fileName);
        // playerIndexes is iterated directly, so it must be non-null, though it may be empty.
        for (Integer index : playerIndexes) {
            builder.addUniIndexEmu(index);
        }
        LdMessage.FilePushReq filePushReq = builder.build();
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.FilePushReq)
                .setFilePushReq(filePushReq)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = channelId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;
        msgRequest.listener = new OnMsgListener() {

            @Override
            public void onReceive(MsgWrapper msgWrapper) {
                // A body of any other type becomes null, and isMsgSuccess receives that null.
                LdMessage.Msg msg = msgWrapper.msg instanceof LdMessage.Msg ? (LdMessage.Msg) msgWrapper.msg : null;
                if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                    // A successful reply of any other type changes no state.
                    if (msg.getType() == LdMessage.Msg.Type.FilePushRsp) {
                        // Success uses the id echoed in the response, not the captured one, and
                        // only the indexes listed there move to state 2.
                        List<Integer> uniIndexEmus = msg.getFilePushRsp().getUniIndexEmuList();
                        // 2: 推送成功
                        updateDeviceState(msg.getFilePushRsp().getId(), msgWrapper.channelId, uniIndexEmus, 2);
                    }
                } else {
                    // 3: 推送失败
                    updateDeviceState(id, msgWrapper.channelId, null, 3);
                }
            }
        };
        AppContext.getInstance().getChannel().sendMessage(msgRequest);
    }

    public void setListener(PlayerIndexListener listener) {
        this.listener = listener;
    }

    /**
     * Example: players A(d1, index 0), B(d1, 1) and C(d2, 0) give channelIdMap {d1:{0,1}, d2:{0}},
     * so sendFilePush runs twice.
     */
    public void schedulePush(Handler handler, Set<Player> players, FileRecord record) {
        if (players == null || record == null) {
            return;
        }
        Map<String, PlayerState> states;
        // Reuses the existing inner map, so states from earlier pushes of the same file are kept.
        if (stateMap.containsKey(record.id)) {
            states = stateMap.get(record.id);
        } else {
            states = new HashMap<>();
            stateMap.put(record.id, states);
        }
        Map<String, Set<Integer>> channelIdMap = new HashMap<>();
        for (Player player : players) {
            Set<Integer> indexes;
            // The channel entry is created before the pending check, so a device whose players are
            // all skipped still gets a push with an empty index set.
            if (channelIdMap.containsKey(player.deviceId)) {
                indexes = channelIdMap.get(player.deviceId);
            } else {
                indexes = new HashSet<>();
                channelIdMap.put(player.deviceId, indexes);
            }
            PlayerState state = null;

            if (states.containsKey(player.getPlayerId())) {
                state = states.get(player.getPlayerId());
                // A pending player gets no new timeout and no new index in the request.
                if (state.isPending()) {
                    continue;
                }
            }
            if (state == null) {
                state = new PlayerState();
            }
            state.player = player;
            state.fileName = record.fileName;
            // 1: 等待推送结果
            state.state = 1;
            // The anonymous Runnable needs an effectively final reference to the state.
            final PlayerState current = state;
            // Cancels the previous attempt's timeout so it cannot act on this newer attempt.
            if (current.timeoutTask != null) {
                handler.removeCallbacks(current.timeoutTask);
                current.timeoutTask = null;
            }
            current.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Checks isPending only when it fires, so the result depends on what the
                    // response handler has written by then.
                    if (current.isPending()) {
                        // 4: 推送超时
                        current.state = 4;
                        // Reads the listener at fire time, so it may have changed or become null
                        // since scheduling.
                        if (getListener(DeviceFileTransfer.this) != null) {
                            getListener(DeviceFileTransfer.this).onPlayerIndexChanged(current.player, current.state);
                        }
                    }
                }
            };
            handler.postDelayed(current.timeoutTask, TRANSFER_TIMEOUT_MS);
            states.put(player.getPlayerId(), state);
            indexes.add(player.playerIndex);
        }

        for (Map.Entry<String, Set<Integer>> entry : channelIdMap.entrySet()) {
            sendFilePush(entry.getKey(), record.id, record.fileName, record.url, entry.getValue());
        }
    }

    public static PlayerIndexListener getListener(DeviceFileTransfer transfer) {
        return transfer.listener;
    }

    /**
     * Builds the key with Player.getPlayerId(channelId, playerIndex), so a match depends on this
     * yielding the same string as the player's getPlayerId() used in schedulePush; unknown ids or
     * players are ignored silently.
     */
    public void updatePlayerState(int id, String channelId, int playerIndex, int state) {
        if (stateMap.containsKey(id)) {
            Map<String, PlayerState> states = stateMap.get(id);
            String playerId = Player.getPlayerId(channelId, playerIndex);
            if (states.containsKey(playerId)) {
                PlayerState ps = states.get(playerId);
                ps.state = state;
                if (listener != null) {
                    listener.onPlayerIndexChanged(ps.player, state);
                }
            }
        }
    }

    /**
     * Scans every state of the file and matches by deviceId; a null playerIndexes covers all
     * players on that device. channelId must be non-null because equals is called on it.
     */
    public void updateDeviceState(int id, String channelId, List<Integer> playerIndexes, int state) {
        if (stateMap.containsKey(id)) {
            Map<String, PlayerState> states = stateMap.get(id);
            Iterator<PlayerState> iterator = states.values().iterator();
            while (iterator.hasNext()) {
                PlayerState ps = iterator.next();
                if (channelId.equals(ps.player.deviceId)) {
                    if (playerIndexes == null || playerIndexes.contains(ps.player.playerIndex)) {
                        ps.state = state;
                        if (listener != null) {
                            listener.onPlayerIndexChanged(ps.player, state);
                        }
                    }
                }
            }
        }
    }
}
