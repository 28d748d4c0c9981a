/*
 * Describes one playback request: its list of per-player slots, a scene that selects behaviour,
 * and layout, content, resolution and capture settings that callers set directly on public fields.
 * The constructor derives the controlled device id and control stream id from the first slot.
 * MediaController skips requests whose slot list is empty, and it uses isActive to decide whether
 * to start or stop audio.
 */
package stream.media;

import app.zego.RenderTarget;
import app.zego.StreamManager;

import android.view.TextureView;

import com.prinono.cloud.core.device.Player;

import java.util.List;
import java.util.Objects;

public class StreamRequest {
    public static final int SCENE_CAPTURE = 4;

    /**
     * 布局, 整屏
     */
    public static final int LAYOUT_FULL = 16;

    /**
     * 布局，宫格
     */
    public static final int LAYOUT_GRID = 9;

    /**
     * 播放动作，无
     */
    public static final int ACTION_NONE = 0;

    /**
     * 播放动作：开始
     */
    public static final int ACTION_START = 1;
    /**
     * 播放动作，停止
     */
    public static final int ACTION_STOP = 2;
    /**
     * 分辨率，无
     */
    public static final int STREAM_CONFIG_NONE = 0;
    /*
     * 分辨率，小
     */
    public static final int STREAM_CONFIG_SMALL = 1;
    /**
     * 分辨率，高清
     */
    public static final int STREAM_CONFIG_HD = 3;
    /**
     * 流类型：视频
     */
    public static final int CONTENT_VIDEO = 1;
    /**
     * 流类型：音频
     */
    public static final int CONTENT_AUDIO = 2;

    /**
     * 流类型：录屏
     */
    public static final int CONTENT_SCREEN = 3;

    /**
     * 流类型：摄像头
     */
    public static final int CONTENT_CAMERA = 4;

    /**
     * 录屏的模式：系统录屏
     */
    public static final int CAPTURE_DEFAULT = 1;
    /** 当前的场景 * */
    public int scene;
    /**
     * 标签
     */
    public String tag;
    /**
     * Stays "" when the slot list is empty, because the constructor then never reaches the
     * assignment.
     */
    public String controlStreamId = "";
    public String videoStreamId;
    public long wjRoomId = -1;
    public int layoutType;// 布局 全屏 或宫格
    public String deviceId;  //控制设备Id
    public int contentType;// 流类型: 音频或视频
    public int action;
    public int streamConfig;// 分辨率
    public int captureMode;// 画面捕获模式
    public StreamRequestCallback listener;// 播放回调
    public String extraInfo;
    /**
     * Must be non-null: the constructor calls get on it and catches only
     * IndexOutOfBoundsException.
     */
    public List<PlayerSlot> mediaRequestItems;
    /**
     * The first slot, or null for an empty list.
     */
    public PlayerSlot currentItem;

    public boolean isPrepared = false;

    // 是否捕获鼠标样式
    public boolean cursorCapture;
    // 鼠标横坐标
    public double cursorX;
    // 鼠标纵坐标
    public double cursorY;

    /**
     * captureMode defaults to 2. The device id is the player's deviceId, unless the player is not
     * the user's own and its link adapts channel id, in which case it is the player's channelId.
     * An empty list leaves currentItem and deviceId null.
     */
    public StreamRequest(String tag, int scene, List<PlayerSlot> list) {
        this.tag = tag;
        this.scene = scene;
        mediaRequestItems = list;
        captureMode = 2;
        try{
            currentItem = list.get(0);
            deviceId = currentItem.player.deviceId;
            if (!currentItem.player.isMyPlayer()) {
                if (currentItem.player.link.isAdaptChannelId()) {
                    deviceId = currentItem.player.channelId;
                }
            }
            controlStreamId = StreamManager.getDeviceKey(deviceId);
        }catch (IndexOutOfBoundsException ignored){}
    }

    public boolean isActive() {
        // True only for scene 2 (pull) and scene 4 (capture); normal (1) and monitor (3) return
        // false.
        return isPullScene() || isCaptureScene();
    }

    /* 普通 */
    public boolean isNormalScene() {
        return scene == 1;
    }

    /**
     * 内容捕获
     */
    public boolean isCaptureScene() {
        return scene == SCENE_CAPTURE;
    }

    /**
     * 主动拉流
     */
    public boolean isPullScene() {
        return scene == 2;
    }

    /**
     * 监控场景
     */
    public boolean isMonitorScene() {
        return scene == 3;
    }

    /**
     * Equality and hash use only the player, so two slots for the same player with different views
     * or listeners are equal and collapse into one in a set.
     */
    public static class PlayerSlot {
        public Player player;
        public StreamEventListener onMediaListener;
        public TextureView textureView;//需要显示的View
        public int drawRotation;//画面角度
        /** Requested picture width in pixels, set by the device list for its thumbnails. */
        public int width;
        /**
         * Volatile, so a flag written on one thread is visible when read on another.
         */
        public volatile boolean addedToRenderer = false;
        public volatile boolean callbackToUi = false;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PlayerSlot that = (PlayerSlot) o;
            return Objects.equals(player, that.player);
        }

        @Override
        public int hashCode() {
            return Objects.hash(player);
        }

        @Override
        public String toString() {
            return "MediaRequestItem{" +
                    "player=" + player +
                    ", textureView=" + (textureView == null ? "" : textureView.hashCode()) +
                    ", drawRotation=" + drawRotation +
                    ", isAddedToRendererHandler=" + addedToRenderer +
                    ", isCallbackToUI=" + callbackToUi +
                    ", onMediaListener=" + (onMediaListener != null ? onMediaListener.hashCode() : "") +
                    '}';
        }

    }

    @Override
    public String toString() {
        return "MediaRequest{" +
                "tag='" + tag + '\'' +
                ", scene=" + scene +
                ", deviceId='" + deviceId + '\'' +
                ", mediaRequestItems=" + mediaRequestItems +
                ", mediaRequestListener=" + (listener == null ? "" : listener.hashCode()) +
                ", contentType=" + contentType +
                ", layoutType=" + layoutType +
                ", streamConfig=" + streamConfig +
                ", action=" + action +
                ", captureMode=" + captureMode +
                ", cursorX=" + cursorX +
                ", cursorY=" + cursorY +
                ", cursorCapture=" + cursorCapture +
                ", controlStreamId='" + controlStreamId + '\'' +
                ", wjRoomId=" + wjRoomId +
                '}';
    }

    /**
     * Per-item callback, with one method for state changes and one for when an item is released.
     */
    public interface StreamRequestCallback {
        void onItemStateChanged(RenderTarget obj, int state);
        void onItemReleased(RenderTarget obj);
    }
}
