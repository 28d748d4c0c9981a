/*
 * Tracks which part of the remote screen should be captured as video and exchanges that region
 * with the remote side. On touch events, computeRegion clips the touched area, fits a video-sized
 * window through RegionCalculator and rotates it in portrait. It leaves the result in currentRect,
 * which sendRect serializes as a VideoCaptureRectReq. Replies arrive through onRemoteRectReceived,
 * which keeps remoteRect and regionActive in step and notifies the RegionCallback. updateScreen
 * supplies the sizes and sets resolutionEnabled, and nothing is sent until setSessionInfo provides
 * a stream ID.
 */
package video.region;

import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;

import com.ld.cloud.core.LdMessage;

import account.UserSession;
import geometry.RectUtils;
import app.core3.AppContext;

public class VideoRegionEncoder {
    public static final String TAG = "VideoRegionEncoder";
    public RegionCalculator regionCalculator = new RegionCalculator();
    public boolean enabled;
    public boolean resolutionEnabled;
    public RectF remoteRect = new RectF();
    public String sessionId;
    public int uniIndex;
    public String streamId;
    public boolean resizeNeeded;
    public boolean isLandscape;
    public int videoWidth;
    public int videoHeight;
    public int screenWidth;
    public int screenHeight;
    public RegionCallback callback;
    public RectF currentRect = new RectF();
    /**
     * True from a remote report of a non-full-frame region until a later full-frame report; touch
     * starts send only while it holds.
     */
    public boolean regionActive;
    /**
     * Set when a touch start fails to produce a region. Later touch starts are then skipped until
     * onTouchEnd or a remote begin or end clears it.
     */
    public boolean brokeRegion;
    public float zoom;
    public int viewWidth;
    public int viewHeight;
    public Handler handler;
    public static final int MAX_LANDSCAPE_WIDTH = 1920;
    public static final int MAX_LANDSCAPE_HEIGHT = 1080;
    public static final int MAX_PORTRAIT_WIDTH = 1080;
    public static final int MAX_PORTRAIT_HEIGHT = 1920;

    /**
     * True only when the screen exceeds 1920x1080 for its orientation (1080x1920 in portrait) and
     * has more pixels than the video. A 2560x1440 screen with 1920x1080 video qualifies, while a
     * 1920x1080 screen never does.
     */
    public static boolean isResolutionSupported(int videoWidth, int videoHeight, int screenWidth, int screenHeight) {
        boolean isHighRes = screenWidth > screenHeight
                ? (screenWidth > MAX_LANDSCAPE_WIDTH || screenHeight > MAX_LANDSCAPE_HEIGHT)
                : (screenWidth > MAX_PORTRAIT_WIDTH || screenHeight > MAX_PORTRAIT_HEIGHT);
        return isHighRes && (screenWidth * screenHeight > videoWidth * videoHeight);
    }

    public static boolean isSameRect(RectF rect1, RectF rect2) {
        return isFloatEqual(rect1.top, rect2.top) && isFloatEqual(rect1.left, rect2.left) &&
                isFloatEqual(rect1.right, rect2.right) && isFloatEqual(rect1.bottom, rect2.bottom);
    }

    public static boolean isFloatEqual(float f1, float f2) {
        return Math.abs(f1 - f2) < 1e-05;
    }

    /**
     * Each edge must lie within 0.001 of the matching edge of the unit square.
     */
    public static boolean isFullScreen(RectF rect) {
        return rect.left > -0.001f && rect.left < 0.001f &&
                rect.top > -0.001f && rect.top < 0.001f &&
                rect.right > 0.999f && rect.right < 1.001f &&
                rect.bottom > 0.999f && rect.bottom < 1.001f;
    }

    public static void logRect(String tag, RectF rect) {
        String log = " tag:" + tag +
                " left:" + rect.left +
                " top:" + rect.top +
                " right:" + rect.right +
                " bottom:" + rect.bottom +
                " w:" + rect.width() +
                " h:" + rect.height();
        Log.d(TAG, log);
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     * The full-frame send is skipped when no stream ID is set yet.
     */
    public void init(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        handler = new Handler();
        RectF fullRect = new RectF();
        fullRect.top = 0.0f;
        fullRect.left = 0.0f;
        fullRect.right = 1.0f;
        fullRect.bottom = 1.0f;
        currentRect = new RectF(fullRect);
        remoteRect = new RectF(fullRect);
        regionCalculator.setAspectRatio(width, height);
        sendRect(currentRect);
    }

    public void setSessionInfo(String sessionId, int uniIndex, String streamId) {
        this.sessionId = sessionId;
        this.uniIndex = uniIndex;
        this.streamId = streamId;
    }

    public final boolean canEncode() {
        return enabled && resolutionEnabled;
    }

/**
 * Returns true with the region in currentRect when the clipped touch area fits within the video
 * size. Otherwise it resets currentRect to the full frame and returns false, and callers send
 * currentRect in both cases.
 */
public final boolean computeRegion(RectF touchRect, RectF normalizedRect) {
    // 复制并转换坐标系
    RectF localRect = RectUtils.copyRect(normalizedRect);
    // offset shifts the copy by minus the touch origin, keeping its size.
    localRect.offset(-touchRect.left, -touchRect.top);

    // 创建最大区域矩形
    RectF maxRegion = RectUtils.createRect(0.0F, 0.0F, touchRect.width(), touchRect.height());

    // 计算交集
    RectF finalRect = RectUtils.emptyRect();
    // setIntersect returns false and leaves finalRect unchanged when the two rectangles do not
    // overlap.
    if (!finalRect.setIntersect(maxRegion, localRect)) {
        Log.d(TAG, "setIntersect is not in!");
        currentRect.top = 0.0f;
        currentRect.left = 0.0f;
        currentRect.right = 1.0f;
        currentRect.bottom = 1.0f;
        return false;
    }

    // 处理视频区域
    int videoWidth = this.videoWidth;
    int videoHeight = this.videoHeight;

    // 根据屏幕方向调整视频尺寸
    int adjustedVideoWidth = isLandscape ? videoWidth : videoHeight;
    // The region is worked out in screen orientation, so in portrait the video's width and height
    // are swapped to match.
    int adjustedVideoHeight = isLandscape ? videoHeight : videoWidth;

    RectF newCurrentRect = regionCalculator.toVideoRegion(
            maxRegion,
            finalRect,
            adjustedVideoWidth,
            adjustedVideoHeight,
            screenWidth,
            screenHeight
    );

    if (newCurrentRect != null) {
        if (!isLandscape) {
            // 竖屏模式下需要旋转矩形
            logRect("(请求) isRegionRect preRect:", newCurrentRect);
            // rotateRect returns a new object, so currentRect is replaced here, whereas the
            // landscape branch overwrites it in place.
            currentRect = rotateRect(newCurrentRect);
        } else {
            logRect("(请求) isRegionRect preRect:", newCurrentRect);
            currentRect.set(newCurrentRect);
        }
        return true;
    }

    // Reached when toVideoRegion returned null because the region is larger than the video.
    currentRect.top = 0.0f;
    currentRect.left = 0.0f;
    currentRect.right = 1.0f;
    currentRect.bottom = 1.0f;
    return false;
}

    /**
     * Maps (l, t, r, b) to (t, 1 - r, b, 1 - l), which swaps width and height: (0.1, 0.2, 0.3,
     * 0.6) becomes (0.2, 0.7, 0.6, 0.9).
     */
    public RectF rotateRect(RectF rect) {
        RectF rotated = new RectF();
        rotated.top = 1.0f - rect.right;
        rotated.left = rect.top;
        rotated.right = rect.bottom;
        rotated.bottom = 1.0f - rect.left;
        return rotated;
    }


    /**
     * Wraps the four edges and the stream ID in a VideoCaptureRectReq, adds the user ID, device ID
     * and uni index in a Msg, and sends its serialized bytes through the session manager.
     */
    public final void sendRect(RectF rect) {
        if (streamId == null) {
            return;
        }
        LdMessage.RectInfo.Builder rectInfoBuilder = LdMessage.RectInfo.newBuilder();
        rectInfoBuilder.setLeft(rect.left);
        rectInfoBuilder.setTop(rect.top);
        rectInfoBuilder.setBottom(rect.bottom);
        rectInfoBuilder.setRight(rect.right);
        LdMessage.VideoCaptureRectReq.Builder reqBuilder = LdMessage.VideoCaptureRectReq.newBuilder();
        reqBuilder.setRectReq(rectInfoBuilder);
        reqBuilder.setStreamID(streamId);
        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder();
        msgBuilder.setType(LdMessage.Msg.Type.VideoCaptureRectReq)
                .setVideoCaptureRectReq(reqBuilder.build())
                .setUid(UserSession.getUid())
                .setUniIndexEmu(uniIndex)
                .setDeviceID(UserSession.getDeviceId());
        AppContext.getInstance().getSessionManager().sendRawData(msgBuilder.build().toByteArray());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(RegionCallback regionCallback) {
        callback = regionCallback;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * Both branches equal (value - reference) / reference: 50 against 100 gives -0.5 and 150 gives
     * 0.5. A reference of 0 gives an infinite or NaN result.
     */
    public final float computeStartRatio(float value, float reference) {
        if (value < reference) {
            return value / reference + -1.0F;
        }
        return (value - reference) / reference;
    }

    /**
     * Both branches equal (reference - value) / reference, the negation of computeStartRatio: 50
     * against 100 gives 0.5.
     */
    public final float computeEndRatio(float value, float reference) {
        if (value < reference) {
            return 1.0F - value / reference;
        }
        return -(value - reference) / reference;
    }

    public void updateScreen(int newScreenWidth, int newScreenHeight, int newVideoWidth, int newVideoHeight) {
        if ((videoWidth == newVideoWidth)
                && (videoHeight == newVideoHeight)
                && (newScreenWidth == screenWidth) &&
                (screenHeight == newScreenHeight)) {
            return;
        }
        // isLandscape follows the orientation of the new screen size.
        isLandscape = newScreenWidth > newScreenHeight;
        boolean isSupported = isResolutionSupported(newVideoWidth, newVideoHeight, newScreenWidth, newScreenHeight);
        if (resolutionEnabled != isSupported) {
            Log.e(
                    TAG,
                    "updateScreen mIsEnableResolution:" + resolutionEnabled
                            + " oldEnable:" + isSupported
                            + " screenW:" + newScreenWidth
                            + " mScreenWidth:" + screenWidth
                            + " videoH:" + newVideoHeight
                            + " mScreenHeight:" + screenHeight);
        }
        screenWidth = newScreenWidth;
        screenHeight = newScreenHeight;
        videoWidth = newVideoWidth;
        videoHeight = newVideoHeight;
        resolutionEnabled = isSupported;
        // An active region was computed for the old sizes, so the full frame is requested again.
        if (regionActive) {
            currentRect.top = 0.0F;
            currentRect.left = 0.0F;
            currentRect.right = 1.0F;
            currentRect.bottom = 1.0F;
            sendRect(currentRect);
            resizeNeeded = true;
        }
    }

    /**
     * Sends whatever computeRegion left in currentRect, either the new region or the full frame,
     * then allows touch-start updates again. Unlike onTouchStart, it runs whether or not a region
     * is active.
     */
    public void onTouchEnd(RectF rect, RectF queryRect) {
        if (!canEncode()) {
            return;
        }
        if (computeRegion(rect, queryRect)) {
            sendRect(currentRect);
        } else {

            sendRect(currentRect);
        }
        brokeRegion = false;
    }

    public void onTouchStart(RectF rect, RectF queryRect) {
        if (!canEncode()) {
            return;
        }

        // Only refines a region that the remote side has already reported; after one failure,
        // further starts wait for onTouchEnd.
        if ((regionActive) && (!brokeRegion)) {
            if (computeRegion(rect, queryRect)) {
                sendRect(currentRect);
            } else {
                sendRect(currentRect);
                brokeRegion = true;
                Log.d(TAG, "updateTouchStart mIsBrokeRegion!");
            }
        }
    }

    /**
     * A full frame while active ends the region, a changed rect while active updates it, and a
     * non-full rect while inactive starts one. A full frame while inactive and an unchanged rect
     * while active are ignored.
     */
    public void onRemoteRectReceived(RectF rect) {
        if (callback == null) {
            return;
        }
        if (!canEncode()) {
            return;
        }

        if (regionActive) {
            if (isFullScreen(rect)) {
                regionActive = false;
                brokeRegion = false;
                logRect("(接收)onRegionEncoderEnd rectVertex:", rect);
                logRect("onRegionEncoderEnd mRegionRectRsp:", remoteRect);
                // Stores the caller's RectF object itself, not a copy.
                remoteRect = rect;
                callback.onRegionEnd();
            } else if (!isSameRect(rect, remoteRect)) {
                logRect("(接收)onRegionEncoderBegin rectVertex:", rect);
                remoteRect = rect;
                callback.onRegionUpdate(rect);
            }
        } else if (!isFullScreen(rect)) {
            // Before a start the last remote rect should be the full frame; if it is not, an error
            // is only logged and the start proceeds.
            if (!isFullScreen(remoteRect)) {
                Log.e(TAG, "updateVideoRect error!!!!!!!");
            }
            logRect("(接收)onRegionEncoderBegin rectF:", rect);
            logRect("onRegionEncoderBegin mRegionRectRsp:", remoteRect);
            regionActive = true;
            brokeRegion = false;
            remoteRect = rect;
            callback.onRegionStart(screenWidth, screenHeight, rect);
        }
    }
}
