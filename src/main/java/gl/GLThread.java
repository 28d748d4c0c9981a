package gl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import egl.EglHelper;

/**
 * One render thread with its own EGL context, drawing a GLRenderer into a SurfaceTexture about
 * every 16 ms while rendering is started. Without EGL (or a surface) nothing is drawn, and the
 * thread reports EGL_ERROR once instead of failing.
 */
public class GLThread extends HandlerThread {
    public static final String TAG = "GLThread";
    public static final long FRAME_INTERVAL_MS = 16;
    public static final int[] CONFIG_ATTRIBS = {
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
    };

    public interface RenderCallback {
        void onEvent(GLThreadEvent event);
    }

    public static class Builder {
        public int eglVersion = 2;
        public SurfaceTexture surface;
        public GLRenderer renderer;

        public Builder setEglVersion(int eglVersion) {
            this.eglVersion = eglVersion;
            return this;
        }

        public Builder setSurface(SurfaceTexture surface) {
            this.surface = surface;
            return this;
        }

        public Builder setRenderer(GLRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public GLThread build() {
            GLThread thread = new GLThread(renderer);
            thread.surface = surface;
            return thread;
        }
    }

    public final GLRenderer renderer;
    public volatile SurfaceTexture surface;
    public volatile int width, height;
    public volatile boolean rendering, continuous = true, sizeChanged = true, released;
    public RenderCallback callback;
    public Handler handler;

    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public SurfaceTexture boundSurface;
    public boolean eglFailed;

    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            renderOnce();
            if (rendering && continuous && !released) {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public GLThread(GLRenderer renderer) {
        super(TAG);
        this.renderer = renderer;
    }

    public synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void setRenderCallback(RenderCallback callback) {
        this.callback = callback;
    }

    public void setSurface(SurfaceTexture surface) {
        this.surface = surface;
        this.sizeChanged = true;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.sizeChanged = true;
    }

    public void post(Runnable runnable) {
        if (!released) {
            handler().post(runnable);
        }
    }

    public void startRendering() {
        if (released) {
            return;
        }
        rendering = true;
        handler().removeCallbacks(frameTask);
        handler().post(frameTask);
    }

    /** continuous keeps the frame loop going; false draws this one frame and stops the loop. */
    public void requestRender(boolean continuous) {
        this.continuous = continuous;
        startRendering();
    }

    public void release() {
        if (released) {
            return;
        }
        rendering = false;
        released = true;
        handler().post(() -> {
            releaseEgl();
            notifyEvent(GLThreadEvent.RELEASED);
            quitSafely();
        });
    }

    public final void renderOnce() {
        SurfaceTexture target = surface;
        if (released || target == null || eglFailed) {
            return;
        }
        try {
            if (eglContext == null) {
                eglDisplay = EglHelper.getDisplay();
                eglConfig = EglHelper.chooseConfig(eglDisplay, CONFIG_ATTRIBS);
                eglContext = EglHelper.createContext(null, eglDisplay, eglConfig);
            }
            if (boundSurface != target) {
                EglHelper.destroySurface(eglDisplay, eglSurface);
                eglSurface = EglHelper.createWindowSurface(eglDisplay, eglConfig, target);
                boundSurface = target;
                if (eglSurface == null || !EglHelper.makeCurrent(eglDisplay, eglSurface, eglContext)) {
                    throw new IllegalStateException("no EGL surface");
                }
                renderer.onSurfaceCreated();
                notifyEvent(GLThreadEvent.SURFACE_CREATED);
                sizeChanged = true;
            }
            if (sizeChanged) {
                sizeChanged = false;
                renderer.onSurfaceChanged(width, height);
                notifyEvent(GLThreadEvent.SURFACE_CHANGED);
            }
            if (renderer.drawFrame()) {
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                notifyEvent(GLThreadEvent.FRAME_DRAWN);
            }
        } catch (Throwable e) {
            Log.w(TAG, "rendering stopped: " + e);
            eglFailed = true;
            rendering = false;
            notifyEvent(GLThreadEvent.EGL_ERROR);
        }
    }

    public final void releaseEgl() {
        try {
            EglHelper.destroySurface(eglDisplay, eglSurface);
            EglHelper.release(eglContext, eglDisplay, eglConfig);
        } catch (Throwable e) {
            Log.w(TAG, "release: " + e);
        }
        eglSurface = null;
        eglContext = null;
        eglDisplay = null;
    }

    public final void notifyEvent(int type) {
        RenderCallback cb = callback;
        if (cb != null) {
            cb.onEvent(new GLThreadEvent(type));
        }
    }
}
