// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the real-time media engine. Room,
// user and stream state lives in this process (InProcessRooms); what an engine publishes reaches
// the engines that play that stream: custom-captured raw frames go to their custom render
// handlers, SEI to onPlayerSyncRecvSEI, custom PCM audio to the sound levels. Events come on the
// main thread. No codec runs and nothing goes to or comes from a server.
package im.zego.zegoexpress;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONObject;

public class ZegoExpressEngine {
    private static final String TAG = "ZegoExpressEngine";
    /** The engine is not logged in to the room a call names. */
    static final int ERROR_ROOM_NOT_LOGGED_IN = 1002001;
    /** Another user of the same id logged in to the room. */
    static final int ERROR_KICKED_OUT = 1002050;
    /** Another engine already publishes a stream of this id. */
    static final int ERROR_STREAM_ID_IN_USE = 1003028;
    /** Real-time data sent on a stream the manager doesn't broadcast. */
    static final int ERROR_NOT_BROADCASTING = 1015002;
    static final int QUALITY_INTERVAL_MS = 3000;
    /** The extra info of a play event: in-process delivery goes straight from publisher to player. */
    static final String PLAY_EVENT_INFO = "{\"resourceType\":\"p2p\"}";

    private static ZegoExpressEngine instance;
    private static ZegoEngineConfig engineConfig;
    private static ZegoLogConfig logConfig;

    final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoRenderHandler renderHandler;
    private IZegoCustomVideoCaptureHandler captureHandler;
    private boolean customRender;
    private boolean customCapture;
    private boolean customAudio;
    private boolean micMuted;
    private boolean speakerMuted;
    private int captureVolume = 100;
    /** The level (0-100) of the custom audio last sent, before mute and volume. */
    private float lastPcmLevel;
    /** Rooms this engine is logged in to, in login order. */
    private final Set<String> joinedRooms = new LinkedHashSet<>();
    private final Map<ZegoPublishChannel, ZegoVideoConfig> videoConfigs = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, String> publishing = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Boolean> publishAudioMuted = new EnumMap<>(ZegoPublishChannel.class);
    private final Set<ZegoPublishChannel> capturedFirstFrame = new LinkedHashSet<>();
    private final Map<String, Play> plays = new HashMap<>();
    final List<ZegoRealTimeSequentialDataManager> dataManagers = new ArrayList<>();
    private Runnable soundLevelTick;
    private Runnable qualityTick;

    /** A stream this engine plays, with what reached it since the last quality report. */
    private static final class Play {
        final String streamId;
        final String roomId;
        ZegoPlayerState state = ZegoPlayerState.PLAY_REQUESTING;
        boolean audioMuted;
        boolean videoMuted;
        int volume = 100;
        int width;
        int height;
        boolean renderedFirstFrame;
        long frames;
        long videoBytes;
        long audioBytes;
        long windowStart = SystemClock.elapsedRealtime();

        Play(String streamId, String roomId) {
            this.streamId = streamId;
            this.roomId = roomId;
        }
    }

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // ---- static set-up ----

    public static void setLogConfig(ZegoLogConfig config) {
        logConfig = config;
    }

    /** An engine may be in several rooms at once here, the only mode the callers use. */
    public static void setRoomMode(ZegoRoomMode mode) {
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    /** Makes the process's engine, or hands back the one already made. */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        synchronized (InProcessRooms.LOCK) {
            if (instance == null) {
                instance = new ZegoExpressEngine(eventHandler);
                InProcessRooms.ENGINES.add(instance);
                Log.i(TAG, "engine created, appID " + appID + ", scenario " + scenario + ", log "
                        + (logConfig == null ? "default" : logConfig.logPath) + ", advanced "
                        + (engineConfig == null ? "{}" : engineConfig.advancedConfig));
            } else if (eventHandler != null) {
                instance.eventHandler = eventHandler;
            }
            return instance;
        }
    }

    /**
     * An engine for another party in this process (a peer stand-in or a test), which the real
     * service would see as another device. It is not the one getEngine returns.
     */
    public static ZegoExpressEngine createEngineForPeer(IZegoEventHandler eventHandler) {
        synchronized (InProcessRooms.LOCK) {
            ZegoExpressEngine peer = new ZegoExpressEngine(eventHandler);
            InProcessRooms.ENGINES.add(peer);
            return peer;
        }
    }

    public static ZegoExpressEngine getEngine() {
        synchronized (InProcessRooms.LOCK) {
            return instance;
        }
    }

    /** Logs the process's engine out of its rooms, ends its streams and drops it. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine engine;
        synchronized (InProcessRooms.LOCK) {
            engine = instance;
            instance = null;
        }
        if (engine != null) engine.release();
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onDestroyCompletion);
    }

    /** Ends everything this engine takes part in; no event reaches it afterwards. */
    public void release() {
        synchronized (InProcessRooms.LOCK) {
            for (ZegoRealTimeSequentialDataManager manager : new ArrayList<>(dataManagers)) {
                manager.release();
            }
            for (String roomId : new ArrayList<>(joinedRooms)) {
                leave(InProcessRooms.ROOMS.get(roomId), ZegoRoomStateChangedReason.LOGOUT, 0);
            }
            plays.clear();
            stopSoundLevelMonitor();
            main.removeCallbacks(qualityTick);
            qualityTick = null;
            InProcessRooms.ENGINES.remove(this);
            eventHandler = null;
        }
    }

    // ---- engine settings ----

    public void setEventHandler(IZegoEventHandler handler) {
        synchronized (InProcessRooms.LOCK) {
            eventHandler = handler;
        }
    }

    /** Whether this device has a decoder for the codec. */
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(codecID.mimeType())) return true;
            }
        }
        return false;
    }

    /** No experimental feature exists in-process (SEI, for one, passes through as sent). */
    public String callExperimentalAPI(String params) {
        Log.i(TAG, "experimental API not available: " + params);
        return "";
    }

    /** No audio codec runs in-process: custom PCM reaches the players as sent. */
    public void setAudioConfig(ZegoAudioConfig config) {
    }

    /** Echo cancellation works on device audio; custom audio reaches the players untouched. */
    public void enableAEC(boolean enable) {
    }

    /** Gain control works on device audio; custom audio reaches the players untouched. */
    public void enableAGC(boolean enable) {
    }

    /** Noise suppression works on device audio; custom audio reaches the players untouched. */
    public void enableANS(boolean enable) {
    }

    /** There is no camera in-process; video comes only through custom capture. */
    public void enableCamera(boolean enable) {
    }

    /** There is no microphone in-process; audio comes only through custom audio. */
    public void enableAudioCaptureDevice(boolean enable) {
    }

    /** No encoder runs in-process: frames reach the players as they were sent. */
    public void enableHardwareEncoder(boolean enable) {
    }

    /** No decoder runs in-process: frames reach the players as they were sent. */
    public void enableHardwareDecoder(boolean enable) {
    }

    /** Mirroring is for drawing; frames are handed over undrawn, as sent. */
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
    }

    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        synchronized (InProcessRooms.LOCK) {
            customRender = enable;
        }
    }

    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        synchronized (InProcessRooms.LOCK) {
            renderHandler = handler;
        }
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            customCapture = enable;
        }
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        synchronized (InProcessRooms.LOCK) {
            captureHandler = handler;
        }
    }

    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            customAudio = enable;
        }
    }

    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            ZegoVideoConfig config = videoConfigs.get(channel);
            if (config == null) {
                config = new ZegoVideoConfig();
                videoConfigs.put(channel, config);
            }
            return config;
        }
    }

    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            videoConfigs.put(channel, config);
        }
    }

    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    // ---- rooms ----

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        synchronized (InProcessRooms.LOCK) {
            InProcessRooms.Room room = InProcessRooms.room(roomID);
            post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
            if (room.members.containsKey(this)) {
                post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
                return;
            }
            // The service holds one login per user id and room: the earlier one is kicked out.
            for (InProcessRooms.Member other : new ArrayList<>(room.members.values())) {
                if (other.user.userID.equals(user.userID)) {
                    other.engine.leave(room, ZegoRoomStateChangedReason.KICK_OUT, ERROR_KICKED_OUT);
                }
            }
            room = InProcessRooms.room(roomID);
            ArrayList<ZegoUser> others = new ArrayList<>();
            for (InProcessRooms.Member other : room.members.values()) others.add(other.user);
            ArrayList<ZegoStream> streams = new ArrayList<>();
            for (InProcessRooms.Stream stream : room.streams.values()) streams.add(stream.info);
            InProcessRooms.Member me = new InProcessRooms.Member(this, user, config != null && config.isUserStatusNotify);
            room.members.put(this, me);
            joinedRooms.add(roomID);
            post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
            if (me.notifyUsers && !others.isEmpty()) {
                post(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, others));
            }
            if (!streams.isEmpty()) {
                post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
            }
            for (InProcessRooms.Member other : room.members.values()) {
                if (other != me && other.notifyUsers) {
                    ArrayList<ZegoUser> joined = new ArrayList<>(Collections.singletonList(user));
                    other.engine.post(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, joined));
                }
            }
        }
    }

    public void logoutRoom(String roomID) {
        synchronized (InProcessRooms.LOCK) {
            InProcessRooms.Room room = InProcessRooms.ROOMS.get(roomID);
            if (room == null || !room.members.containsKey(this)) {
                post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
                return;
            }
            leave(room, ZegoRoomStateChangedReason.LOGOUT, 0);
        }
    }

    /** Leaves the room, ending what this engine publishes, plays and broadcasts in it. */
    private void leave(InProcessRooms.Room room, ZegoRoomStateChangedReason reason, int errorCode) {
        if (room == null) return;
        InProcessRooms.Member me = room.members.remove(this);
        joinedRooms.remove(room.id);
        for (InProcessRooms.Stream stream : new ArrayList<>(room.streams.values())) {
            if (stream.publisher == this) unpublish(stream.channel);
        }
        for (Play play : new ArrayList<>(plays.values())) {
            if (room.id.equals(play.roomId)) stopPlayingStream(play.streamId);
        }
        for (ZegoRealTimeSequentialDataManager manager : new ArrayList<>(dataManagers)) {
            if (manager.roomId.equals(room.id)) manager.endBroadcasts();
        }
        if (me != null) {
            for (InProcessRooms.Member other : room.members.values()) {
                if (other.notifyUsers) {
                    ArrayList<ZegoUser> left = new ArrayList<>(Collections.singletonList(me.user));
                    other.engine.post(h -> h.onRoomUserUpdate(room.id, ZegoUpdateType.DELETE, left));
                }
            }
        }
        post(h -> h.onRoomStateChanged(room.id, reason, errorCode, new JSONObject()));
        InProcessRooms.dropIfEmpty(room);
    }

    boolean isInRoom(String roomId) {
        return joinedRooms.contains(roomId);
    }

    // ---- publishing ----

    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            String roomId = config != null && config.roomID != null ? config.roomID
                    : joinedRooms.isEmpty() ? null : joinedRooms.iterator().next();
            InProcessRooms.Room room = roomId == null ? null : InProcessRooms.ROOMS.get(roomId);
            InProcessRooms.Member me = room == null ? null : room.members.get(this);
            if (me == null) {
                post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_ROOM_NOT_LOGGED_IN, new JSONObject()));
                return;
            }
            InProcessRooms.Stream existing = InProcessRooms.findStream(streamID, null);
            if (existing != null && (existing.publisher != this || existing.channel != channel)) {
                post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_STREAM_ID_IN_USE, new JSONObject()));
                return;
            }
            if (existing != null) {
                post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
                return;
            }
            if (publishing.containsKey(channel)) unpublish(channel);
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
            InProcessRooms.Stream stream = new InProcessRooms.Stream(roomId, this, channel, new ZegoStream(me.user, streamID));
            room.streams.put(streamID, stream);
            publishing.put(channel, streamID);
            capturedFirstFrame.remove(channel);
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
            post(h -> h.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_SUCCESS, streamID, ""));
            IZegoCustomVideoCaptureHandler capture = customCapture ? captureHandler : null;
            if (capture != null) main.post(() -> capture.onStart(channel));
            ArrayList<ZegoStream> added = new ArrayList<>(Collections.singletonList(stream.info));
            for (InProcessRooms.Member other : room.members.values()) {
                if (other != me) other.engine.post(h -> h.onRoomStreamUpdate(roomId, ZegoUpdateType.ADD, added, new JSONObject()));
            }
            for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
                Play play = engine.plays.get(streamID);
                if (play != null && play.state == ZegoPlayerState.PLAY_REQUESTING
                        && (play.roomId == null || play.roomId.equals(roomId))) {
                    engine.connect(play, stream);
                }
            }
        }
    }

    public void stopPublishingStream(ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            unpublish(channel);
        }
    }

    private void unpublish(ZegoPublishChannel channel) {
        String streamId = publishing.remove(channel);
        if (streamId == null) return;
        InProcessRooms.Stream stream = InProcessRooms.findStream(streamId, null);
        post(h -> h.onPublisherStateUpdate(streamId, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        post(h -> h.onPublisherStreamEvent(ZegoStreamEvent.PUBLISH_END, streamId, ""));
        IZegoCustomVideoCaptureHandler capture = customCapture ? captureHandler : null;
        if (capture != null) main.post(() -> capture.onStop(channel));
        if (stream == null) return;
        InProcessRooms.Room room = InProcessRooms.ROOMS.get(stream.roomId);
        room.streams.remove(streamId);
        ArrayList<ZegoStream> removed = new ArrayList<>(Collections.singletonList(stream.info));
        for (InProcessRooms.Member other : room.members.values()) {
            if (other.engine != this) other.engine.post(h -> h.onRoomStreamUpdate(room.id, ZegoUpdateType.DELETE, removed, new JSONObject()));
        }
        // Players keep asking for a stream that went away, as they do when a publisher drops.
        for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
            Play play = engine.plays.get(streamId);
            if (play != null && play.state == ZegoPlayerState.PLAYING) {
                play.state = ZegoPlayerState.PLAY_REQUESTING;
                engine.post(h -> h.onPlayerStateUpdate(streamId, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
            }
        }
        InProcessRooms.dropIfEmpty(room);
    }

    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            publishAudioMuted.put(channel, mute);
            notifyMicState(channel);
        }
    }

    public void muteMicrophone(boolean mute) {
        synchronized (InProcessRooms.LOCK) {
            micMuted = mute;
            for (ZegoPublishChannel channel : publishing.keySet()) notifyMicState(channel);
        }
    }

    public void setCaptureVolume(int volume) {
        synchronized (InProcessRooms.LOCK) {
            captureVolume = Math.max(0, Math.min(200, volume));
        }
    }

    private boolean audioMuted(ZegoPublishChannel channel) {
        return micMuted || Boolean.TRUE.equals(publishAudioMuted.get(channel));
    }

    private void notifyMicState(ZegoPublishChannel channel) {
        String streamId = publishing.get(channel);
        if (streamId == null) return;
        ZegoRemoteDeviceState state = audioMuted(channel) ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
        for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
            Play play = engine.plays.get(streamId);
            if (play != null && play.state == ZegoPlayerState.PLAYING) {
                engine.post(h -> h.onRemoteMicStateUpdate(streamId, state));
            }
        }
    }

    /** The published sound level (0-100) of a channel, after mute and capture volume. */
    private float publishedLevel(ZegoPublishChannel channel) {
        if (!publishing.containsKey(channel) || audioMuted(channel)) return 0f;
        return Math.min(100f, lastPcmLevel * captureVolume / 100f);
    }

    /** Hands a raw frame of the channel's custom capture to every engine playing its stream. */
    public int sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params,
                                             long referenceTimeMillisecond, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            String streamId = publishing.get(channel);
            if (!customCapture || streamId == null) return ERROR_ROOM_NOT_LOGGED_IN;
            if (capturedFirstFrame.add(channel)) {
                post(h -> h.onPublisherCapturedVideoFirstFrame(channel));
            }
            byte[] frame = new byte[dataLength];
            data.duplicate().get(frame, 0, dataLength);
            for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
                Play play = engine.plays.get(streamId);
                if (play != null && play.state == ZegoPlayerState.PLAYING) engine.deliverFrame(play, frame, params);
            }
            return 0;
        }
    }

    /** Sends SEI with the channel's stream; each player gets it through onPlayerSyncRecvSEI. */
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            String streamId = publishing.get(channel);
            if (streamId == null) return;
            for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
                Play play = engine.plays.get(streamId);
                if (play != null && play.state == ZegoPlayerState.PLAYING) {
                    byte[] copy = data.clone();
                    engine.post(h -> h.onPlayerSyncRecvSEI(streamId, copy));
                }
            }
        }
    }

    /**
     * Takes 16-bit PCM of the channel's custom audio: its level feeds the sound level monitors of
     * this engine and of the players, and its size their quality reports.
     */
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                                              ZegoPublishChannel channel) {
        synchronized (InProcessRooms.LOCK) {
            if (!customAudio) return;
            ByteBuffer pcm = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            int samples = Math.min(dataLength, pcm.remaining()) / 2;
            double sum = 0;
            for (int i = 0; i < samples; i++) {
                double s = pcm.getShort() / 32768.0;
                sum += s * s;
            }
            lastPcmLevel = samples == 0 ? 0f : (float) Math.min(100.0, Math.sqrt(sum / samples) * 100.0);
            String streamId = publishing.get(channel);
            if (streamId == null || audioMuted(channel)) return;
            for (ZegoExpressEngine engine : InProcessRooms.ENGINES) {
                Play play = engine.plays.get(streamId);
                if (play != null && play.state == ZegoPlayerState.PLAYING) play.audioBytes += dataLength;
            }
        }
    }

    // ---- playing ----

    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        synchronized (InProcessRooms.LOCK) {
            Play existing = plays.get(streamID);
            if (existing != null) return;
            String roomId = config == null ? null : config.roomID;
            if (roomId != null && !joinedRooms.contains(roomId)) {
                post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_ROOM_NOT_LOGGED_IN, new JSONObject()));
                return;
            }
            Play play = new Play(streamID, roomId);
            plays.put(streamID, play);
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
            InProcessRooms.Stream stream = InProcessRooms.findStream(streamID, roomId);
            if (stream != null) connect(play, stream);
        }
    }

    /** Jitter buffering has nothing to smooth: in-process frames arrive as they are sent. */
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
    }

    private void connect(Play play, InProcessRooms.Stream stream) {
        play.state = ZegoPlayerState.PLAYING;
        play.windowStart = SystemClock.elapsedRealtime();
        String streamId = play.streamId;
        ZegoRemoteDeviceState mic = stream.publisher.audioMuted(stream.channel) ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
        post(h -> h.onPlayerStateUpdate(streamId, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        post(h -> h.onPlayerStreamEvent(ZegoStreamEvent.PLAY_SUCCESS, streamId, PLAY_EVENT_INFO));
        post(h -> h.onRemoteMicStateUpdate(streamId, mic));
        if (qualityTick == null) {
            qualityTick = this::reportQuality;
            main.postDelayed(qualityTick, QUALITY_INTERVAL_MS);
        }
    }

    private void deliverFrame(Play play, byte[] frame, ZegoVideoFrameParam params) {
        play.frames++;
        play.videoBytes += frame.length;
        if (play.videoMuted) return;
        String streamId = play.streamId;
        if (params.width != play.width || params.height != play.height) {
            play.width = params.width;
            play.height = params.height;
            int width = params.width;
            int height = params.height;
            post(h -> h.onPlayerVideoSizeChanged(streamId, width, height));
        }
        IZegoCustomVideoRenderHandler render = customRender ? renderHandler : null;
        if (render != null) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            param.width = params.width;
            param.height = params.height;
            // The frame is one I420 buffer; the handler gets its Y, U and V planes (chroma at half size).
            int ySize = param.width * param.height, cSize = (param.width / 2) * (param.height / 2);
            param.strides = new int[]{param.width, param.width / 2, param.width / 2, 0};
            ByteBuffer[] planes = {ByteBuffer.wrap(frame, 0, ySize).slice(),
                    ByteBuffer.wrap(frame, ySize, cSize).slice(), ByteBuffer.wrap(frame, ySize + cSize, cSize).slice()};
            main.post(() -> render.onRemoteVideoFrameRawData(planes, new int[]{ySize, cSize, cSize}, param, streamId));
        }
        if (!play.renderedFirstFrame) {
            play.renderedFirstFrame = true;
            post(h -> h.onPlayerRenderVideoFirstFrame(streamId));
        }
    }

    public void stopPlayingStream(String streamID) {
        synchronized (InProcessRooms.LOCK) {
            Play play = plays.remove(streamID);
            if (play == null) return;
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
            if (play.state == ZegoPlayerState.PLAYING) {
                post(h -> h.onPlayerStreamEvent(ZegoStreamEvent.PLAY_END, streamID, PLAY_EVENT_INFO));
            }
        }
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        synchronized (InProcessRooms.LOCK) {
            Play play = plays.get(streamID);
            if (play != null) play.audioMuted = mute;
        }
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
        synchronized (InProcessRooms.LOCK) {
            Play play = plays.get(streamID);
            if (play != null) play.videoMuted = mute;
        }
    }

    public void setPlayVolume(String streamID, int volume) {
        synchronized (InProcessRooms.LOCK) {
            Play play = plays.get(streamID);
            if (play != null) play.volume = Math.max(0, Math.min(200, volume));
        }
    }

    public void muteSpeaker(boolean mute) {
        synchronized (InProcessRooms.LOCK) {
            speakerMuted = mute;
        }
    }

    /** Every 3 s, what reached each playing stream since the last report. */
    private void reportQuality() {
        synchronized (InProcessRooms.LOCK) {
            long now = SystemClock.elapsedRealtime();
            boolean anyPlaying = false;
            for (Play play : plays.values()) {
                if (play.state != ZegoPlayerState.PLAYING) continue;
                anyPlaying = true;
                double seconds = Math.max(1, now - play.windowStart) / 1000.0;
                ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
                quality.videoRecvFPS = play.frames / seconds;
                quality.videoDecodeFPS = quality.videoRecvFPS;
                quality.videoRenderFPS = play.videoMuted ? 0 : quality.videoRecvFPS;
                quality.videoKBPS = play.videoBytes * 8 / 1000.0 / seconds;
                quality.audioKBPS = play.audioBytes * 8 / 1000.0 / seconds;
                quality.level = play.frames + play.audioBytes > 0 ? ZegoStreamQualityLevel.EXCELLENT : ZegoStreamQualityLevel.UNKNOWN;
                play.frames = 0;
                play.videoBytes = 0;
                play.audioBytes = 0;
                play.windowStart = now;
                String streamId = play.streamId;
                post(h -> h.onPlayerQualityUpdate(streamId, quality));
            }
            if (anyPlaying && qualityTick != null) {
                main.postDelayed(qualityTick, QUALITY_INTERVAL_MS);
            } else {
                qualityTick = null;
            }
        }
    }

    // ---- monitors ----

    /** Reports the captured level and the level of each played stream every interval. */
    public void startSoundLevelMonitor(int millisecond) {
        synchronized (InProcessRooms.LOCK) {
            stopSoundLevelMonitor();
            int interval = Math.max(100, millisecond);
            soundLevelTick = new Runnable() {
                @Override
                public void run() {
                    reportSoundLevels();
                    synchronized (InProcessRooms.LOCK) {
                        if (soundLevelTick == this) main.postDelayed(this, interval);
                    }
                }
            };
            main.postDelayed(soundLevelTick, interval);
        }
    }

    public void stopSoundLevelMonitor() {
        synchronized (InProcessRooms.LOCK) {
            if (soundLevelTick != null) main.removeCallbacks(soundLevelTick);
            soundLevelTick = null;
        }
    }

    private void reportSoundLevels() {
        synchronized (InProcessRooms.LOCK) {
            float captured = publishedLevel(ZegoPublishChannel.MAIN);
            HashMap<String, Float> remote = new HashMap<>();
            for (Play play : plays.values()) {
                if (play.state != ZegoPlayerState.PLAYING) continue;
                InProcessRooms.Stream stream = InProcessRooms.findStream(play.streamId, play.roomId);
                float level = stream == null || play.audioMuted || speakerMuted ? 0f
                        : Math.min(100f, stream.publisher.publishedLevel(stream.channel) * play.volume / 100f);
                remote.put(play.streamId, level);
            }
            post(h -> h.onCapturedSoundLevelUpdate(captured));
            post(h -> h.onRemoteSoundLevelUpdate(remote));
        }
    }

    /** Spectra are not computed in-process, so no spectrum update is sent. */
    public void startAudioSpectrumMonitor(int millisecond) {
    }

    public void stopAudioSpectrumMonitor() {
    }

    // ---- real-time data ----

    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        synchronized (InProcessRooms.LOCK) {
            ZegoRealTimeSequentialDataManager manager = new ZegoRealTimeSequentialDataManager(this, roomID);
            dataManagers.add(manager);
            return manager;
        }
    }

    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        if (manager != null) manager.release();
    }

    /** Runs the action on the main thread with the event handler set at that time, if any. */
    void post(Consumer<IZegoEventHandler> action) {
        main.post(() -> {
            IZegoEventHandler handler;
            synchronized (InProcessRooms.LOCK) {
                handler = eventHandler;
            }
            if (handler != null) action.accept(handler);
        });
    }
}
