/*
 * Wraps one real-time audio/video engine for multi-room use. init configures and creates the
 * engine. The room, publish, play and data-channel methods then drive it, and each room, outgoing
 * stream and incoming stream is mirrored in a session map keyed by its id. A start call moves an
 * idle session to a requesting state and asks the engine. EngineEventHandler later writes back the
 * state the engine reports and notifies that session's callbacks. Decoded video reaches player
 * callbacks through VideoRenderHandler, sound levels reach the listener set, and most entry points
 * do nothing until isReady holds.
 */
package app.zego;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

import app.aircontrol.AirControlConfig;
import app.cloud.CloudLog;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormatSeries;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import renderer.VideoFrame;

public class ZegoManager implements RoomEngine {

    /**
     * Prefix for every log line this class writes.
     */
    public static final String logTag = "Stream--ZegoSdk:";

    /**
     * Null until init creates it and again after uninit; isReady reports not ready while it is
     * null.
     */
    public ZegoExpressEngine engine;
    public ZegoUser user;
    /**
     * Shared by every startPullStream call; init gives it no view, because frames go to
     * renderHandler instead.
     */
    public ZegoCanvas canvas;
    /**
     * A single config object shared by all plays; startPullStream overwrites its roomID right
     * before each startPlayingStream, so it only holds the latest room.
     */
    public ZegoPlayerConfig playerConfig;
    public EngineEventHandler eventHandler;
    /**
     * Created with the manager and registered with the engine in init, so frames for a played
     * stream reach that stream's PlayerSession callbacks.
     */
    public VideoRenderHandler renderHandler = new VideoRenderHandler();
    /**
     * loginRoom compares this with rooms.size(), which counts every tracked room, including ones
     * still requesting or marked logged out but not yet removed by a LOGOUT or KICK_OUT event.
     */
    public static final int maxRooms = 20;
    /**
     * Set only at the very end of init, so a throw part way through leaves it false; uninit clears
     * it.
     */
    public boolean initialized;

    /**
     * One data manager per room id, created lazily by createMessageManager and destroyed by
     * releaseMessageManager; a concurrent map, so uninit can remove entries while looping over its
     * key set.
     */
    public Map<String, ZegoRealTimeSequentialDataManager> messageManagers = new ConcurrentHashMap<>();
    /**
     * Insertion-ordered, so logged key sets list rooms in the order their sessions were first
     * added; an entry leaves only when onRoomStateChanged sees LOGOUT or KICK_OUT.
     */
    public Map<String, RoomSession> rooms = new LinkedHashMap<>();
    /**
     * Keyed by stream id; an entry is removed only when the engine reports NO_PLAY with error code
     * 0, so a failed play keeps its session and callbacks for the next start.
     */
    public Map<String, PlayerSession> players = new ConcurrentHashMap<>();
    /**
     * Keyed by stream id and shared by media publishing and data broadcasting, so one id used for
     * both ends up on a single session.
     */
    public Map<String, PublishSession> publishers = new ConcurrentHashMap<>();
    /**
     * A plain set; add, remove and both dispatch methods synchronize on the set itself.
     */
    public Set<SoundLevelListener> soundLevelListeners = new HashSet<>();

    /**
     * Configures and creates the engine once; a second call, or a call while an engine still
     * exists, returns at the guards and ignores its arguments. The static log, room-mode and
     * engine settings are made before createEngine. initialized is set only after every setter and
     * handler below is in place.
     */
    public void init(String uid, String userName, Long appId, String appSign, int type, Application application) {
        CloudLog.info(logTag + "init begin, uid=" + uid + ", userName=" + userName);

        if (initialized) {
            return;
        }
        if (engine != null) {
            return;
        }

        // uid fills both the id and the name of the local user sent with each loginRoom.
        user = new ZegoUser(uid, uid);

        // Log Config
        ZegoLogConfig logConfig = new ZegoLogConfig();
        logConfig.logPath = CloudLog.getLogDirectory();
        // 5 * 1024 * 1024 = 5,242,880, the size handed to the engine's log config.
        logConfig.logSize = 5 * 1024 * 1024;
        ZegoExpressEngine.setLogConfig(logConfig);

        // Scenario
        ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);

        // Config Engine Advanced:video_clock_version=1, urgent_video=true,sideinfo_bound_to_video_decoder=true
        ZegoEngineConfig config = new ZegoEngineConfig();
        // These keys go into the static engine config, which is applied before the engine instance
        // is created a few lines below.
        config.advancedConfig.put("video_clock_version", "1");
        config.advancedConfig.put("video_display_fps", "60");
        config.advancedConfig.put("urgent_video", "true");
        config.advancedConfig.put("sideinfo_bound_to_video_decoder", "true");
        config.advancedConfig.put("keep_publish_context", "true");
        config.advancedConfig.put("enable_video_encoder_restricted", "true");

        config.advancedConfig.put("enable_video_encoder_restricted", "true");
        ZegoExpressEngine.setEngineConfig(config);

        // Config engine
        engine = ZegoExpressEngine.createEngine(appId, appSign, false, toScenario(type), application, null);
        // The H265 check only logs; it does not change any setting.
        if (engine.isVideoDecoderSupported(ZegoVideoCodecID.H265)) {
            CloudLog.infoSafe(logTag, "ZegoExpressEngine support h265");
        } else {
            CloudLog.infoSafe(logTag, "ZegoExpressEngine not support h265");
        }

        ZegoAudioConfig audioConfig = new ZegoAudioConfig(ZegoAudioConfigPreset.BASIC_QUALITY);
        audioConfig.codecID = ZegoAudioCodecID.LOW3;
        engine.setAudioConfig(audioConfig);

        // 声音处理
        engine.enableAEC(true);// 回声消除
        engine.enableAGC(false);// 自动增益
        engine.enableANS(true);// 噪声抑制
        // Camera off, microphone muted and its capture disabled. Outgoing media comes from the
        // custom video capture and custom audio source configured further down, not from device
        // hardware.
        engine.enableCamera(false);
        engine.muteMicrophone(true); // 关闭麦克风
        engine.enableAudioCaptureDevice(false); // 不会启动麦克风采集

        // canvas
        if (canvas == null) {
            canvas = new ZegoCanvas(null);
            canvas.viewMode = ZegoViewMode.SCALE_TO_FILL;
        }

        // playerConfig
        if (playerConfig == null) {
            playerConfig = new ZegoPlayerConfig();
            playerConfig.resourceMode = ZegoStreamResourceMode.DEFAULT;
        }

        // Raw YUV planes are handed to renderHandler rather than drawn on a view, which is why
        // canvas has no view.
        ZegoCustomVideoRenderConfig renderConfig = new ZegoCustomVideoRenderConfig();
        renderConfig.frameFormatSeries = ZegoVideoFrameFormatSeries.YUV;
        renderConfig.bufferType = ZegoVideoBufferType.RAW_DATA;
        engine.enableCustomVideoRender(true, renderConfig);
        engine.setCustomVideoRenderHandler(renderHandler);

        engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);

        // set event handler
        eventHandler = new EngineEventHandler();
        engine.setEventHandler(eventHandler);

        // Video on the publish channel from AirControlConfig comes from a surface texture fed by
        // the app. Audio on the same channel comes from a custom source.
        ZegoCustomVideoCaptureConfig videoCaptureConfig = new ZegoCustomVideoCaptureConfig();
        videoCaptureConfig.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE;
        engine.enableCustomVideoCapture(true, videoCaptureConfig, AirControlConfig.publishChannel);

        ZegoCustomAudioConfig audioConfig2 = new ZegoCustomAudioConfig();
        audioConfig2.sourceType = ZegoAudioSourceType.CUSTOM;
        engine.enableCustomAudioIO(true, audioConfig2, AirControlConfig.publishChannel);

        // 硬件编解码
        engine.enableHardwareEncoder(true);
        boolean enableHardDecode = true;
        // DeviceCapability decides per device whether hardware decoding is switched off; the
        // hardware encoder stays on either way.
        if (DeviceCapability.shouldDisableHardwareDecoder()) {
            enableHardDecode = false;
        }

        engine.enableHardwareDecoder(enableHardDecode);

        // init finished
        initialized = true;

        if (enableHardDecode) {
            CloudLog.info(logTag + "init enable hardware decoder");
        } else {
            CloudLog.info(logTag + "init disable hardware decoder");
        }

        CloudLog.info(logTag + "init end.");
    }

    /**
     * Teardown order matters: message managers are released first, while isReady still holds,
     * because releaseMessageManager returns early once the engine is gone. Sessions are dropped
     * without notifying their callbacks. soundLevelListeners is left as it is.
     */
    public void uninit() {
        if (engine != null) {
            // 销毁推/拉流引擎对象
            CloudLog.info(logTag + "unInit.");

            // release all messageManagers
            for (String roomId : messageManagers.keySet()) {
                releaseMessageManager(roomId);
            }

            engine.setEventHandler(null);
            rooms.clear();
            players.clear();
            publishers.clear();

            ZegoExpressEngine.setEngineConfig(null);
            ZegoExpressEngine.destroyEngine(null);
            engine = null;
            eventHandler = null;
            playerConfig = null;
            canvas = null;
            user = null;
        }
        // Cleared even when no engine existed, so both guards that init checks are reset and init
        // can run again.
        initialized = false;
    }

    /**
     * The gate used by most public methods. It is true only between a completed init and uninit,
     * and only while every field init assigns is still non-null.
     */
    public boolean isReady() {
        if (!initialized) {
            return false;
        }

        if (engine == null) {
            return false;
        }

        if (user == null) {
            return false;
        }
        if (canvas == null) {
            return false;
        }
        if (playerConfig == null) {
            return false;
        }
        if (eventHandler == null) {
            return false;
        }
        return true;
    }

    /**
     * Gives false instead of failing when the engine is not ready.
     */
    public boolean supportsVideoDecoder(ZegoVideoCodecID codeID) {
        if (!isReady()) {
            return false;
        }

        return engine.isVideoDecoderSupported(codeID);
    }

    /**
     * Passes param straight through to the engine and logs it, after the readiness check.
     */
    public void callExperimentalApi(String param) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "callExperimentalAPI: %s", param);

        engine.callExperimentalAPI(param);
    }

    /**
     * Adds callback to the room's session. Depending on the session state, it then starts a login,
     * replays the current state to all callbacks, or just waits for the engine event. Example:
     * room in LOGIN_REQUESTING with callback A, then loginRoom with B. The call only logs, and A
     * and B both hear the result from onRoomStateChanged.
     */
    @Override
    public void loginRoom(@NonNull String roomId, @Nullable RoomCallback callback) {

        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "loginRoom start roomId: %s rooms ==> %s", roomId, rooms.keySet());

        // Checked before the room is looked up. With 20 rooms tracked, even a repeat call for a
        // room already tracked gets TOO_MANY_ROOMS, and only the callback passed in hears it.
        if (rooms.size() >= maxRooms) {
            CloudLog.infoSafe(logTag, "loginRoom error ==> %s", rooms.size());
            if (callback != null) {
                callback.onRoomStateChanged(roomId, RoomState.TOO_MANY_ROOMS);
            }
            return;
        }

        // A new session starts in LOGGED_OUT so it takes the login branch below. callbacks is a
        // HashSet, so adding the same callback twice keeps a single entry.
        RoomSession session = this.rooms.get(roomId);
        if (session == null) {
            session = new RoomSession();
            session.state = RoomState.LOGGED_OUT;
            session.callbacks = new HashSet<>();
        }
        if (callback != null) {
            session.callbacks.add(callback);
        }

        // Stored before the engine call so that onRoomStateChanged can find the session when the
        // result arrives.
        this.rooms.put(roomId, session);

        // Any idle or finished state starts a fresh login. Setting LOGIN_REQUESTING first makes a
        // repeat call in the meantime take the waiting branch instead of logging in twice.
        if (session.state == RoomState.LOGGED_OUT || session.state == RoomState.LOGIN_FAILED || session.state == RoomState.LOGOUT_FAILED || session.state == RoomState.LOGOUT_SUCCESS) {
            CloudLog.infoSafe(logTag, "loginRoom start roomId: %s info: %s", roomId, session);
            session.state = RoomState.LOGIN_REQUESTING;
            ZegoRoomConfig config = new ZegoRoomConfig();
            config.isUserStatusNotify = true;
            engine.loginRoom(roomId, user, config);
            return;
        }

        // Every registered callback, not only the new one, is told the current state again.
        // Looping over a copy lets a callback add or remove itself during the call.
        if (session.state == RoomState.LOGIN_SUCCESS || session.state == RoomState.LOGGED_IN) {
            CloudLog.infoSafe(logTag, "loginRoom success(already logged) roomId: %s info: %s", roomId, session);
            for (RoomCallback c : new ArrayList<>(session.callbacks)) {
                c.onRoomStateChanged(roomId, session.state);
            }
            return;
        }

        // Requesting states only log, since the new callback is already in the set for
        // onRoomStateChanged. Any other state that RoomState.fromReason produced is replayed to
        // all callbacks.
        if (session.state == RoomState.LOGIN_REQUESTING || session.state == RoomState.LOGOUT_REQUESTING) {
            CloudLog.infoSafe(logTag, "loginRoom requesting roomId: %s info: %s", roomId, session);
        } else {
            CloudLog.infoSafe(logTag, "loginRoom end roomId: %s info: %s", roomId, session);
            for (RoomCallback c : new ArrayList<>(session.callbacks)) {
                c.onRoomStateChanged(roomId, session.state);
            }
        }
    }

    /**
     * Releases the room's data manager before leaving, then marks the session LOGGED_OUT and drops
     * this caller's callback. The session stays in rooms, and counts toward maxRooms, until the
     * engine reports LOGOUT or KICK_OUT. A loginRoom before that event sees LOGGED_OUT and logs in
     * again.
     */
    @Override
    public void logoutRoom(String roomId, RoomCallback callback) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "logoutRoom roomId: %s", roomId);
        releaseMessageManager(roomId);
        engine.logoutRoom(roomId);
        RoomSession session = rooms.get(roomId);
        if (session != null) {
            session.state = RoomState.LOGGED_OUT;
            session.callbacks.remove(callback);
        }
    }

    /**
     * The loginRoom pattern applied to an outgoing stream. NO_PUBLISH starts publishing into
     * roomId on channel. PUBLISH_REQUESTING or PUBLISHING replays the matching callback, with
     * error code 0, to every registered callback. The state moves on only through
     * onPublisherStateUpdate or stopPublishing.
     */
    @Override
    public void startPublishing(String roomId, String streamId, ZegoPublishChannel channel, PublishCallback callback) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "startPublishingStream roomId: %s streamId: %s", roomId, streamId);

        // A session still in publishers from an earlier stop that ended with an error is reused
        // here, together with its old callbacks.
        PublishSession session = this.publishers.get(streamId);
        if (session == null) {
            session = new PublishSession();
            session.streamId = streamId;
            session.state = ZegoPublisherState.NO_PUBLISH;
        }

        session.callbacks.add(callback);
        publishers.put(streamId, session);

        if (session.state == ZegoPublisherState.NO_PUBLISH) {
            CloudLog.infoSafe(logTag, "startBroadcasting start streamId: %s info: %s", streamId, session);
            session.state = ZegoPublisherState.PUBLISH_REQUESTING;
            ZegoPublisherConfig config = new ZegoPublisherConfig();
            config.roomID = roomId;
            engine.startPublishingStream(streamId, config, channel);
            return;
        }
        if (session.state == ZegoPublisherState.PUBLISH_REQUESTING) {
            CloudLog.infoSafe(logTag, "startBroadcasting requesting streamId: %s info: %s", streamId, session);
            for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                c.onPublishRequesting(streamId, 0);
            }
            return;
        }
        if (session.state == ZegoPublisherState.PUBLISHING) {
            CloudLog.infoSafe(logTag, "startBroadcasting success streamId: %s info: %s", streamId, session);
            for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                c.onPublishSuccess(streamId, 0);
            }
            return;
        }
    }

    /**
     * The engine stops by channel, so whatever stream is on that channel ends; streamId only picks
     * which session is marked NO_PUBLISH. The session and its callbacks stay until
     * onPublisherStateUpdate reports NO_PUBLISH with error code 0.
     */
    @Override
    public void stopPublishing(String roomId, String streamId, ZegoPublishChannel channel, PublishCallback callback) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "stopPublishingStream roomId: %s streamId: %s", roomId, streamId);
        engine.stopPublishingStream(channel);
        PublishSession session = this.publishers.get(streamId);
        if (session != null) {
            session.state = ZegoPublisherState.NO_PUBLISH;
        }
    }

    /**
     * Returns false only when not ready; every other path returns true, including a play that is
     * still requesting. Unlike the publish methods, an already PLAYING stream notifies only the
     * callback passed in, via onConnect.
     */
    @Override
    public boolean startPullStream(String roomId, String streamId, PlayerCallback callback) {
        if (!isReady()) {
            return false;
        }

        PlayerSession session = this.players.get(streamId);
        if (session == null) {
            session = new PlayerSession();
            session.streamId = streamId;
            session.roomId = roomId;
            session.state = ZegoPlayerState.NO_PLAY;
            // A concurrent key set, because callers add to it while engine callbacks copy it.
            session.callbacks = ConcurrentHashMap.newKeySet();
        }
        session.callbacks.add(callback);
        this.players.put(streamId, session);

        if (session.state == ZegoPlayerState.NO_PLAY) {
            CloudLog.infoSafe(logTag, "startPullSteam start streamId: %s info: %s", streamId, session);
            session.state = ZegoPlayerState.PLAY_REQUESTING;
            // The shared playerConfig gets this room id just before the start call that uses it.
            playerConfig.roomID = roomId;
            engine.startPlayingStream(streamId, canvas, playerConfig);
            // Applied right after startPlayingStream and only for this stream id, with fixed
            // bounds of 0 and 30.
            engine.setPlayStreamBufferIntervalRange(streamId, 0, 30);
            return true;
        }

        if (session.state == ZegoPlayerState.PLAY_REQUESTING) {
            CloudLog.infoSafe(logTag, "startPullSteam requesting streamId: %s info: %s", streamId, session);
            return true;
        }

        if (session.state == ZegoPlayerState.PLAYING) {
            CloudLog.infoSafe(logTag, "startPullSteam success(already playing) streamId: %s info: %s", streamId, session);
            callback.onConnect();
        }
        return true;
    }

    /**
     * Returns true whenever the manager is ready, whether or not a session exists. The session is
     * only marked NO_PLAY here. It is removed, and its callbacks get onDisconnect, once the engine
     * reports NO_PLAY with error code 0.
     */
    @Override
    public boolean stopPullStream(String roomId, String streamId, PlayerCallback callback) {
        if (!isReady()) {
            return false;
        }

        CloudLog.infoSafe(logTag, "stopPullStream streamId: %s", streamId);
        engine.stopPlayingStream(streamId);
        PlayerSession session = this.players.get(streamId);
        if (session != null) {
            session.state = ZegoPlayerState.NO_PLAY;
        }
        return true;
    }

    @Override
    public void muteMicrophone(boolean mute) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "muteMicrophone: " + mute);
        engine.muteMicrophone(mute);
    }

    /**
     * Mutes only the audio sent on the given channel, through the engine's publish-stream call,
     * rather than the microphone itself.
     */
    public void mutePublishAudio(boolean mute, ZegoPublishChannel channel) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "mutePublishStreamAudio: %s %s", mute, channel);
        engine.mutePublishStreamAudio(mute, channel);
    }

    /**
     * Works on one played stream by id; muteSpeaker below works on all of them.
     */
    @Override
    public void mutePlayAudio(String streamId, boolean mute) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "mutePlayStreamAudio: %s %s", streamId, mute);
        engine.mutePlayStreamAudio(streamId, mute);
    }

    public void mutePlayVideo(String streamId, boolean mute) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "mutePlayStreamVideo: %s %s", streamId, mute);
        engine.mutePlayStreamVideo(streamId, mute);
    }

    /**
     *
     * @param enable 硬件麦克风
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "enableAudioCaptureDevice: %s", enable);
        engine.enableAudioCaptureDevice(enable);
    }

    /**
     * 影响所有流
     */
    @Override
    public void muteSpeaker(boolean mute) {
        if (!isReady()) {
            return;
        }
        CloudLog.infoSafe(logTag, "muteSpeaker: " + mute);
        engine.muteSpeaker(mute);
    }

    @Override
    public void setPlayVolume(String streamId, int volume) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "setPlayVolume: %s %s", streamId, volume);
        engine.setPlayVolume(streamId, volume);
    }

    @Override
    public void setCaptureVolume(int capVolume) {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "setCaptureVolume: %s", capVolume);
        engine.setCaptureVolume(capVolume);
    }

    /**
     * Results come back through onCapturedSoundLevelUpdate and onRemoteSoundLevelUpdate, which
     * pass them on to soundLevelListeners.
     */
    @Override
    public void startSoundLevelMonitor() {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "startSoundLevelMonitor");
        engine.startSoundLevelMonitor(500);
    }

    @Override
    public void stopSoundLevelMonitor() {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "stopSoundLevelMonitor");
        engine.stopSoundLevelMonitor();
    }

    /**
     * EngineEventHandler overrides both spectrum callbacks with empty bodies, so this monitor's
     * results go no further than the handler.
     */
    @Override
    public void startAudioSpectrumMonitor() {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "startAudioSpectrumMonitor");
        engine.startAudioSpectrumMonitor(500);
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        if (!isReady()) {
            return;
        }

        CloudLog.infoSafe(logTag, "stopAudioSpectrumMonitor");
        engine.stopAudioSpectrumMonitor();
    }

    /**
     * The engine's error code of the room's last state change; 0 for a room not tracked.
     */
    public int getRoomErrorCode(String roomId) {
        RoomSession session = rooms.get(roomId);
        // errorCode is written together with the state in onRoomStateChanged, so it reflects the
        // latest engine event for the room.
        return session == null ? 0 : session.errorCode;
    }

    /**
     * Returns null when the room has no manager; the data-channel methods below use that to either
     * create one or do nothing.
     */
    public ZegoRealTimeSequentialDataManager getMessageManager(String roomId) {
        return messageManagers.get(roomId);
    }

    /**
     * Example: type 2 gives LIVE, while 0, 3 or any negative type fall through to GENERAL.
     */
    public ZegoScenario toScenario(int type) {
        ZegoScenario scenario = ZegoScenario.GENERAL;
        switch (type) {
            case 1:
                scenario = ZegoScenario.COMMUNICATION;
                break;
            case 2:
                scenario = ZegoScenario.LIVE;
                break;
            default:
                scenario = ZegoScenario.GENERAL;
                break;
        }
        return scenario;
    }

    /**
     * Returns 0 when not ready; otherwise the timestamp from the engine's network time info.
     */
    public long getNetworkTime() {
        if (!isReady()) {
            return 0;
        }

        return engine.getNetworkTimeInfo().timestamp;
    }

    // Returns true once every 20 calls, used to sample logs
    public static boolean tickLogCounter() {
        // Trace from the starting value 20: calls 1 to 19 bring it down to 1 and return false, and
        // call 20 brings it to 0 and returns true. Call 21 finds 0, resets to 20 and drops to 19,
        // so true comes on calls 20, 40, 60 and so on.
        int cap = 20;
        if (logCounter == 0) {
            logCounter = cap;
        }

        --logCounter;
        if (logCounter == 0) {
            return true;
        }
        return false;
    }

    /**
     * Static, so every ZegoManager instance and every SentCallbackAdapter share one count.
     */
    public static int logCounter = 20;

    public static boolean shouldLogSample() {
        boolean should = tickLogCounter();
        return should;
    }

    // messageManager
    public ZegoRealTimeSequentialDataManager createMessageManager(String roomId) {
        // Returns the room's existing manager, or creates and stores one, and null when not ready.
        // Repeated calls for a room return the same manager, so broadcasting and subscribing in
        // one room share it.
        if (!isReady()) {
            return null;
        }

        ZegoRealTimeSequentialDataManager messageMgr = messageManagers.get(roomId);
        if (messageMgr == null) {
            messageMgr = engine.createRealTimeSequentialDataManager(roomId);
            messageManagers.put(roomId, messageMgr);

            CloudLog.infoSafe(logTag, "obtainMessageMgr createRealTimeSequentialDataManager messageMgr：" + messageMgr.hashCode());
        } else {
            CloudLog.infoSafe(logTag, "obtainMessageMgr messageMgr=" + messageMgr.hashCode() + " roomId=" + roomId);
        }
        return messageMgr;
    }

    /**
     * Does nothing once isReady fails, so it must run before uninit clears the engine. The map
     * entry is removed even when no manager existed.
     */
    public void releaseMessageManager(String roomId) {
        if (!isReady()) {
            return;
        }
        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);
        if (messageMgr != null && engine != null) {
            CloudLog.info(logTag + "releaseMessageMgr messageMgr=" + messageMgr.hashCode() + " roomId=" + roomId);
            engine.destroyRealTimeSequentialDataManager(messageMgr);
        }
        messageManagers.remove(roomId);
    }

    /**
     * Sends only when the room already has a manager, as created by startBroadcasting or
     * startSubscribing. Otherwise nothing is sent and callback is not passed on.
     */
    public void sendRealTimeData(String controlStreamId, String roomId, byte[] data, IZegoRealTimeSequentialDataSentCallback callback) {
        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);
        if (messageMgr != null) {
            messageMgr.sendRealTimeSequentialData(data, controlStreamId, callback);
        }
    }

    /**
     * The data-channel counterpart of startPublishing: it fetches or creates the room's manager,
     * then runs the same publish-session states on controlStreamId. It has no readiness check of
     * its own. An existing manager is used as is, and creation returns null when not ready, which
     * ends the call.
     */
    @Override
    public void startBroadcasting(String roomId, String controlStreamId, PublishCallback callback) {
        CloudLog.infoSafe(logTag, "startBroadcasting roomId: %s controlStreamId: %s", roomId, controlStreamId);

        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);
        if (messageMgr == null) {
            CloudLog.infoSafe(logTag, "getMessageMgr fail");
            // A throw during creation is logged and leads to the same early return as a null
            // manager.
            try {
                messageMgr = createMessageManager(roomId);
                CloudLog.infoSafe(logTag, "obtainMessageMgr messageMgr: " + messageMgr);
            } catch (Throwable ex) {
                CloudLog.infoSafe(logTag, "getMessageMgr fail e: " + ex);
            }
            if (messageMgr == null) {
                return;
            }
        }

        PublishSession session = this.publishers.get(controlStreamId);
        if (session == null) {
            session = new PublishSession();
            session.streamId = controlStreamId;
            session.state = ZegoPublisherState.NO_PUBLISH;
        }

        session.callbacks.add(callback);
        publishers.put(controlStreamId, session);

        // NO_PUBLISH starts the broadcast; the session leaves PUBLISH_REQUESTING only when
        // onPublisherStateUpdate or stopBroadcasting changes it.
        if (session.state == ZegoPublisherState.NO_PUBLISH) {
            CloudLog.infoSafe(logTag, "startBroadcasting start streamId: %s info: %s", controlStreamId, session);
            session.state = ZegoPublisherState.PUBLISH_REQUESTING;
            messageMgr.startBroadcasting(controlStreamId);
            return;
        }
        if (session.state == ZegoPublisherState.PUBLISH_REQUESTING) {
            CloudLog.infoSafe(logTag, "startBroadcasting requesting streamId: %s info: %s", controlStreamId, session);
            for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                c.onPublishRequesting(controlStreamId, 0);
            }
            return;
        }
        if (session.state == ZegoPublisherState.PUBLISHING) {
            CloudLog.infoSafe(logTag, "startBroadcasting success(already broadcasting) streamId: %s info: %s", controlStreamId, session);
            for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                c.onPublishSuccess(controlStreamId, 0);
            }
        }
    }

    /**
     * Does nothing when the room has no manager, leaving any session state as it was. The session
     * is otherwise only marked NO_PUBLISH, like stopPublishing does.
     */
    @Override
    public void stopBroadcasting(String roomId, String controlStreamId, PublishCallback callback) {

        CloudLog.infoSafe(logTag, "stopBroadcasting roomId: %s controlStreamId: %s", roomId, controlStreamId);

        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);
        if (messageMgr == null) {
            return;
        }
        messageMgr.stopBroadcasting(controlStreamId);
        PublishSession session = this.publishers.get(controlStreamId);
        if (session != null) {
            session.state = ZegoPublisherState.NO_PUBLISH;
        }
    }

    /**
     * Obtains the room's manager the same way as startBroadcasting, attaches a handler that
     * forwards each received packet to listener with its sending stream id, then subscribes. The
     * handler is set on the room's manager, not tied to controlStreamId.
     */
    @Override
    public void startSubscribing(String roomId, String controlStreamId, DataReceiveListener listener) {
        CloudLog.infoSafe(logTag, "startSubscribing roomId: %s streamID: %s", roomId, controlStreamId);

        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);
        if (messageMgr == null) {
            CloudLog.infoSafe(logTag, "getMessageMgr fail");
            try {
                messageMgr = createMessageManager(roomId);
                CloudLog.infoSafe(logTag, "obtainMessageMgr messageMgr: " + messageMgr);
            } catch (Throwable ex) {
                CloudLog.infoSafe(logTag, "getMessageMgr fail e: " + ex);
            }
            if (messageMgr == null) {
                return;
            }
        }

        IZegoRealTimeSequentialDataEventHandler dataEventHandler = new IZegoRealTimeSequentialDataEventHandler() {
            // The exception the listener may throw is declared here as well, so it propagates out
            // of this handler unchanged; a null listener drops the data.
            @Override
            public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] data, String streamID) throws InvalidProtocolBufferException {
                if (listener != null) {
                    listener.onDataReceived(streamID, data);
                }
            }
        };

        messageMgr.setEventHandler(dataEventHandler);
        messageMgr.startSubscribing(controlStreamId);
    }

    /**
     * Ends only the subscription for controlStreamId; the handler set by startSubscribing stays on
     * the manager, and a room without a manager is a no-op.
     */
    @Override
    public void stopSubscribing(String roomId, String controlStreamId) {

        CloudLog.infoSafe(logTag, "stopSubscribing roomId: %s streamID: %s", roomId, controlStreamId);

        ZegoRealTimeSequentialDataManager messageMgr = getMessageManager(roomId);

        if (messageMgr == null) {
            return;
        }
        messageMgr.stopSubscribing(controlStreamId);
    }

    /**
     * Receives raw bytes together with the id of the stream they arrived on. It may throw
     * InvalidProtocolBufferException, which propagates into the engine's data handler.
     */
    public interface DataReceiveListener {
        void onDataReceived(String streamID, byte[] bytes) throws InvalidProtocolBufferException; // 收到的数据
    }

    /**
     * Turns the engine's send result into a SentResultCallback call with the error code and an
     * empty message. The callback can be set after construction and is skipped while null. Only
     * every 20th result is logged, using the shared sample counter.
     */
    public static class SentCallbackAdapter implements IZegoRealTimeSequentialDataSentCallback {
        public SentResultCallback callback;

        public void setCallback(SentResultCallback resultCallback) {
            callback = resultCallback;
        }

        @Override
        public void onRealTimeSequentialDataSent(int i) {
            if (callback != null) {
                callback.onResult(i, "");
            }
            if (shouldLogSample()) {
                CloudLog.info(logTag + "sendRealtimeMsg onRealTimeSequentialDataSent return, errorCode=" + i);
            }
        }
    }

    /**
     * The listener goes into a set, so adding it twice has no further effect.
     */
    @Override
    public void addSoundLevelListener(SoundLevelListener listener) {
        synchronized (soundLevelListeners) {
            soundLevelListeners.add(listener);
        }
    }

    @Override
    public void removeSoundLevelListener(SoundLevelListener listener) {
        synchronized (soundLevelListeners) {
            soundLevelListeners.remove(listener);
        }
    }

    /**
     * Listeners run over a copy while the set's lock is held. A listener may add or remove itself
     * during the call without a ConcurrentModificationException, and other threads wait until
     * dispatch ends.
     */
    public void dispatchCapturedSoundLevel(float soundLevel) {
        synchronized (soundLevelListeners) {
            for (SoundLevelListener listener : new ArrayList<>(soundLevelListeners)) {
                listener.onCapturedSoundLevel(soundLevel);
            }
        }
    }

    /**
     * The same map instance is handed to every listener.
     */
    public void dispatchRemoteSoundLevels(HashMap<String, Float> soundLevels) {
        synchronized (soundLevelListeners) {
            for (SoundLevelListener listener : new ArrayList<>(soundLevelListeners)) {
                listener.onRemoteSoundLevels(soundLevels);
            }
        }
    }

    public interface SoundLevelListener {
        void onRemoteSoundLevels(HashMap<String, Float> soundLevels);

        void onCapturedSoundLevel(float soundLevel);
    }

    // Implement EventHandler
    public class EngineEventHandler extends IZegoEventHandler {

        /**
         * Maps reason and errorCode to a RoomState, stores both and notifies every callback. Only
         * after that, for LOGOUT or KICK_OUT, is the room dropped. Example: a kick-out reaches
         * callbacks with whatever state fromReason gives; then the room is removed, freeing one of
         * the maxRooms slots. Events for untracked rooms are only logged.
         */
        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            RoomSession session = rooms.get(roomID);
            if (session == null) {
                CloudLog.infoSafe(logTag, "onRoomStateChanged(404) roomID: %s reason: %s errorCode: %s", roomID, reason, errorCode);
                return;
            }

            session.state = RoomState.fromReason(reason.value(), errorCode);
            session.errorCode = errorCode;
            CloudLog.infoSafe(logTag, "onRoomStateChanged(200) roomID: %s reason: %s errorCode: %s info: %s size: %s rooms: %s",
                    roomID, reason, errorCode, session, rooms.size(), rooms.keySet());

            for (RoomCallback c : new ArrayList<>(session.callbacks)) {
                c.onRoomStateChanged(roomID, session.state);
            }

            if (reason == ZegoRoomStateChangedReason.LOGOUT || reason == ZegoRoomStateChangedReason.KICK_OUT) {
                session.state = RoomState.LOGGED_OUT;
                rooms.remove(roomID);
                CloudLog.infoSafe(logTag, "onRoomStateChanged(202) roomID: %s reason: %s", roomID, reason);
            }
        }

        /**
         * Each callback gets one call per user in the list, with true for ADD and false for any
         * other update type.
         */
        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            RoomSession session = rooms.get(roomID);
            if (session == null) {
                CloudLog.infoSafe(logTag, "onRoomUserUpdate(404) roomID: %s updateType: %s", roomID, updateType);
                return;
            }
            List<String> userNames = new ArrayList<>();
            for (ZegoUser u : userList) {
                userNames.add(u.userID);
            }

            CloudLog.infoSafe(logTag, "onRoomUserUpdate(200) roomID: %s updateType: %s info: %s userList:%s", roomID, updateType, session, userNames);
            for (RoomCallback c : new ArrayList<>(session.callbacks)) {
                for (ZegoUser user : userList) {
                    c.onUserUpdate(roomID, user.userID, user.userName, updateType == ZegoUpdateType.ADD);
                }
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            // Ids are gathered only for the log lines, and a null list is tolerated at this step.
            List<String> streamIds = new ArrayList<>();
            if (streamList != null) {
                for (ZegoStream s : streamList) {
                    streamIds.add(s.streamID);
                }
            }

            RoomSession session = rooms.get(roomID);
            if (session == null) {
                CloudLog.infoSafe(logTag, "onRoomStreamUpdate(404) roomId: %s updateType: %s streams: %s",
                        roomID, updateType, streamIds);
                return;
            }

            CloudLog.infoSafe(logTag, "onRoomStreamUpdate(200) roomId: %s updateType: %s streams: %s info:%s",
                    roomID, updateType, streamIds, session);

            // One call per stream per callback, carrying the publishing user's id, with true
            // marking ADD.
            for (RoomCallback c : new ArrayList<>(session.callbacks)) {
                for (ZegoStream stream : streamList) {
                    c.onStreamUpdate(roomID, stream.user.userID, stream.streamID, updateType == ZegoUpdateType.ADD);
                }
            }
        }

        @Override
        public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
            CloudLog.info(logTag + "onRoomExtraInfoUpdate roomId:" + roomID);
        }

        /**
         * Copies the engine state into the session and turns it into the matching callback.
         * NO_PUBLISH with error code 0 removes the session. With any other code the session stays
         * in NO_PUBLISH with its callbacks, so the next start reuses it.
         */
        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject jsonObject) {

            PublishSession session = publishers.get(streamID);
            if (session == null) {
                CloudLog.infoSafe(logTag, "onPublisherStateUpdate streamID: " + streamID + " state: " + state + " error: " + errorCode);
                return;
            }

            CloudLog.infoSafe(logTag, "onPublisherStateUpdate(200) streamID: %s state:%s errorCode:%s info: %s",
                    streamID, state, errorCode, session);

            session.state = state;
            if (state == ZegoPublisherState.PUBLISHING) {
                for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                    c.onPublishSuccess(streamID, errorCode);
                }
            } else if (state == ZegoPublisherState.PUBLISH_REQUESTING) {
                for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                    c.onPublishRequesting(streamID, errorCode);
                }
            } else if (state == ZegoPublisherState.NO_PUBLISH) {
                for (PublishCallback c : new ArrayList<>(session.callbacks)) {
                    c.onPublishStopped(streamID, errorCode);
                }
                if (errorCode == 0) {
                    publishers.remove(streamID);
                }
            }
        }

        @Override
        public void onPublisherStreamEvent(ZegoStreamEvent eventId, String streamID, String extraInfo) {
            CloudLog.infoSafe(logTag, "onPublisherStreamEvent:%s streamID:%s extraInfo:%s", eventId, streamID, extraInfo);
        }

        /**
         * NO_PLAY splits on errorCode. With 0, callbacks get onDisconnect and the session is
         * removed. With anything else they get onError, and the session stays in NO_PLAY so
         * startPullStream restarts it with the callbacks it already holds. The callbacks are
         * copied once before any dispatch.
         */
        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject jsonObject) {
            PlayerSession session = players.get(streamID);
            if (session == null) {
                CloudLog.infoSafe(logTag, "onPlayerStateUpdate(404) streamID: %s state:%s errorCode:%s", streamID, state, errorCode);
                return;
            }

            CloudLog.infoSafe(logTag, "onPlayerStateUpdate(200) streamID: %s state:%s errorCode:%s info: %s",
                    streamID, state, errorCode, session);

            session.state = state;
            List<PlayerCallback> callbacks = new ArrayList<>(session.callbacks);
            if (state == ZegoPlayerState.PLAYING) {
                for (PlayerCallback c : callbacks) {
                    c.onConnect();
                }
            } else if (state == ZegoPlayerState.NO_PLAY) {
                if (errorCode == 0) {
                    for (PlayerCallback c : callbacks) {
                        c.onDisconnect();
                    }
                    if (errorCode == 0) {
                        players.remove(streamID);
                    }
                } else {
                    for (PlayerCallback c : callbacks) {
                        c.onError(errorCode);
                    }
                }
            } else if (state == ZegoPlayerState.PLAY_REQUESTING) {
                for (PlayerCallback c : callbacks) {
                    c.onConnecting();
                }
            }
        }

        /**
         * Forwards every quality report for a tracked stream to its callbacks; reports for
         * untracked streams are dropped silently.
         */
        @Override
        public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {
            PlayerSession session = players.get(streamID);
            if (session == null) {
                return;
            }
            for (PlayerCallback c : new ArrayList<>(session.callbacks)) {
                c.onQualityUpdate(zegoPlayStreamQuality);
            }
        }

        /**
         * Stores the new size on the session only; no callback is told about it.
         */
        @Override
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            CloudLog.infoSafe(logTag, "onPlayerVideoSizeChanged streamID: " + streamID + " width: " + width + " height: " + height);

            PlayerSession session = players.get(streamID);
            if (session == null) {
                return;
            }

            session.width = width;
            session.height = height;
        }


        /**
         * Each callback of a tracked stream hears about the first rendered frame once per engine
         * event.
         */
        @Override
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            super.onPlayerRenderVideoFirstFrame(streamID);

            CloudLog.infoSafe(logTag, "onPlayerRenderVideoFirstFrame streamID: %s", streamID);

            PlayerSession session = players.get(streamID);

            if (session == null) {
                return;
            }

            for (PlayerCallback c : new ArrayList<>(session.callbacks)) {
                c.onFirstFrame();
            }
        }

        /**
         * Null payloads and untracked streams are dropped; every callback receives the same array.
         */
        @Override
        public void onPlayerSyncRecvSEI(String streamID, byte[] data) {
            if (data == null) {
                return;
            }

            PlayerSession session = players.get(streamID);

            if (session == null) {
                return;
            }

            for (PlayerCallback c : new ArrayList<>(session.callbacks)) {
                c.onSei(data);
            }
        }

        /**
         * extraInfo is passed unchanged to each callback of a tracked stream; for an untracked
         * stream it is only logged.
         */
        @Override
        public void onPlayerStreamEvent(ZegoStreamEvent eventId, String streamID, String extraInfo) {

            CloudLog.infoSafe(logTag, "onPlayerStreamEvent %s streamID: %s extraInfo: %s", eventId, streamID, extraInfo);

            PlayerSession session = players.get(streamID);

            if (session == null) {
                CloudLog.infoSafe(logTag, "onPlayerStreamEvent info == null");
                return;
            }

            for (PlayerCallback c : new ArrayList<>(session.callbacks)) {
                c.onExtraInfo(extraInfo);
            }
        }

        @Override
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            super.onPublisherCapturedVideoFirstFrame(channel);
            CloudLog.info(logTag + "onRoomExtraInfoUpdate onPublisherCapturedVideoFirstFrame channel=" + channel);
        }

        @Override
        public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState zegoRemoteDeviceState) {
            CloudLog.infoSafe(logTag, "onRemoteMicStateUpdate streamID: %s zegoRemoteDeviceState: %s", streamID, zegoRemoteDeviceState);
        }

        @Override
        public void onRemoteSpeakerStateUpdate(String streamID, ZegoRemoteDeviceState zegoRemoteDeviceState) {
            CloudLog.infoSafe(logTag, "onRemoteSpeakerStateUpdate streamID: %s zegoRemoteDeviceState: %s", streamID, zegoRemoteDeviceState);
        }

        /**
         * The spectrum, network-quality and sound-level-info callbacks have empty bodies, so these
         * events stop here.
         */
        @Override
        public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> soundSpectrum) {
        }

        @Override
        public void onNetworkQuality(String userID, ZegoStreamQualityLevel upstreamQuality, ZegoStreamQualityLevel downstreamQuality) {
        }

        /**
         * Captured and remote levels reach soundLevelListeners through the dispatch methods, on
         * whichever thread the engine calls this handler from.
         */
        @Override
        public void onCapturedSoundLevelUpdate(float soundLevel) {
            super.onCapturedSoundLevelUpdate(soundLevel);
            dispatchCapturedSoundLevel(soundLevel);
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
            dispatchRemoteSoundLevels(soundLevels);
        }

        @Override
        public void onCapturedAudioSpectrumUpdate(float[] capturedAudioSpectrum) {
        }

        @Override
        public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
        }
    }

    /**
     * Wraps each raw frame of a tracked stream in a VideoFrame and passes the same frame object to
     * every callback. frame.data is the engine's own buffer array rather than a copy. Frames for
     * streams with no session are dropped.
     */
    public class VideoRenderHandler extends IZegoCustomVideoRenderHandler {
        @Override
        public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamId) {
            PlayerSession session = players.get(streamId);
            if (session == null) {
                return;
            }

            VideoFrame frame = new VideoFrame();
            frame.data = data;
            frame.height = param.height;
            frame.width = param.width;
            frame.strides = param.strides;

            for (PlayerCallback c : new ArrayList<>(session.callbacks)) {
                c.onVideoFrame(frame);
            }
        }
    }
}
