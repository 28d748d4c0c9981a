/*
 * Keeps remote players in step with local input through a real-time room. start fetches a room id
 * and stream id from the server, logs into the room and starts publishing. When roomCallback
 * reports a login or reconnect, addPlayersToRoom invites each stored player, and a successful
 * reply sets roomJoined. From then on syncCallback sends keyboard, IME and raw data to the players
 * or the room stream. stop ends publishing and leaves the room once a room id is known, and
 * restoreSync repeats start with the stored token, engine, players and listener.
 */
package control.keyboard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.device.Player;

import account.UserSession;
import api.BaseObserver;
import api.CloudApiClient;
import app.cloud.CloudLog;
import app.core3.AppContext;
import app.core3.ErrorCodes;
import app.prefs.AppHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.zego.RoomEngine;
import app.zego.SentResultCallback;
import app.zego.ZegoManager;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 多端操控同步管理
 * 1.获取房间Id和流Id，登录和退出房间，开始和停止推流。
 * 2.邀请播放端加入房间，并把输入同步给房间中的播放端。
 */
public class SyncController {
    public static final String TAG = "Sync--SyncController::";
    public String savedToken;
    public String savedRoomId;
    public String streamId;
    /**
     * Holds the caller's list object itself, so stop(true) also empties the list that was passed
     * to start.
     */
    public List<Player> players;
    public ZegoManager engine;
    public SyncListener listener;
    /**
     * Any successful invite reply sets this true, and only stop(true) resets it; every
     * syncCallback method checks it before sending.
     */
    public boolean roomJoined;
    /**
     * The pending room-id request; it is disposed when start runs again or when stop runs.
     */
    public Disposable disposable;

    /**
     * 开始多端同步：获取房间Id和流Id后登录房间并开始推流
     *
     * @param token          - 当前token
     * @param zegoEngine     - zego引擎
     * @param playerList     - 需要同步的播放端
     * @param syncListener   - 同步结果回调，为空时不开始
     * @return 是否开始
     */
    public boolean start(String token, ZegoManager zegoEngine, List<Player> playerList, SyncListener syncListener) {
        if (syncListener == null) {
            return false;
        }

        savedToken = token;
        players = playerList;
        engine = zegoEngine;
        listener = syncListener;
        // Cancels a previous unfinished request so that only the reply to the latest start logs
        // into a room.
        if (disposable != null) {
            disposable.dispose();
        }

        // start returns true at once; the outcome arrives later on the main thread through
        // roomCallback and listener.
        CloudApiClient.getInstance()
                .getSfNumList(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<List<String>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.error("Stream--MediaController:", "recycleShare: Error: " + e.toString());
                        listener.onError(1000, ErrorCodes.getCodeMessage(1000));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<String>> data) {
                        CloudLog.infoSafe("Stream--MediaController:", "recycleShare return");
                        if (data != null && data.isSuccess() && data.data != null && !disposable.isDisposed()) {
                            // The reply must hold exactly two strings, the room id first and then
                            // the stream id; any other size reports code 3, and other failures
                            // report code 1000.
                            if (data.data == null || data.data.size() != 2) {
                                listener.onError(3, AppHolder.appContext.getString(R.string.data_exception));
                                return;
                            }
                            savedRoomId = data.data.get(0);
                            streamId = data.data.get(1);
                            CloudLog.infoSafe(TAG, "start:: mRoomId: %s mStreamId: %s", savedRoomId, streamId);
                            CloudLog.infoSafe(TAG, "start::loginRoom");
                            // Login and publishing are requested together, but players are invited
                            // only after roomCallback sees the login succeed.
                            engine.loginRoom(savedRoomId, roomCallback);
                            CloudLog.infoSafe(TAG, "start::startBroadcasting");
                            engine.startBroadcasting(savedRoomId, streamId, publishCallback);
                        } else {
                            listener.onError(1000, ErrorCodes.getCodeMessage(1000));
                        }
                    }
                });
        return true;
    }

    /**
     * 获取多端操控设备列表
     */
    public List<Player> getPlayerList() {
        return players;
    }

    /**
     * 获取房间Id
     */
    public String getRoomIdValue() {
        return savedRoomId;
    }


    /**
     * 获取流Id
     */
    public String getStreamIdValue() {
        return streamId;
    }

    /**
     * 获取远程回调
     */
    public RemoteCallback getSyncCallback() {
        return syncCallback;
    }

    /**
     * 判断有没有需要多端操控的播放端
     */
    public boolean hasPlayers() {
        return players != null && !players.isEmpty();
    }


    /**
     * 是否加入了房间
     */
    public boolean isRoomJoined() {
        return roomJoined;
    }

    /**
     * 向房间发送实时数据
     * @param data 要发送的数据
     * @param callback 发送结果回调
     */
    public void sendRealTimeData(byte[] data, SentResultCallback callback) {
        // Nothing is sent if the engine has no message manager for the saved room, and in that
        // case the callback is never called.
        ZegoRealTimeSequentialDataManager dataManager = engine.getMessageManager(savedRoomId);
        if (dataManager != null) {
            ZegoManager.SentCallbackAdapter adapter = new ZegoManager.SentCallbackAdapter();
            adapter.setCallback(callback);
            dataManager.sendRealTimeSequentialData(data, streamId, adapter);
        }
    }

    /**
     * 是否包含该播放端
     *
     * @param deviceId    - 设备id
     * @param playerIndex - 在设备内索引
     */
    public boolean containsPlayer(String deviceId, int playerIndex) {
        if (players == null || players.isEmpty()) {
            return false;
        }
        for (Player player : players) {
            // A player matches only when both its device id and its index match.
            if (player.deviceId.equals(deviceId) && playerIndex == player.playerIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用上次的参数重新开始多端操控
     */
    public void restoreSync() {
        CloudLog.infoSafe(TAG, "restoreSync");
        // After stop(true) the token is null, so this check stops before reading players, which is
        // then null.
        if (!TextUtils.isEmpty(savedToken) && !players.isEmpty() && listener != null) {
            CloudLog.infoSafe(TAG, "restoreSync start");
            start(savedToken, engine, players, listener);
        }
    }


    /**
     * 停止多端同屏功能。
     * 停止推流
     * 退出房间
     * @param isClean true代表清空连接端
     */
    public void stop(boolean isClean) {
        if (null != disposable) disposable.dispose();
        // Nothing more is torn down unless a room id was received or an invite was accepted.
        if (!isRoomJoined() && TextUtils.isEmpty(savedRoomId)) {
            return;
        }
        // savedRoomId and streamId are not cleared here; a later start replaces them, and a later
        // stop uses them again.
        if (!TextUtils.isEmpty(savedRoomId)) {
            CloudLog.infoSafe(TAG, "stop::stopBroadcasting");
            engine.stopBroadcasting(savedRoomId, streamId, publishCallback);
            CloudLog.infoSafe(TAG, "stop::logoutRoom");
            engine.logoutRoom(savedRoomId, roomCallback);
        }
        // Without isClean, players, token and roomJoined are kept, so restoreSync can restart and
        // syncCallback keeps forwarding.
        if (isClean) {
            if (players != null) {
                players.clear();
                players = null;
            }
            savedToken = null;
            roomJoined = false;
        }
    }

    /**
     * 邀请播放端加入房间。
     * @param roomId 房间Id
     * @param streamId 流Id
     * @param channelId 发送消息的通道Id
     * @param index 在设备内的播放端索引
     * @param listener 加入房间返回结果
     */
    public void sendInviteMessage(String roomId, String streamId, String channelId, int index, OnMsgListener listener) {
        LdMessage.InviteIntoRoomReq.Builder builder = LdMessage.InviteIntoRoomReq.newBuilder();
        // The room id must be a decimal number string, or Long.valueOf throws
        // NumberFormatException.
        builder.setRoomID(Long.valueOf(roomId));
        builder.setStreamID(streamId);
        builder.addUniIndexEmu(index);
        LdMessage.InviteIntoRoomReq request = builder.build();
        LdMessage.Msg message = LdMessage.Msg.newBuilder().setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.InviteIntoRoomReq)
                .setInviteIntoRoomReq(request)
                .setUniIndexEmu(-1)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        // addPlayersToRoom passes the player's device id as the channel, so each invite goes to
        // that device.
        msgRequest.channelId = channelId;
        msgRequest.msgBody = message;
        msgRequest.timeout = 0;
        msgRequest.listener = listener;
        AppContext.getInstance().getChannel().sendMessage(msgRequest);
    }

    /**
     * 添加播放端到房间
     *
     * @param playerList 要添加的播放端
     * @return 是否有播放端需要添加
     */
    public final boolean addPlayersToRoom(List<Player> playerList) {
        if (playerList == null || playerList.isEmpty()) {
            return false;
        }
        // One listener is shared by all invites and counts their replies: with three players where
        // two accept and one fails, roomJoined becomes true, listener.onError fires once and
        // onStart fires on the third reply.
        OnMsgListener onMsgListener = new OnMsgListener() {
            public int count = 0;

            @Override
            public void onReceive(MsgWrapper response) {
                // Replies without an LdMessage.Msg body do not count toward the player total that
                // triggers onStart.
                if (!(response.msg instanceof LdMessage.Msg)) return;
                LdMessage.Msg requestMsg = (LdMessage.Msg) response.msg;
                count++;
                if (MsgWrapper.isMsgSuccess(response.error, requestMsg)) {
                    roomJoined = true;
                } else {
                    listener.onError(0, ResourceUtils.getString(R.string.join_fail));
                }
                // onStart fires once every reply has been counted, even if every invite failed.
                if (count == playerList.size()) {
                    CloudLog.infoSafe(TAG, "add_list::onStart");
                    listener.onStart();
                }
            }
        };
        for (Player player : playerList) {
            CloudLog.infoSafe(TAG, "add_list::addSyncPlayerIndex mRoomId: %s mStreamId: %s deviceId:%s playerIndex: %s", savedRoomId, streamId, player.deviceId, player.playerIndex);
            sendInviteMessage(savedRoomId, streamId, player.deviceId, player.playerIndex, onMsgListener);
        }
        return true;
    }

    /**
     * Login or reconnect invites the stored players; login failure, reconnect failure and the
     * login limit report room_error with code 0; other states are only logged.
     */
    public RoomEngine.RoomCallback roomCallback = new RoomEngine.RoomCallback() {
        public void onStreamAdded(String roomId, String sessionId, String streamId, boolean isSuccess) {

        }

        public void onStreamRemoved(String roomId, String sessionId, String streamId, boolean isSuccess) {

        }

        @Override
        public void onRoomStateChanged(String roomId, RoomEngine.RoomState roomState) {
            if (roomState.getCode() == RoomEngine.RoomState.LOGINED.getCode()
                    || roomState.getCode() == RoomEngine.RoomState.RECONNECTED.getCode()) {
                // 成功
                addPlayersToRoom(players);
                CloudLog.infoSafe(TAG, "loginRoom success(%s) - %s", roomId, roomState);
            } else if (roomState.getCode() == RoomEngine.RoomState.LOGIN_FAILED.getCode()
                    || roomState.getCode() == RoomEngine.RoomState.RECONNECT_FAILED.getCode()) {
                // 失败
                listener.onError(0, ResourceUtils.getString(R.string.room_error));
            } else {
                if (roomState.getCode() == RoomEngine.RoomState.LOGINING.getCode()) {
                    // 正在请求
                    CloudLog.infoSafe(TAG, "loginRoom request(%s) - %s", roomId, roomState);
                } else if (roomState.getCode() == RoomEngine.RoomState.RECONNECTING.getCode()) {
                    CloudLog.infoSafe(TAG, "loginRoom request(%s) - %s", roomId, roomState);
                } else if (roomState.getCode() == RoomEngine.RoomState.LOGIN_LIMIT.getCode()) {
                    // 达到限制
                    CloudLog.infoSafe(TAG, "loginRoom limit(%s) - %s", roomId, roomState);
                    listener.onError(0, ResourceUtils.getString(R.string.room_error));
                }else {
                    // 其他状态
                    CloudLog.infoSafe(TAG, "loginRoom other(%s) - %s", roomId, roomState);
                }
            }
        }
    };

    /**
     * Publishing states are only logged; none of them reaches listener.
     */
    public RoomEngine.PublishCallback publishCallback = new RoomEngine.PublishCallback() {
        @Override
        public void onPublishStopped(String streamId, int code) {
            CloudLog.infoSafe(TAG, "startBroadcasting onNoPublish(%s - %s)", streamId, code);
        }

        @Override
        public void onPublishRequesting(String streamId, int code) {
            CloudLog.infoSafe(TAG, "startBroadcasting onPublish(%s)", streamId);
        }

        @Override
        public void onPublishSuccess(String streamId, int code) {
            CloudLog.infoSafe(TAG, "startBroadcasting onPublishing(发布成功-%s)", streamId);
        }
    };

    /**
     * Shows a toast with the code whenever a real-time send reports a non-zero result.
     */
    public SentResultCallback sendCallback = new SentResultCallback() {
        @Override
        public void onResult(int pos, String error) {
            if (pos != 0) {
                ToastUtils.show(AppHolder.appContext.getString(R.string.op_error_and_code, "" + pos));
            }
        }
    };

    /**
     * Each method does nothing until roomJoined is true, then repeats the input to every stored
     * player by device id and index; onData instead sends one real-time packet on the published
     * stream.
     */
    public RemoteCallback syncCallback = new RemoteCallback() {
        @Override
        public void onCode(int code) {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendRawKey(player.deviceId, player.playerIndex, code);
                }
            }
        }

        @Override
        public void onText(String text) {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendImeString(player.deviceId, player.playerIndex, text);
                }
            }
        }

        @Override
        public void onData(byte[] data) {
            if (isRoomJoined()) {
                sendRealTimeData(data, sendCallback);
            }
        }

        @Override
        public void onStatus(int actionCode) {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendImeActionCode(player.deviceId, player.playerIndex, actionCode);
                }
            }
        }

        @Override
        public void onMessage(String text) {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendComposingText(player.deviceId, player.playerIndex, text);
                }
            }
        }

        @Override
        public void onClose() {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendFinishComposing(player.deviceId, player.playerIndex);
                }
            }
        }

        @Override
        public void onSize(int start, int end) {
            if (isRoomJoined()) {
                for (Player player : players) {
                    KeyboardCommands.sendComposingRegion(player.deviceId, player.playerIndex, start, end);
                }
            }
        }
    };

    /**
     * onStart follows the last invite reply, and onError carries code 0, 3 or 1000 from the steps
     * above.
     */
    public interface SyncListener {
        void onStop();

        void onStart();

        void onError(int code, String msg);
    }
}
