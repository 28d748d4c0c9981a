/*
 * Coordinates voice rooms. It keeps the known rooms and the current one, drives the audio engine
 * taken from the session manager, and forwards each engine event to registered RoomListener
 * objects. The engine work covers login, logout, pulling and publishing streams, and sound level
 * monitoring. enterRoom and leaveRoom bracket a session: the first adds a sound level listener,
 * starts monitoring, logs in, fetches permission messages and schedules a delayed enter notice,
 * and the second undoes these steps. Server change, push and invite messages arrive through
 * onChangeNotify, onPushNotify and onInviteNotify, which refresh rooms, close room screens or show
 * invite dialogs. Dialog flows for inviting, unlocking, removing users and disbanding rooms also
 * start here.
 */
package app.room;

import app.zego.RoomEngine;
import app.zego.ZegoManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.XXPermissions;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.tcp.message.ChangeResponseBody;
import com.prinono.cloud.core.channel.tcp.message.PushResponseBody;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.entry.InviteBean;
import com.prinono.cloud.core.room.entry.RoomInvitationCodeBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.core.room.entry.RoomUserPermissionsBean;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogPermissionAudioView;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.prinono.cloud.view.room.RoomActivity;
import com.prinono.cloud.view.room.RoomInviteFragment;
import com.prinono.cloud.view.room.RoomRemoveUserView;
import com.lxj.xpopup.core.BasePopupView;

import app.cloud.CloudLog;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.prefs.AppHolder;
import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import com.blankj.utilcode.util.ClipboardUtils;

import app.room2.DeviceNames;

import api.CloudApiClient;
import api.BaseObserver;

import account.UserSession;

import chat.ZegoChatManager;

import org.json.JSONException;
import org.json.JSONObject;

import renderer.VideoFrame;

import rx.RxSchedulers;

import stream.media.MediaController;

import app.storage.KvStore;

import app.core3.AppContext;

public class RoomController {
    public static final String TAG = "Room--RoomController:";
    public static final String ROOM_ID_PREFIX = "RID-";
    /**
     * Every publish start and stop in this class uses the main channel.
     */
    public static final ZegoPublishChannel publishChannel = ZegoPublishChannel.MAIN;
    /**
     * A HashSet, so adding the same listener twice keeps one copy, and notification order is
     * unspecified.
     */
    public final Set<RoomListener> listeners = new HashSet<>();
    /**
     * accessOrder is false, so iteration keeps insertion order and re-adding an existing room id
     * keeps its first position. getRoomList copies the rooms in that order.
     */
    public final Map<Long, RoomState> rooms = new LinkedHashMap<>(10, 0.75f, false);
    /**
     * Several methods act only when this is non-null and its identifier matches the room id they
     * were given.
     */
    public RoomState currentRoom;
    /**
     * Holds the latest permission-change dialog from fetchOpInfo so the next one can dismiss it
     * first.
     */
    public BasePopupView popupView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each stream id to its last reported level. Entries are dropped when a stream stops
     * being pulled or published.
     */
    public Map<String, Float> soundLevels = new ConcurrentHashMap<>();
    /**
     * Maps a room id, as a string, to true once the server accepted the enter notice. Only
     * clearListeners clears it.
     */
    public Map<String, Boolean> hasNotified = new HashMap<>();
    /**
     * Maps a room id string to its delayed enter-notice runnable, kept so a later schedule or
     * cancelPendingNotifies can remove it.
     */
    public Map<String, Runnable> pendingNotifies = new HashMap<>();
    /**
     * Holds one publish callback per stream id, reused across starts. stopPublishingStream calls
     * the engine stop only when an entry exists here.
     */
    public Map<String, RoomEngine.PublishCallback> publishCallbacks = new HashMap<>();
    /**
     * Keys of invites whose dialog is currently shown, so a second dialog for the same invite is
     * skipped.
     */
    public List<String> handledInvites = new ArrayList<>();
    /**
     * loginRoom creates this when it is null and logoutRoom resets it. It closes over the room
     * passed to the login that created it.
     */
    public RoomEngine.RoomCallback roomCallback;
    public ZegoManager.SoundLevelListener soundLevelListener;

    public List<RoomState> getRoomList() {
        // Returns a new list, so callers can change it without touching rooms.
        return new ArrayList<>(rooms.values());
    }

    public void stopEngine() {
        if (!isEngineReady()) return;
        // Stops the audio spectrum monitor only; stopEngineRecording stops sound level monitoring
        // separately.
        getEngine().stopAudioSpectrumMonitor();
    }

    public RoomEngine roomEngine;

    /**
     * Fetches the stream session lazily and caches it once it is non-null. While it stays null,
     * each call asks the session manager again.
     */
    public RoomEngine getEngine() {
        if (roomEngine == null) {
            roomEngine = AppContext.getInstance().getSessionManager().getStreamSession();
        }
        return roomEngine;
    }

    public Map<Long, RoomState> getRoomMap() {
        return rooms;
    }

    /**
     * Most engine-facing methods return early when this is false, so they do nothing until a
     * stream session exists.
     */
    public final boolean isEngineReady() {
        return getEngine() != null;
    }

    public void init() {
    }

    /**
     * 添加房间观察者
     */
    public void addListener(RoomListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除房间观察者
     */
    public void removeListener(RoomListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers the room callback and then logs into the engine room. The callback exists before
     * login, so state, stream and user events for the room are caught.
     */
    public void loginRoom(RoomState room) {
        CloudLog.infoSafe(TAG, "loginRoom room:%s", room);
        if (!isEngineReady()) return;
        if (roomCallback == null) {
            roomCallback = new RoomEngine.RoomCallback() {
                @Override
                public void onRoomStateChanged(String roomID, RoomEngine.RoomState state) {
                    CloudLog.infoSafe(TAG, "loginRoom roomID: %s RoomLoginState: %s", roomID, state);

                    // Only the logged-in and logged-out states reach listeners, as 0 and -1; any
                    // other state is just logged.
                    if (state.getCode() == RoomEngine.RoomState.LOGGED_IN.getCode()) {
                        notifyLoginState(room.getRoomIdentifier(), 0);
                    } else if (state.getCode() == RoomEngine.RoomState.LOGGED_OUT.getCode()) {
                        notifyLoginState(room.getRoomIdentifier(), -1);
                    }

                }

                @Override
                public void onStreamUpdate(String roomID, String userId, String streamID, boolean add) {
                    CloudLog.infoSafe(TAG, "onStreamChange roomID:%s userId:%s streamID:%s add:%s", roomID, userId, streamID, add);

                    // Events for any other room identifier are ignored.
                    if (room != null && room.getRoomIdentifier().equals(roomID)) {
                        // A new stream is pulled, unmuted and set to volume 100. A removed stream
                        // stops being pulled, is muted and is set to volume 0.
                        if (add) {
                            startPullStream(roomID, streamID);

                            mutePlayer(streamID, false);
                            setPlayVolume(streamID, 100);
                        } else {
                            publishStream(roomID, streamID);

                            mutePlayer(streamID, true);
                            setPlayVolume(streamID, 0);
                        }

                        notifyStreamChange(roomID, userId, streamID, add);
                    }
                }

                @Override
                public void onUserUpdate(String roomID, String userId, String userName, boolean add) {
                    // Keeps onlineUsers in step with the engine: an add puts the id in and a
                    // removal takes it out.
                    if (room != null && room.getRoomIdentifier().equals(roomID)) {
                        if (add) {
                            room.onlineUsers.add(userId);
                        } else {
                            room.onlineUsers.remove(userId);
                        }

                        CloudLog.infoSafe(TAG, "onUserChange1 roomID:%s userId:%s userName:%s add:%s onlineUsers: %s", roomID, userId, userName, add, room.onlineUsers);

                        notifyUserChange(roomID, userId, userName, add);

                    }
                }
            };
        }
        // The local user is counted as online before the engine reports login.
        room.onlineUsers.add(getLoginUserId());

        CloudLog.infoSafe(TAG, "onUserChange2 roomID:%s userId:%s userName:%s add:%s onlineUsers: %s", room.getRoomIdentifier(), getLoginUserId(), getLoginUserId(), true, room.onlineUsers);

        getEngine().loginRoom(room.getRoomIdentifier(), roomCallback);

    }

    public void logoutRoom(RoomState room) {
        CloudLog.infoSafe(TAG, "logoutRoom roomId:%s", room);
        if (!isEngineReady()) return;
        if (room == null) return;
        room.onlineUsers.remove(getLoginUserId());

        CloudLog.infoSafe(TAG, "onUserChange3 roomID:%s userId:%s streamID:%s add:%s onlineUsers: %s", room.getRoomIdentifier(), getLoginUserId(), getLoginUserId(), false, room.onlineUsers);

        // The callback object given at login is passed back, then dropped, so the next login
        // builds one bound to its own room.
        getEngine().logoutRoom(room.getRoomIdentifier(), roomCallback);
        roomCallback = null;

    }


    /**
     * 设置麦克风状态
     */
    public void muteMicrophone(boolean mute) {
        if (!isEngineReady()) return;
        CloudLog.infoSafe(TAG, "muteMicrophone %s", mute);
        getEngine().muteMicrophone(mute);
    }

    /**
     * 设置播放
     */
    public void mutePlayer(String streamId, boolean mute) {
        if (!isEngineReady()) return;
        getEngine().mutePlayAudio(streamId, mute);
    }


    public void setSpeakerMuted(boolean mute) {
        if (!isEngineReady()) return;
        getEngine().muteSpeaker(mute);
    }

    /**
     * Starts a room session in this order: attach the sound level listener, start monitoring, log
     * in, fetch permission messages, then schedule the enter notice. leaveRoom undoes these steps.
     */
    public void enterRoom(@NonNull RoomState room) {
        if (!isEngineReady()) return;
        soundLevelListener = new ZegoManager.SoundLevelListener() {
            @Override
            public void onRemoteSoundLevels(HashMap<String, Float> hashMap) {
                if (room == null) {
                    return;
                }

                for (String streamID : hashMap.keySet()) {
                    // Streams whose id starts with win are skipped, as are streams not currently
                    // pulled in this room.
                    if (streamID.startsWith("win")) continue;
                    if (!room.pullStreams.contains(streamID)) continue;

                    notifySoundLevel(room.getRoomIdentifier(), streamID, hashMap.get(streamID));

                    CloudLog.infoSafe(TAG, "onRemoteSoundLevelUpdate -> [%s %s]", streamID, hashMap.get(streamID));

                    // The level is stored before reportLoudest runs, so the loudest search sees
                    // it.
                    soundLevels.put(streamID, hashMap.get(streamID));

                    reportLoudest();
                }
            }

            @Override
            public void onCapturedSoundLevel(float capturedSoundLevel) {
                if (room == null) {
                    return;
                }

                if (room.getRoomIdentifier().equals(room.getRoomIdentifier())) {
                    // When the local user stream is published, its captured level is reported and
                    // stored under the user id. Otherwise listeners get 0 and nothing is stored,
                    // so an unpublished local user never counts as loudest.
                    if (room.publishStreams.contains(getUserId())) {
                        notifySoundLevel(room.getRoomIdentifier(), getUserId(), capturedSoundLevel);
                        soundLevels.put(getUserId(), capturedSoundLevel);

                        reportLoudest();
                    } else {
                        notifySoundLevel(room.getRoomIdentifier(), getUserId(), 0);
                    }


                }
            }
        };


        getEngine().addSoundLevelListener(soundLevelListener);
        startRecording();
        loginRoom(room);
        fetchOpInfo(room.roomId);

        scheduleEnterRoomNotify(room);
    }



    /**
     * Sends other room members an enter notice 10 seconds after entering. It stops early when the
     * setting ronpushwitch is 0 or when the server already accepted a notice for this room.
     * Otherwise any earlier pending notice for the room is cancelled first, so re-entering within
     * 10 seconds yields one notice.
     */
    public final void scheduleEnterRoomNotify(RoomState room) {
        if (UserSession.getSettings().ronpushwitch == 0) {
            CloudLog.infoSafe(TAG, "notifyEnterRoom ronpushwitch -> [%s %s]", room.roomId, UserSession.getSettings().ronpushwitch);
            return;
        }
        String key = room.roomId + "";
        Boolean hasEntered = hasNotified.get(key);
        if (hasEntered != null && hasEntered == true) {
            CloudLog.infoSafe(TAG, "notifyEnterRoom hasNotify -> [%s %s]", key, hasEntered);
            return;
        }
        mainHandler.removeCallbacks(pendingNotifies.get(key));

        // 延迟通知房间内的其他成员
        Runnable runnable = () -> {
            CloudLog.infoSafe(TAG, "notifyEnterRoom runnable -> [%s %s]", key, hasEntered);
            // The member list is read when the runnable runs, not when it is scheduled, and the
            // user's own id is removed so only others are notified.
            List<String> users = new ArrayList<>(room.roomUsers.keySet());
            users.remove(UserSession.getUserId());
            CloudApiClient.getInstance().pushRoomMessage(key, room.roomName, users)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new EnterRoomResponse(this, key));
        };

        // Posted with a 10000 ms delay on the main looper and stored so cancelPendingNotifies can
        // remove it.
        mainHandler.postDelayed(runnable, 10000);
        pendingNotifies.put(key, runnable);
    }

    /**
     * Removes every pending notice from the handler but leaves the map entries in place.
     */
    public final void cancelPendingNotifies() {
        for (String key : pendingNotifies.keySet()) {
            Runnable runnable = pendingNotifies.get(key);
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Ends a room session. It detaches the sound level listener, stops monitoring, stops
     * publishing each local stream, stops pulling each remote stream, clears the stream sets, logs
     * out and cancels pending enter notices. The streams are stopped before logout.
     */
    public void leaveRoom(RoomState room) {
        if (!isEngineReady()) return;
        getEngine().removeSoundLevelListener(soundLevelListener);

        stopEngineRecording();
        stopAllStreams(room);
        unpublishRoomStreams(room);
        room.clearStreams();
        logoutRoom(room);
        cancelPendingNotifies();
    }


    /**
     * Starts the sound level monitoring that feeds the listener added in enterRoom.
     */
    public void startRecording() {
        if (!isEngineReady()) return;
        getEngine().startSoundLevelMonitor();
    }


    public void stopEngineRecording() {
        if (!isEngineReady()) return;
        getEngine().stopSoundLevelMonitor();
    }

    /**
     * 添加房间信息 RoomState
     */
    public void addRoom(RoomState room, RoomItemBean roomItemBean ) {
        // Stores the room first, then fills it from the bean. An existing entry with the same id
        // is replaced by this object.
        rooms.put(room .roomId, room);
        room.updateFromBean(roomItemBean);
    }

    /**
     * 这个ID是roomState里的roomId
     */
    public RoomState getRoomById(long roomId) {
        // Keyed by the numeric room id, not by the string from getRoomIdentifier.
        return rooms.get(roomId);
    }

    public void setCurrentRoom(RoomState room) {
        this.currentRoom = room;
    }

    public RoomState getCurrentRoom() {
        return currentRoom;
    }

    /**
     * Does nothing without a current room. Without RECORD_AUDIO it shows a dialog whose result
     * requests the permission, and PermissionCallback toggles the stream after a grant. With the
     * permission it toggles the local stream, named by the user id, at once.
     */
    public void toggleMicrophone(Activity activity) {
        if (currentRoom == null) {
            return;
        }
        if (!XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            DialogHelper.showPermissionAudioDialog(activity, (granted, view) -> requestAudioPermission(activity, granted, view));
        } else {
            toggleStream(getCurrentRoom(), getUserId());
        }
    }

    private void requestAudioPermission(Activity activity, Boolean granted, DialogPermissionAudioView view) {
        XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO").request(new PermissionCallback(this));
    }

    /**
     * 订阅流
     */
    public void startPullStream(String roomId, String streamID) {
        CloudLog.infoSafe(TAG, "startPullSteam");
        if (!isEngineReady()) return;
        // Every player callback body is empty, so playback events are not acted on here.
        getEngine().startPullStream(roomId, streamID, new RoomEngine.PlayerCallback() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnect() {

            }

            @Override
            public void onFirstFrame() {

            }

            @Override
            public void onDisconnect() {

            }

            @Override
            public void onError(int Code) {

            }

            @Override
            public void onVideoFrame(VideoFrame videoFrame) {

            }

            public void onPlayQuality(String streamID, ZegoStreamQualityLevel level, ZegoStreamQualityLevel level1) {

            }

            @Override
            public void onQualityUpdate(ZegoPlayStreamQuality quality) {

            }

            @Override
            public void onExtraInfo(String extraInfo) {

            }

            @Override
            public void onSei(byte[] data) {

            }
        });

        // A pulled stream is recorded only for the current room; pulls in other rooms are not
        // tracked in pullStreams.
        if (currentRoom != null && currentRoom.getRoomIdentifier().equals(roomId)) {
            this.currentRoom.pullStreams.add(streamID);
        }
    }

    /**
     * Stops pulling every remote stream of the room through publishStream. It iterates a copy
     * because publishStream removes entries from the current room's pullStreams.
     */
    public final void unpublishRoomStreams(RoomState room) {
        List<String> pullStreams = new ArrayList<>(room.pullStreams);
        for (String stream : pullStreams) {
            publishStream(room.getRoomIdentifier(), stream);
        }
    }

    /**
     * Stops publishing each local stream, iterating a copy because stopPublishingStream removes
     * from publishStreams during the loop.
     */
    public final void stopAllStreams(RoomState room) {
        List<String> streamKeys = new ArrayList<>(room.publishStreams);
        for (String streamKey : streamKeys) {
            stopPublishingStream(room, streamKey);
        }
    }

    /**
     * Stops pulling every remote stream of the current room but leaves local publishing running.
     */
    public void stopAllPlayback() {
        if (!isEngineReady() || currentRoom == null) return;
        unpublishRoomStreams(currentRoom);
    }

    /**
     * Stops pulling the given stream in the engine. For the current room it also drops the stream
     * from pullStreams and soundLevels, so it can no longer be picked as loudest.
     */
    public void publishStream(String roomId, String streamId) {
        CloudLog.infoSafe(TAG, "startPublishingStream %s", streamId);
        if (!isEngineReady()) return;
        getEngine().stopPullStream(roomId, streamId, null);

        if (currentRoom != null && currentRoom.getRoomIdentifier().equals(roomId)) {
            this.currentRoom.pullStreams.remove(streamId);
            soundLevels.remove(streamId);
        }
    }

    /**
     * 停止发布单个流
     */
    public void stopPublishingStream(RoomState room, String streamId) {
        // Disables capture, mutes the microphone and zeroes the capture volume before anything
        // else, even when no publish callback exists. The engine stop runs only when a callback
        // was registered, but the stream leaves publishStreams and soundLevels either way.
        if (!isEngineReady()) return;
        enableAudioCapture(false);

        muteMicrophone(true);
        setPublishVolume(0);

        RoomEngine.PublishCallback publishCallback = publishCallbacks.remove(streamId);
        if (publishCallback != null) {
            CloudLog.infoSafe(TAG, "stopPublishingStream roomId:%s streamId:%s", room, streamId);
            getEngine().stopPublishing(room.getRoomIdentifier(), streamId, publishChannel, publishCallback);
        }

        room.publishStreams.remove(streamId);
        soundLevels.remove(streamId);
    }

    public void setPublishVolume(int volume) {
        if (!isEngineReady()) return;
        getEngine().setCaptureVolume(volume);
    }

    public void setPlayVolume(String streamId, int volume) {
        if (!isEngineReady()) return;
        getEngine().setPlayVolume(streamId, volume);
    }

    public void enableAudioCapture(boolean enable) {
        if (!isEngineReady()) return;
        CloudLog.infoSafe(TAG, "enableAudioCaptureDevice %s", enable);
        getEngine().enableAudioCaptureDevice(enable);
    }

    /**
     * 上报最大声的流
     */
    public final void reportLoudest() {
        // Picks the stream with the highest stored level. Only strictly greater values replace the
        // current pick, so ties keep the first one iterated and levels of 0 or below never win.
        // The part before the first hyphen is passed as the user id: with u7-a at 12.5 and u9-b at
        // 40.0, listeners get u9, u9-b, 40.0. With no positive level, both ids are empty strings
        // and the level is 0. Nothing is sent without a current room.
        float loudLevel = 0f;
        String streamID = "";
        Set<String> keys = soundLevels.keySet();
        for (String key : keys) {
            float level = soundLevels.get(key);
            if (level > loudLevel) {
                loudLevel = level;
                streamID = key;
            }
        }
        String remoteID = streamID.split("-")[0];
        if (currentRoom != null) {
            notifyLoudest(currentRoom.getRoomIdentifier(), remoteID, streamID, loudLevel);
        }
    }

    /**
     * 获取当前最大声的流房间ID
     */
    public String getLoudestRoomId() {
        // Runs the same search as reportLoudest but returns only the part before the first hyphen,
        // for example u9 for u9-b. It returns null when no level is above 0.
        float loudLevel = 0f;
        String streamID = "";
        Set<String> keys = soundLevels.keySet();
        for (String key : keys) {
            float level = soundLevels.get(key);
            if (level > loudLevel) {
                loudLevel = level;
                streamID = key;
            }
        }
        if (!TextUtils.isEmpty(streamID)) {
            return streamID.split("-")[0];
        }
        return null;
    }

    /**
     * Forwards a user add or removal to each listener through onUserLeft, with add telling which
     * it was.
     */
    @UiThread
    public void notifyUserChange(String roomID, String userId, String userName, boolean add) {
        for (RoomListener listener : listeners) {
            listener.onUserLeft(roomID, userId, userName, add);
        }
    }

    /**
     * Forwards a stream add or removal through onUserEntered; push carries the add flag from
     * onStreamUpdate.
     */
    @UiThread
    public void notifyStreamChange(String roomID, String userId, String streamID, boolean push) {
        for (RoomListener listener : listeners) {
            listener.onUserEntered(roomID, userId, streamID, push);
        }
    }

    @UiThread
    public void notifySoundLevel(String roomId, String userId, float level) {
        for (RoomListener listener : listeners) {
            listener.onStreamQuality(roomId, userId, level);
        }
    }

    @UiThread
    public void notifyLoudest(String roomID, String userId, String streamID, float level) {
        for (RoomListener listener : listeners) {
            listener.onVolumeChanged(roomID, userId, streamID, level);
        }
    }

    /**
     * state is 200, 300 or 400 from the publish callback, and the third argument carries the
     * engine error code.
     */
    @UiThread
    public void notifyPublishState(String userId, int state, int streamType) {
        for (RoomListener listener : listeners) {
            listener.onPlayerStatusChanged(userId, state, streamType);
        }
    }

    /**
     * opType receives the permission message id and op receives its msgcode, both from
     * fetchOpInfo.
     */
    @UiThread
    public void notifyOpChanged(String roomId, String userId, int opType, int op) {
        for (RoomListener listener : listeners) {
            listener.onStreamResolution(roomId, userId, opType, op);
        }
    }

    @UiThread
    public void notifyLoginState(String roomId, int loginState) {
        for (RoomListener listener : listeners) {
            listener.onPlayerStateChanged(roomId, loginState);
        }
    }

    @UiThread
    public void notifyRoomsLoaded(int count, List<RoomState> rooms) {
        for (RoomListener listener : listeners) {
            listener.onRoomsLoaded(count, rooms);
        }
    }

    /**
     * Sent after refreshRoom fetches a non-null room, delivered to listeners as onRoomUpdated.
     */
    @UiThread
    public void notifyRoomEntered(RoomState room) {
        for (RoomListener listener : listeners) {
            listener.onRoomUpdated(room);
        }
    }

    @UiThread
    public void notifyPlayerChanged(Player player) {
        for (RoomListener listener : listeners) {
            listener.onPlayerAdded(player);
        }
    }

    /**
     * Also forgets which rooms already had their enter notice, so the next enterRoom for each room
     * can send one again.
     */
    public void clearListeners() {
        listeners.clear();
        hasNotified.clear();
    }

    /**
     * 清空所有房间信息
     */
    public void clearRooms() {
        rooms.clear();
    }

    /**
     * Groups the players of all rooms by deviceId, so a player listed in two rooms appears twice
     * under its device. An empty rooms map yields an empty result.
     */
    public Map<String, List<Player>> getPlayersByDevice() {
        List<RoomState> rooms = getRoomList();
        Map<String, List<Player>> result = new HashMap<>();
        for (RoomState room : rooms) {
            for (Player player : room.playerMap.values()) {
                List<Player> players = result.get(player.deviceId);
                if (players == null) {
                    players = new ArrayList<>();
                    result.put(player.deviceId, players);
                }
                players.add(player);
            }
        }
        return result;
    }


    /**
     * Stops publishing when room.isPublishing is true for the stream, otherwise starts it.
     * toggleMicrophone and PermissionCallback pass the user id as the stream id.
     */
    public void toggleStream(RoomState room, String streamId) {
        if (room.isPublishing(streamId)) {
            stopPublishingStream(room, streamId);
        } else {
            startPublishStream(room, streamId);
        }
    }

    /**
     * Unmutes, sets capture volume to 100 and enables capture before publishing, the reverse of
     * stopPublishingStream. The callback for a stream id is created once and then reused.
     */
    public void startPublishStream(RoomState room, String streamId) {
        CloudLog.infoSafe(TAG, "startPublishStream roomId:%s streamId:%s", room, streamId);

        if (!isEngineReady()) return;
        muteMicrophone(false);
        setPublishVolume(100);
        enableAudioCapture(true);

        RoomEngine.PublishCallback publishCallback = publishCallbacks.get(streamId);
        if (publishCallback == null) {
            publishCallback = new RoomEngine.PublishCallback() {

                @Override
                public void onPublishStopped(String streamKey, int error) {
                    CloudLog.infoSafe(TAG, "onNoPublish code:%s", error);
                    // Each phase maps to a state code for listeners: stopped is 400, requesting is
                    // 300 and success is 200. For example, onPublishSuccess with u1 and 0 ends as
                    // onPlayerStatusChanged(u1, 200, 0).
                    notifyPublishState(streamKey, 400, error);
                }

                @Override
                public void onPublishRequesting(String streamKey, int error) {
                    CloudLog.infoSafe(TAG, "onPublish code:%s", error);
                    notifyPublishState(streamKey, 300, error);
                }

                @Override
                public void onPublishSuccess(String streamKey, int error) {
                    CloudLog.infoSafe(TAG, "onPublishing code:%s", error);
                    notifyPublishState(streamKey, 200, error);
                }
            };

            publishCallbacks.put(streamId, publishCallback);
        }
        // The stream joins publishStreams before the engine is asked to publish.
        room.publishStreams.add(streamId);
        getEngine().startPublishing(room.getRoomIdentifier(), streamId, publishChannel, publishCallback);
    }

    /**
     * Both getters return the session login id, which also serves as the local stream id.
     */
    public String getUserId() {
        return UserSession.getLoginUserId();
    }

    public String getLoginUserId() {
        return UserSession.getLoginUserId();
    }


    /**
     * The invite menu is shown only when room.isCurrentUser() is true; otherwise the
     * room_owner_can_invite toast is shown.
     */
    public void showInviteOptions(LDActivity activity, RoomState room) {
        if (!room.isCurrentUser()) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_owner_can_invite));
            return;
        }
        DialogHelper.showRoomTopInviteDialog(activity, (integer, o) -> onOperateChosen(room, activity, integer, o));
    }

    /**
     * Choice 1 shows the invite code, first unlocking the room if it is locked and showing the
     * code only after a successful unlock. Choice 2 opens the invite fragment with the room id,
     * unless the room already has 10 or more users. Any other choice does nothing.
     */
    private void onOperateChosen(RoomState room, LDActivity activity, Integer integer, Object o) {
        if (integer == 1) {
            if (room.roomLocked) {
                unlockRoom(activity, room, result -> onRoomUnlockResult(activity, room, result));
            } else {
                showInviteCode(activity, room);
            }
        } else if (integer == 2) {
            if (room.roomUsers.size() >= 10) {
                ToastUtils.show(ResourceUtils.getString(R.string.room_users_limit));
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putLong("roomId", room.roomId);
            activity.startFragment(RoomInviteFragment.class, arguments, (resultOk, intent) -> onInviteFragmentResult(resultOk, intent));
        }
    }

    public static void onInviteFragmentResult(int resultOk, Intent intent) {
    }

    /**
     * Only the exact string success continues. A fail from unlockRoom ends the flow, with its
     * toast already shown.
     */
    private void onRoomUnlockResult(LDActivity activity, RoomState room, String s) {
        if (s.equals("success")) {
            showInviteCode(activity, room);
        }
    }

    private void onRoomUpdated(RoomState room) {
        if (room != null) {
            notifyRoomEntered(room);
        }
    }

    /**
     * Asks for confirmation, then calls back with fail, plus a toast, on a network error or an
     * unsuccessful response. It calls back with success only after marking the room unlocked
     * locally.
     */
    public void unlockRoom(Activity activity, RoomState room, CallbackHolder.Callback2<String> callback) {
        DialogHelper.showRoomLockDialog(activity, ResourceUtils.getString(R.string.sure_to_unlock_room), new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // Unlocking means turning auto-join back on on the server; local state changes
                // only when the response succeeds.
                CloudApiClient.getInstance().setRoomAutoJoin(room.roomId, true)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse>() {
                            @Override
                            public void onError(@NonNull Throwable e1) {
                                ToastUtils.show(ResourceUtils.getString(R.string.room_unlock_fail));
                                callback.invoke("fail");
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse response) {
                                if (response.isSuccess()) {
                                    room.setRoomLocked(false);
                                    callback.invoke("success");
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(R.string.room_unlock_fail));
                                    callback.invoke("fail");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches the invitation code and its validity hours and shows them in a dialog. Confirming
     * builds share text from the room name, code and hours, copies it to the clipboard, shows a
     * toast and opens the share sheet. A failed fetch only shows a toast.
     */
    public void showInviteCode(Context context, RoomState room) {
        CloudApiClient.getInstance().getRoomInvitationCode(room.roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<RoomInvitationCodeBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e1) {
                        ToastUtils.show(context.getString(R.string.get_invite_code_error));
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<RoomInvitationCodeBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            DialogHelper.showRoomCodeDialog(context, room.roomName, response.data.invitationCode, response.data.codevalidhour, new DialogHelper.DialogCallback() {


                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }

                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    String text = DeviceNames.buildShareText(room.roomName, response.data.invitationCode, response.data.codevalidhour);
                                    ClipboardUtils.copyText(text);
                                    ToastUtils.show(context.getString(R.string.copy_has_been_copied_automatically));
                                    DialogHelper.showShareBottomDialog(context, text, new DialogHelper.DialogCallback() {

                                    });
                                }
                            });
                        } else {
                            ToastUtils.show(context.getString(R.string.get_invite_code_error));
                        }
                    }
                });
    }

    public void onPlayerChanged(Player player) {
        notifyPlayerChanged(player);
    }

    /**
     * Expects response.msg to be a ChangeResponseBody, or the cast throws. changeType 6 goes
     * through handleDeleteChange, types 7, 8, 10 and 11 refresh that room, and any other type is
     * ignored.
     */
    public void onChangeNotify(MsgWrapper response) {
        ChangeResponseBody msg = (ChangeResponseBody) response.msg;
        CloudLog.infoSafe(TAG, "onChangeNotify msg:%s", msg);

        if (msg.changeType == 6) {
            handleDeleteChange(msg);
        } else if (msg.changeType == 7) {
            refreshRoom(msg);
        } else if (msg.changeType == 8) {
            refreshRoom(msg);
        } else if (msg.changeType == 10) {
            refreshRoom(msg);
        } else if (msg.changeType == 11) {
            refreshRoom(msg);
            // For type 11, permission messages are fetched again only when all four conditions
            // hold. The current room's isCurrentUser() must be false, the change must target that
            // room, the operation must be update and the detail id must be this user.
            if (currentRoom != null && !currentRoom.isCurrentUser() && msg.listId.equals(currentRoom.roomId + "")
                    && msg.operate.equals("update")
                    && msg.detailid.equals(UserSession.getUserId())) {
                fetchOpInfo(currentRoom.roomId);
            }
        }
    }

    /**
     * Acts only while a top activity exists that is neither finishing nor destroyed. Only msgType
     * 2 with type 1 shows an invite, keyed by the message id as text.
     */
    public void onPushNotify(MsgWrapper response) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            PushResponseBody msg = (PushResponseBody) response.msg;
            if (msg.msgType == 2 && msg.type == 1) {
                String uname = "";
                String roomname = "";
                try {
                    JSONObject object = new JSONObject(msg.contentjson);
                    uname = object.optString("uname");
                    roomname = object.optString("roomname");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                showInviteDialog("" + msg.msgid, msg.msgid, uname, roomname);
            }
        }
    }

    /**
     * A deletion refreshes the device list and closes the room screen with a message picked by
     * replenish. deleteoutme gives the quit text, deleteouthe the kicked text, and anything else
     * the disbanded text. An append only refreshes the device list; any other operation refreshes
     * the room.
     */
    public final void handleDeleteChange(ChangeResponseBody msg) {
        if (msg.isDelete()) {
            clearRoomCallback();
            if ("deleteoutme".equals(msg.replenish)) {
                handleKickedOut(msg.listId, AppHolder.appContext.getString(R.string.you_quit_the_room));
            } else if ("deleteouthe".equals(msg.replenish)) {
                handleKickedOut(msg.listId, AppHolder.appContext.getString(R.string.you_are_kicked_out_the_room));
            } else {
                handleKickedOut(msg.listId, AppHolder.appContext.getString(R.string.room_disbanded));
            }
        } else if (msg.isAppend()) {
            clearRoomCallback();
        } else {
            refreshRoom(msg);
        }
    }

    /**
     * Finishes the top activity only when it is a RoomActivity and message is non-empty; an empty
     * message leaves the screen open.
     */
    public static void finishRoomActivity(String message) {
        if (ActivityUtils.getTopActivity() instanceof RoomActivity) {
            Activity activity = (RoomActivity) ActivityUtils.getTopActivity();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
                activity.finish();
            }
        }
    }

    /**
     * Exits the chat room if its id matches roomId. It then closes a top RoomActivity or
     * PreviewActivity with a toast, but only when message is non-empty.
     */
    public void handleKickedOut(String roomId, String message) {
        MediaController session = AppContext.getInstance().getSessionManager();
        if (session != null && session.getSettings() != null) {
            ZegoChatManager chatManager = session.getSettings();
            if (chatManager.room != null) {
                if (roomId.equals(chatManager.room.roomId + "")) {
                    chatManager.exitRoom(chatManager.room.getRoomIdentifier());
                }
            }
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof RoomActivity) {
            activity = (RoomActivity) ActivityUtils.getTopActivity();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
                activity.finish();
            }
        } else if (activity instanceof PreviewActivity) {
            activity = (PreviewActivity) ActivityUtils.getTopActivity();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
                activity.finish();
            }

            // After a preview is finished, this check runs later on the main thread, so a
            // RoomActivity that is on top by then is closed too.
            mainHandler.post(() -> finishRoomActivity(message));
        }
    }

    /**
     * listId must parse as a long, or the change is dropped silently. A fetched room, when
     * non-null, goes to listeners as a room update.
     */
    public final void refreshRoom(ChangeResponseBody msg) {
        try {
            long roomId = Long.parseLong(msg.listId);
            AppContext.getInstance().getDeviceManager().fetchRoom(roomId, true, room -> onRoomUpdated(room));
        } catch (NumberFormatException e1) {
        }
    }

    /**
     * Only refetches the room device list; nothing local is cleared here.
     */
    public final void clearRoomCallback() {
        AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);
    }

    /**
     * Only invites with status 1 and msgcode 1 show a dialog, keyed by the invite id. The names
     * come from the msgcontent JSON and stay empty when it does not parse.
     */
    public void onInviteNotify(InviteBean inviteBean) {
        if (inviteBean.status == 1 && inviteBean.msgcode == 1) {
            String roomname = "";
            String uname = "";
            try {
                JSONObject object = new JSONObject(inviteBean.msgcontent);
                uname = object.optString("uname");
                roomname = object.optString("roomname");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String finalUname = uname;
            String finalRoomname = roomname;

            showInviteDialog("" + inviteBean.id, inviteBean.wjroomid, finalUname, finalRoomname);
        }
    }

    /**
     * Skips when there is no live top activity, when a PreviewActivity is on top, or when a dialog
     * for this key is already open. The key is added before showing and removed on dismiss, so the
     * same invite can be shown again later.
     */
    public final void showInviteDialog(String key, int wjroomid, String finalUname, String finalRoomname) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (activity instanceof PreviewActivity) return;
        if (handledInvites.contains(key)) {
            return;
        }
        handledInvites.add(key);
        // The names are HTML-escaped before being wrapped in font tags, so markup inside a user or
        // room name shows as text.
        DialogHelper.showTitleConfirmDialog(activity, "", AppHolder.appContext.getString(R.string.invite_user_to_room, "<font color='#4D70FF'>" + TextUtils.htmlEncode(finalUname) + "</font>", "<font color='#4D70FF'>" + TextUtils.htmlEncode(finalRoomname) + "</font>"), AppHolder.appContext.getString(R.string.reject), AppHolder.appContext.getString(R.string.agree), true, new DialogHelper.DialogCallback() {
            @Override
            public void onDismiss() {
                handledInvites.remove(key);
            }

            @Override
            public void onCancel() {

                // Reject sends false to the server, and its outcome is not acted on.
                CloudApiClient.getInstance().acceptRoomMessage(key, false)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse>() {
                            @Override
                            public void onError(@NonNull Throwable e1) {
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse apiResponse) {

                            }
                        });
            }

            @Override
            public void onConfirm() {

                CloudApiClient.getInstance().acceptRoomMessage(key, true)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse>() {
                            @Override
                            public void onError(@NonNull Throwable e1) {
                                ToastUtils.show(AppHolder.appContext.getString(R.string.join_fail));
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.isSuccess()) {
                                    ToastUtils.show(AppHolder.appContext.getString(R.string.join_success));
                                    try {
                                        // On success, data is read as a numeric string and used in
                                        // a KvStore key of the form userId-operate set to true;
                                        // for user 42 and data 7 the key is 42-7. A value that is
                                        // not such a string is caught and only printed.
                                        int operate = Integer.parseInt((String) apiResponse.data);
                                        KvStore.putBoolean(UserSession.getUserId() + "-" + operate, true);
                                    } catch (Throwable e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.show(apiResponse.message);
                                }
                            }
                        });
            }
        });

    }

    /**
     * Picks the prompt. When room.isCurrentUser() is true and the target is not room.user.uid, it
     * asks to remove that user. When it is false and the target is the session user, it asks to
     * quit. Every other case, and a null room, shows nothing.
     */
    public void confirmRemoveUser(Context ctx, RoomState room, String userId, String userName, RoomRemoveUserView view) {
        if (room == null) return;
        String hint = "";
        if (room.isCurrentUser()) {
            if (!userId.equals(room.user.uid)) {
                hint = ResourceUtils.formatString(R.string.sure_to_remove_from_room, userName);
            }
        } else if (userId.equals(UserSession.getUserId())) {
            hint = ResourceUtils.getString(R.string.sure_to_quit_room);
        }
        if (TextUtils.isEmpty(hint)) {
            return;
        }

        DialogHelper.showSimpleConfirmDialog(ctx, hint, ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), new RemoveUserCallback(this, room, userId, view));
    }

    /**
     * Wraps the disband request in a confirm dialog, carrying popResult and callback through to
     * DisbandRoomResponse.
     */
    public void confirmDisbandRoom(Activity ctx, boolean popResult, RoomState room, CallbackHolder.Callback2<Boolean> callback) {
        DialogHelper.showSimpleConfirmDialog(ctx, ResourceUtils.getString(R.string.sure_to_disband_room), ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), new DisbandRoomCallback(this, room, ctx, popResult, callback));
    }

    /**
     * Loads the room's permission messages and handles those with mtype 2 in a successful
     * response. Listeners get each message id and msgcode. When a room or preview screen is on
     * top, a notice dialog replaces any earlier one. msgcode 11 picks the added-permission text
     * and any other value the removed text.
     */
    public void fetchOpInfo(long roomId) {
        CloudLog.infoSafe(TAG, "fetchOPInfo roomId:%s", roomId);
        CloudApiClient.getInstance().getRoomPermissions(roomId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<List<RoomUserPermissionsBean>>>() {
                    @Override
                    public void onError(@NonNull Throwable e1) {
                        super.onError(e1);
                        CloudLog.infoSafe(TAG, "fetchOPInfo onError:%s", e1);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<RoomUserPermissionsBean>> response) {
                        super.onNext(response);
                        CloudLog.infoSafe(TAG, "fetchOPInfo onNext:%s", response);
                        for (RoomUserPermissionsBean bean : response.data) {
                            if (response.isSuccess() && bean.mtype == 2) {
                                notifyOpChanged(roomId + "", UserSession.getUserId(), bean.id, bean.msgcode);
                                Activity activity = ActivityUtils.getTopActivity();
                                if (activity instanceof RoomActivity || activity instanceof PreviewActivity) {
                                    if (popupView != null) {
                                        popupView.o();
                                    }
                                    int strId = bean.msgcode == 11 ? R.string.room_add_operate_auth_success : R.string.room_delete_operate_auth_success;
                                    String hint = ResourceUtils.getString(strId);
                                    // The dialog is kept in popupView so a later message can
                                    // dismiss it. On dismiss, that message is deleted on the
                                    // server.
                                    popupView = DialogHelper.showSimpleConfirmDialog(activity, hint, "", ResourceUtils.getString(R.string.sure), new DialogHelper.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            super.onConfirm();
                                            popupView.o();
                                        }

                                        @Override
                                        public void onDismiss() {
                                            super.onDismiss();
                                            CloudApiClient.getInstance().deleteRoomMsg(roomId, bean.id)
                                                    .compose(RxSchedulers.applySchedulers())
                                                    .subscribe(new BaseObserver());
                                        }
                                    });
                                }

                            }
                        }
                    }
                });
    }
}
