package capture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

import app.aircontrol.AirControlConfig;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

/**
 * The engine's custom video capture for the cast: while the engine publishes, the media projection
 * mirrors the screen into an ImageReader of width x height, and at most fps frames a second are
 * converted to I420 and handed to the engine on AirControlConfig.PUBLISH_CHANNEL.
 */
public class CaptureHandler extends IZegoCustomVideoCaptureHandler {
    private final Context context;
    private final MediaProjection mediaProjection;
    private volatile int width;
    private volatile int height;
    private volatile int fps;
    private HandlerThread thread;
    private Handler handler;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private long lastFrameTime;

    public CaptureHandler(Context context, MediaProjection mediaProjection, int width, int height, int fps) {
        this.context = context;
        this.mediaProjection = mediaProjection;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override
    public void onStart(ZegoPublishChannel channel) {
        if (channel == AirControlConfig.PUBLISH_CHANNEL) {
            start();
        }
    }

    @Override
    public void onStop(ZegoPublishChannel channel) {
        if (channel == AirControlConfig.PUBLISH_CHANNEL) {
            stop();
        }
    }

    public synchronized void start() {
        if (mediaProjection == null || virtualDisplay != null) {
            return;
        }
        if (thread == null) {
            thread = new HandlerThread("ScreenCapture");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this::onImageAvailable, handler);
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", width, height,
                context.getResources().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
    }

    public synchronized void stop() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    /** A running capture restarts at the new size. */
    public synchronized void updateSize(int width, int height) {
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
        if (virtualDisplay != null) {
            stop();
            start();
        }
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    private synchronized void onImageAvailable(ImageReader reader) {
        if (reader != imageReader) {
            return;
        }
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            if (now - lastFrameTime < 1000L / Math.max(1, fps)) {
                return;
            }
            lastFrameTime = now;
            ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
            if (engine == null) {
                return;
            }
            int w = image.getWidth(), h = image.getHeight();
            Image.Plane plane = image.getPlanes()[0];
            byte[] i420 = toI420(plane.getBuffer(), plane.getRowStride(), plane.getPixelStride(), w, h);
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            param.width = w;
            param.height = h;
            param.format = ZegoVideoFrameFormat.I420;
            param.strides = new int[]{w, w / 2, w / 2, 0};
            engine.sendCustomVideoCaptureRawData(ByteBuffer.wrap(i420), i420.length, param, now,
                    AirControlConfig.PUBLISH_CHANNEL);
        } finally {
            image.close();
        }
    }

    /** RGBA rows to planar Y, U, V (BT.601), chroma sampled at each 2x2 block's top-left pixel. */
    static byte[] toI420(ByteBuffer rgba, int rowStride, int pixelStride, int w, int h) {
        int cw = w / 2, ch = h / 2;
        byte[] out = new byte[w * h + 2 * cw * ch];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * rowStride + x * pixelStride;
                int r = rgba.get(p) & 0xff, g = rgba.get(p + 1) & 0xff, b = rgba.get(p + 2) & 0xff;
                out[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0 && x / 2 < cw && y / 2 < ch) {
                    int c = (y / 2) * cw + x / 2;
                    out[w * h + c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    out[w * h + cw * ch + c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }
}
