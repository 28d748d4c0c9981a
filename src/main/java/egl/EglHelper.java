package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * EGL14 setup shared by the video renderers. Failures (no display, no config, no context, or an
 * EGL library that is not there at all) come out as IllegalStateException so that callers can
 * catch them and go on without drawing.
 */
public class EglHelper {

    public static EGLDisplay getDisplay() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                throw new IllegalStateException("eglInitialize failed");
            }
            return display;
        } catch (LinkageError e) {
            throw new IllegalStateException("EGL unavailable", e);
        }
    }

    public static EGLConfig chooseConfig(EGLDisplay display, int[] attribs) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0 || configs[0] == null) {
            throw new IllegalStateException("eglChooseConfig failed");
        }
        return configs[0];
    }

    /** shared may be null for a context of its own. */
    public static EGLContext createContext(EGLContext shared, EGLDisplay display, EGLConfig config) {
        int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, config, shared == null ? EGL14.EGL_NO_CONTEXT : shared, attribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("eglCreateContext failed");
        }
        return context;
    }

    /** surface is a SurfaceTexture or Surface; returns null when EGL refuses it. */
    public static EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config, Object surface) {
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0);
        return eglSurface == EGL14.EGL_NO_SURFACE ? null : eglSurface;
    }

    public static boolean makeCurrent(EGLDisplay display, EGLSurface surface, EGLContext context) {
        return EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public static void destroySurface(EGLDisplay display, EGLSurface surface) {
        if (display != null && surface != null) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
        }
    }

    public static void release(EGLContext context, EGLDisplay display, EGLConfig config) {
        if (display == null) {
            return;
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (context != null) {
            EGL14.eglDestroyContext(display, context);
        }
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
    }
}
