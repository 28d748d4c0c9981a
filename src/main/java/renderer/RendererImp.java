package renderer;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.zego.RenderTarget;
import video.render.VideoRenderer;

/**
 * Hands the video frames of the streams to their views through one VideoRenderer. A stream's
 * views are added per slot (addView); frames of the previewed stream (the one updateLayout named)
 * arrive through onVideoFrame, frames of the other streams wait in their RenderTarget's queue and
 * are taken from there about 30 times a second. A single stand-alone view (addTextureView) gets
 * its frames through applyTextureParams.
 */
public class RendererImp {
    public static final long POLL_INTERVAL_MS = 33;
    public static final String SHARED_KEY = "shared";

    /** Where a view shows: the stream key and its slot index. */
    public static class ViewSlot {
        public final String key;
        public final int index;

        public ViewSlot(String key, int index) {
            this.key = key;
            this.index = index;
        }
    }

    public final VideoRenderer videoRenderer = new VideoRenderer();
    public final Map<String, RenderTarget> targets = new ConcurrentHashMap<>();
    public final Map<TextureView, ViewSlot> views = new ConcurrentHashMap<>();
    /** The last frame handed on per stream key. */
    public final Map<String, VideoFrame> lastFrames = new ConcurrentHashMap<>();
    public volatile RenderTarget activeTarget;
    public volatile boolean initialized, ready;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!isReady() || targets.isEmpty()) {
                return;
            }
            for (RenderTarget target : targets.values()) {
                VideoFrame newest = null;
                for (VideoFrame frame = target.pollSeiData(); frame != null; frame = target.pollSeiData()) {
                    newest = frame;
                }
                if (newest != null) {
                    render(target.streamId, newest);
                }
            }
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    /** Starts the render thread; without EGL the views are still tracked but nothing is drawn. */
    public void init() {
        videoRenderer.init();
        initialized = true;
        ready = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return initialized && ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            schedulePoll();
        }
    }

    public void addView(RenderTarget item, int index, TextureView view, DisplayDirectionUtil layout, int rotation) {
        targets.put(item.streamId, item);
        views.put(view, new ViewSlot(item.streamId, index));
        videoRenderer.submitFrame(item.streamId, index, view, layout, rotation);
        schedulePoll();
    }

    /** Makes item the previewed stream, whose frames come through onVideoFrame. */
    public void updateLayout(RenderTarget item, int index) {
        activeTarget = item;
    }

    public void onVideoFrame(VideoFrame frame) {
        RenderTarget target = activeTarget;
        if (target != null && frame != null) {
            render(target.streamId, frame);
        }
    }

    public void addTextureView(TextureView view, DisplayDirectionUtil layout, int rotation) {
        views.put(view, new ViewSlot(SHARED_KEY, 0));
        videoRenderer.bindSurface(view, layout, rotation);
    }

    public void removeTextureView(TextureView view) {
        ViewSlot slot = views.remove(view);
        if (slot == null) {
            return;
        }
        if (SHARED_KEY.equals(slot.key)) {
            videoRenderer.bindSurface(null, null, 0);
        } else {
            videoRenderer.resetRenderer(slot.key, slot.index);
        }
    }

    public void applyTextureParams(TextureView view, VideoFrame frame) {
        if (frame != null && views.containsKey(view)) {
            lastFrames.put(SHARED_KEY, frame);
            videoRenderer.updateSharedLayout(toParams(frame));
        }
    }

    public void cleanAllViews() {
        handler.removeCallbacks(pollTask);
        videoRenderer.releaseAll();
        targets.clear();
        views.clear();
        lastFrames.clear();
        activeTarget = null;
    }

    public void destroy() {
        cleanAllViews();
        videoRenderer.shutdown();
        initialized = false;
        ready = false;
    }

    public final void render(String key, VideoFrame frame) {
        lastFrames.put(key, frame);
        videoRenderer.updateLayout(key, toParams(frame));
    }

    public final void schedulePoll() {
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    public static RenderParams toParams(VideoFrame frame) {
        RenderParams params = new RenderParams();
        params.planes = frame.data;
        params.strides = frame.strides;
        params.width = frame.width;
        params.height = frame.height;
        params.rotation = frame.rotation;
        return params;
    }
}
