package app.zego;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;

import renderer.VideoFrame;

/**
 * The real-time room engine the app streams through (ZegoManager): rooms, published and pulled
 * streams, the control data channels and audio. Callbacks have empty defaults, so a listener
 * implements only the events it needs.
 */
public interface RoomEngine {

    /**
     * State of a room login. Callers that only look at the code may use the older names too:
     * names with the same code mean the same state.
     */
    enum RoomState {
        LOGGED_OUT(0),
        LOGIN_REQUESTING(1),
        LOGINING(1),
        CONNECTING(1),
        LOGIN_SUCCESS(2),
        LOGGED_IN(2),
        LOGINED(2),
        CONNECTED(2),
        LOGIN_FAILED(3),
        CONNECT_FAILED(3),
        RECONNECTING(4),
        RECONNECTED(5),
        RECONNECT_FAILED(6),
        LOGOUT_REQUESTING(7),
        LOGOUT_SUCCESS(8),
        LOGOUT_FAILED(9),
        TOO_MANY_ROOMS(10),
        LIMIT_REACHED(10),
        LOGIN_LIMIT(10);

        private final int code;

        RoomState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * The state for an engine room-state reason (ZegoRoomStateChangedReason value: 0 logining,
         * 1 logined, 2 login failed, 3 reconnecting, 4 reconnected, 5 reconnect failed, 6 kick
         * out, 7 logout, 8 logout failed).
         */
        public static RoomState fromReason(int reason, int errorCode) {
            switch (reason) {
                case 0:
                    return LOGIN_REQUESTING;
                case 1:
                    return LOGIN_SUCCESS;
                case 2:
                    return LOGIN_FAILED;
                case 3:
                    return RECONNECTING;
                case 4:
                    return RECONNECTED;
                case 5:
                    return RECONNECT_FAILED;
                case 6:
                    return LOGGED_OUT;
                case 7:
                    return LOGOUT_SUCCESS;
                case 8:
                    return LOGOUT_FAILED;
                default:
                    return errorCode == 0 ? LOGGED_OUT : LOGIN_FAILED;
            }
        }
    }

    /** Whether the user is in a room. */
    enum LoginState {
        LOGGED_OUT(-1),
        LOGGED_IN(0);

        private final int code;

        LoginState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    interface RoomCallback {
        default void onRoomStateChanged(String roomId, RoomState state) {
        }

        default void onUserUpdate(String roomId, String userId, String userName, boolean add) {
        }

        default void onStreamUpdate(String roomId, String userId, String streamId, boolean add) {
        }
    }

    interface PublishCallback {
        default void onPublishRequesting(String streamId, int errorCode) {
        }

        default void onPublishSuccess(String streamId, int errorCode) {
        }

        default void onPublishStopped(String streamId, int errorCode) {
        }
    }

    interface PlayerCallback {
        default void onConnecting() {
        }

        default void onConnect() {
        }

        default void onDisconnect() {
        }

        default void onError(int errorCode) {
        }

        default void onQualityUpdate(ZegoPlayStreamQuality quality) {
        }

        default void onFirstFrame() {
        }

        default void onSei(byte[] data) {
        }

        default void onExtraInfo(String extraInfo) {
        }

        default void onVideoFrame(VideoFrame frame) {
        }
    }

    void loginRoom(String roomId, RoomCallback callback);

    void logoutRoom(String roomId, RoomCallback callback);

    void startPublishing(String roomId, String streamId, ZegoPublishChannel channel, PublishCallback callback);

    void stopPublishing(String roomId, String streamId, ZegoPublishChannel channel, PublishCallback callback);

    boolean startPullStream(String roomId, String streamId, PlayerCallback callback);

    boolean stopPullStream(String roomId, String streamId, PlayerCallback callback);

    void muteMicrophone(boolean mute);

    void mutePlayAudio(String streamId, boolean mute);

    void enableAudioCaptureDevice(boolean enable);

    void muteSpeaker(boolean mute);

    void setPlayVolume(String streamId, int volume);

    void setCaptureVolume(int capVolume);

    void startSoundLevelMonitor();

    void stopSoundLevelMonitor();

    void startAudioSpectrumMonitor();

    void stopAudioSpectrumMonitor();

    void startBroadcasting(String roomId, String controlStreamId, PublishCallback callback);

    void stopBroadcasting(String roomId, String controlStreamId, PublishCallback callback);

    void startSubscribing(String roomId, String controlStreamId, ZegoManager.DataReceiveListener listener);

    void stopSubscribing(String roomId, String controlStreamId);

    void addSoundLevelListener(ZegoManager.SoundLevelListener listener);

    void removeSoundLevelListener(ZegoManager.SoundLevelListener listener);
}
