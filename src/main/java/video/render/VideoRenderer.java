/*
 * Runs all video drawing on one dedicated handler thread that owns an EGL display, config and
 * context. init starts that thread and blocks until EGL and the shared render state are ready.
 * After that, the public operations post a Runnable to the thread, so the sessions map and shared
 * state are changed there. Sessions are kept per string key and created lazily by submitFrame. A
 * Choreographer callback registered on the render thread drives drawing: on each frame it re-arms
 * itself while frameLoopActive is true and posts a drawFrame pass over all sessions. shutdown
 * tears everything down and returns the object to the not-ready state.
 */
package video.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Choreographer;
import android.view.TextureView;

import app.cloud.CloudLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import renderer.DisplayDirectionUtil;
import renderer.RenderParams;

import session.SharedRenderState;
import session.VideoSession;

import egl.EglHelper;

public class VideoRenderer implements android.view.Choreographer.FrameCallback {
    // RGBA8888 config renderable with OpenGL ES 2
    public static final int[] configAttribs = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
    };

    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;

    public HandlerThread renderThread = null;    // 渲染线程
    public Handler renderHandler = null;
    /**
     * Sessions by caller key; the shown code reads or changes this map only inside Runnables
     * posted to renderHandler.
     */
    public Map<String, VideoSession> renderers;
    public SharedRenderState sharedRenderer;
    /**
     * Written on the render thread by startFrameLoop, stopFrameLoop and shutdown's task, and also
     * reset by shutdown on the calling thread.
     */
    public boolean frameLoopActive = false;
    public boolean initialized = false;

    public VideoRenderer() {
        renderers = new HashMap<>();
        sharedRenderer = new SharedRenderState();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // A Choreographer frame callback fires once, so it re-registers itself each frame to keep
        // the loop running. stopFrameLoop ends the loop by clearing the flag and removing the
        // pending callback.
        if (frameLoopActive) {
            android.view.Choreographer.getInstance().postFrameCallback(this);
        }
        // While the app is in the background the callback keeps re-arming, but no frames are
        // drawn.
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            renderHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoSession r : renderers.values()) {
                        r.drawFrame();
                    }
                }
            });
        }
    }

    public void submitFrame(String key, int index, TextureView textureView, DisplayDirectionUtil orientation, int width) {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoSession render = null;
                // The first frame for a key creates and initializes its session with this
                // renderer's EGL display, config and context. Later calls reuse that session and
                // only rebind the surface.
                if (renderers.containsKey(key)) {
                    render = renderers.get(key);
                } else {
                    render = new VideoSession();
                    render.init(eglContext, eglDisplay, eglConfig);
                    renderers.put(key, render);
                }
                render.bindSurface(index, textureView, orientation, width);
            }
        });
    }



    public void init() {
        CloudLog.info("VideoRenderer:init");
        if (isReady()) {
            return;
        }
        // The thread name carries the instance's hash code, so each renderer's thread can be told
        // apart.
        renderThread = new HandlerThread("VideoRenderer" + this.hashCode());
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        // The latch makes init synchronous: the caller waits until the render thread has either
        // finished EGL setup or failed.
        CountDownLatch latch = new CountDownLatch(1);
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    eglDisplay = EglHelper.getDisplay();
                    eglConfig = EglHelper.chooseConfig(eglDisplay, configAttribs);
                    eglContext = EglHelper.createContext(null, eglDisplay, eglConfig);
                    sharedRenderer.prepare();
                    sharedRenderer.init(eglContext, eglDisplay, eglConfig);
                    initialized = true;
                    // Called only after initialized is set, because startFrameLoop returns early
                    // unless isReady holds.
                    startFrameLoop();
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    CloudLog.info("VideoRenderer:init Exception");
                    // On failure initialized stays false, so isReady reports false and every
                    // posting method returns without doing anything.
                    initialized = false;
                    latch.countDown();
                }
            }
        });
        // If the waiting thread is interrupted, the stack trace is printed and init returns
        // without knowing whether setup finished.
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isReady() {
        // All three must hold: a thread, its handler and completed EGL setup.
        return renderThread != null && renderHandler != null && initialized;
    }

    public void resetRenderer(String key, int index) {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {

                if (renderers.containsKey(key)) {
                    VideoSession render = renderers.get(key);
                    // The session is released and then reset with the index; it stays in the map
                    // under its key.
                    render.release();
                    render.reset(index);
                }
            }
        });
    }

    public void releaseAll() {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VideoSession r : renderers.values()) {
                    r.release();
                }
                // With the map cleared, the next submitFrame for any key creates a fresh session.
                renderers.clear();
            }
        });
    }

    public void startFrameLoop() {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (frameLoopActive) {
                    return;
                }
                frameLoopActive = true;
                android.view.Choreographer.getInstance().postFrameCallback(VideoRenderer.this);
            }
        });
    }

    public void stopFrameLoop() {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                frameLoopActive = false;
                Choreographer.getInstance().removeFrameCallback(VideoRenderer.this);
            }
        });
    }

    public boolean shutdown() {
        if (renderThread != null && renderHandler != null) {
            // Cleanup runs on the render thread, where the EGL objects were created, and the
            // caller waits for it before the thread is stopped.
            CountDownLatch latch = new CountDownLatch(1);
            renderHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so the frame callback stops re-registering itself.
                    frameLoopActive = false;
                    for (VideoSession r : renderers.values()) {
                        r.release();
                    }
                    renderers.clear();
                    sharedRenderer.release();
                    EglHelper.release(eglContext, eglDisplay, eglConfig);
                    stopFrameLoop();
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Tasks still queued are dropped before the looper is quit.
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler = null;
            renderThread.quitSafely();
            renderThread = null;
        }
        // These resets also run when no thread was ever started, and the method returns true in
        // every case.
        initialized = false;
        frameLoopActive = false;
        return true;
    }

    public void updateLayout(String key, RenderParams renderParams) {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (renderers.containsKey(key)) {
                    VideoSession render = renderers.get(key);
                    render.updateLayout(renderParams);
                }
            }
        });
    }

    public void updateSharedLayout(RenderParams renderParams) {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                sharedRenderer.updateLayout(renderParams);
            }
        });
    }

    public void bindSurface(TextureView textureView, DisplayDirectionUtil displayOrientation, int width) {
        if (!isReady()) {
            return;
        }
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                // The shared state is addressed by its own id, so the TextureView, direction and
                // width all go to that single shared entry.
                sharedRenderer.setTextureView(sharedRenderer.getId(), textureView);
                sharedRenderer.setDirection(sharedRenderer.getId(), displayOrientation);
                sharedRenderer.setWidth(sharedRenderer.getId(), width);
            }
        });
    }
}
