/*
 * Wraps one pulled stream: startPlay builds a single engine callback on first use and registers it
 * for roomId and streamId, and stopPlay unregisters that same callback. Engine events update
 * fields on this object, such as frame size, error code, the shared streamQuality and the
 * first-frame flag. Each event is then forwarded to the one PlayStreamListener through the notify
 * methods. Video frames either wait in a small queue that pollSeiData drains or go straight to the
 * listener, depending on request.isActive(). request and engine must be set before playback
 * starts.
 */
package app.zego;

import com.ld.cloud.core.LdMessage;

import app.cloud.CloudLog;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;

import renderer.VideoFrame;
import stream.media.StreamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class RenderTarget {
    public ZegoManager engine;

    public RenderTarget(ZegoManager engine) {
        this.engine = engine;
    }

    public StreamRequest request;
    public static final int QUEUE_LIMIT = 2; // 为了避免堆积，队列满时先清空
    /**
     * Starts at -1 and is not assigned in this class.
     */
    public volatile long contentId = -1;
    public int errorCode = 0;
    public int width;
    public int height;
    public String roomId;
    public String streamId;
    public String controlStreamId;
    public String broadcastStreamId;

    public RoomEngine.PlayerCallback eventListener;
    public PlayStreamListener listener;
    public volatile boolean layoutReady = false;
    public volatile long seiCount = 0;
    public boolean isSeiBack = false;
    public volatile boolean firstFrameReceived = false;

    public volatile List<LdMessage.Layout> layoutList = new ArrayList<>();

    /**
     * A concurrent queue, so the engine callback can add frames while pollSeiData removes them
     * without extra locking.
     */
    public Queue<VideoFrame> dataQueue = new ConcurrentLinkedQueue<>();

    /**
     * One StreamEvent is reused for every quality notification. Listeners get the same instance
     * each time and see later overwrites.
     */
    public StreamEvent streamQuality = new StreamEvent();


    //是否播放视频
    public boolean enableAudio(boolean isVideoOn) {
        // Passes isVideoOn to the engine's mutePlayVideo for streamId. Returns false and does
        // nothing when there is no engine.
        if (engine != null) {
            engine.mutePlayVideo(streamId, isVideoOn);
            return true;
        }
        return false;
    }

    //是否播放音频
    public boolean enableVideoSei(boolean isAudioOn) {
        // Passes isAudioOn to the engine's mutePlayAudio for streamId. Returns false when there is
        // no engine.
        if (engine != null) {
            engine.mutePlayAudio(streamId, isAudioOn);
            return true;
        }
        return false;
    }

    public void startPlay() {

        // The callback is created once and then reused, so repeated startPlay calls register the
        // same object and stopPlay can unregister it.
        if (eventListener == null) {
            eventListener = new RoomEngine.PlayerCallback() {
                @Override
                public void onVideoFrame(VideoFrame videoFrame) {
                    if (videoFrame == null) return;
                    // Frame size is recorded before any routing, because onSei relies on it being
                    // nonzero.
                    width = videoFrame.width;
                    height = videoFrame.height;
                    // request must be non-null by the time frames arrive. While it is inactive,
                    // frames are buffered for polling; otherwise each frame is handed to the
                    // listener at once.
                    if (!request.isActive()) {
                        // With QUEUE_LIMIT 2, a third frame arriving while two are queued clears
                        // both, so the queue then holds only the newest frame.
                        if (dataQueue.size() >= QUEUE_LIMIT) {
                            dataQueue.clear();
                        }
                        dataQueue.offer(videoFrame);
                    } else {
                        notifySei(videoFrame);
                    }
                }

                public void onQualityLevelChanged(String s, ZegoStreamQualityLevel zegoStreamQualityLevel, ZegoStreamQualityLevel t1) {
                    notifyQualityLevelChanged(s, zegoStreamQualityLevel, t1);
                }

                @Override
                public void onError(int code) {
                    errorCode = code;
                    notifyPlayerState(code);
                }

                @Override
                public void onExtraInfo(String streamInfo) {
                    try {
                        JSONObject obj = new JSONObject(streamInfo);
                        // Only payloads carrying resourceType trigger an update. Malformed JSON is
                        // printed and ignored, and no notification is sent.
                        if (obj.has("resourceType")) {
                            String type = obj.optString("resourceType");
                            streamQuality.deliveryType = type;
                            notifyQualityUpdated(streamQuality);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                public void onRetry() {

                }

                @Override
                public void onSei(byte[] bytes) {
                    LdMessage.Msg message = null;
                    // Any parse failure is logged, and message stays null, so the frame is
                    // skipped.
                    try {
                        message = LdMessage.Msg.parseFrom(bytes);

                    } catch (Exception e) {
                        CloudLog.infoSafe("Stream--StreamObj:", "onExtraData: %s", e);
                    }
                    if (null == message) return;
                    if (message.getType() == LdMessage.Msg.Type.LayoutTypeNotify) {
                        // Layout notices are dropped until a video frame has reported a nonzero
                        // size. The size is copied into streamQuality before the listener is told.
                        if (width == 0 || height == 0) return;
                        streamQuality.videoWidth = width;
                        streamQuality.videoHeight = height;

                        notifyLayoutChanged(message);
                    }

                }

                @Override
                public void onConnect() {
                    notifyConnected();
                }

                @Override
                public void onFirstFrame() {
                    firstFrameReceived = true;
                    if (listener != null) listener.onFirstFrame(RenderTarget.this);
                }

                @Override
                public void onConnecting() {
                    notifyConnecting2();
                }

                @Override
                public void onDisconnect() {
                    // Set on disconnect and never cleared in this class.
                    isSeiBack = true;
                    notifyStopped();
                }

                @Override
                public void onQualityUpdate(ZegoPlayStreamQuality quality) {
                    streamQuality.playQuality = quality;
                    // Needs a non-null engine to stamp endTime with the engine's network time. The
                    // stream and room ids are refreshed on each update.
                    streamQuality.endTime = engine.getNetworkTime();
                    streamQuality.videoStreamId = streamId;
                    streamQuality.roomId = roomId;
                    notifyQualityUpdated(streamQuality);
                }
            };
        }
        // Unlike the enable methods, this does not check for a missing engine.
        engine.startPullStream(roomId, streamId, eventListener);
    }

    public void stopPlay() {
        // Does nothing if startPlay was never called. The callback is kept afterwards, so a later
        // startPlay reuses it.
        if (eventListener != null) {
            engine.stopPullStream(roomId, streamId, eventListener);
        }
    }

    public void setListener(PlayStreamListener listener) {
        this.listener = listener;
    }

    public interface PlayStreamListener {
        int FLAG_CONNECTED = 1;
        int FLAG_PLAYING= 2;
        int FLAG_STALLED= 3;

        void onConnected(RenderTarget stream);

        void onFirstFrame(RenderTarget stream);

        /**
         * Has a default empty body, so implementers may ignore stop events.
         */
        default void onStopped(RenderTarget stream) {
        }

        void onQualityLevelChanged(RenderTarget stream, String s, ZegoStreamQualityLevel zegoStreamQualityLevel, ZegoStreamQualityLevel t1);

        void onPlayerState(RenderTarget stream, int code);

        void onConnecting2(RenderTarget stream);

        void onSeiData(RenderTarget stream, VideoFrame frame);

        void onLayoutChanged(RenderTarget stream, LdMessage.Msg message);

        void onQualityUpdated(RenderTarget stream, StreamEvent streamQuality);

        void onMessage(RenderTarget stream, int what, LdMessage.Msg message);
    }

    /**
     * Each notify method drops the event when no listener is set.
     */
    public final void notifyConnected() {
        if (listener != null) listener.onConnected(this);
    }

    public final void notifyConnecting2() {
        if (listener != null) listener.onConnecting2(this);
    }

    public final void notifyPlayerState(int code) {
        if (listener != null) listener.onPlayerState(this, code);
    }

    public final void notifyStopped() {
        if (listener != null) listener.onStopped(this);
    }

    public final void notifySei(VideoFrame frame) {
        if (listener != null) listener.onSeiData(this, frame);
    }

    public final void notifyQualityLevelChanged(String s, ZegoStreamQualityLevel zegoStreamQualityLevel, ZegoStreamQualityLevel t1) {
        if (listener != null) {
            listener.onQualityLevelChanged(this, s, zegoStreamQualityLevel, t1);
        }
    }

    public final void notifyQualityUpdated(StreamEvent streamQuality) {
        if (listener != null) listener.onQualityUpdated(this, streamQuality);
    }

    public final void notifyMessage(int what, LdMessage.Msg message) {
        if (listener != null) listener.onMessage(this, what, message);
    }

    public final void notifyLayoutChanged(LdMessage.Msg message) {
        if (listener != null) listener.onLayoutChanged(this, message);
    }


    @Override
    public String toString() {
        // Includes hashCode so that instances with equal ids can be told apart in logs.
        return "StreamObj{" +
                "hashCode=" + hashCode() +
                ", contentId=" + contentId +
                ", errorCode=" + errorCode +
                ", roomId='" + roomId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", controlStreamId='" + controlStreamId + '\'' +
                ", broadcastStreamId='" + broadcastStreamId + '\'' +
                ", layoutReady=" + layoutReady +
                ", seiCount=" + seiCount +
                ", request=" + request +
                '}';
    }

    public void clearDataQueue() {
        if (dataQueue != null) dataQueue.clear();
    }

    /**
     * Returns the oldest buffered frame, or null when the queue is empty.
     */
    public VideoFrame pollSeiData() {
        return dataQueue.poll();
    }
}
