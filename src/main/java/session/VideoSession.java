package session;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

import app.gl.TextureQuad;
import egl.EglHelper;
import glutil.TextureAllocator;
import renderer.DisplayDirectionUtil;
import renderer.RenderParams;

/**
 * The views of one video stream. Each slot index shows its layout's part of the stream's frames
 * in one TextureView, turned by the slot's rotation. Runs on the VideoRenderer thread with the
 * shared EGL context; a frame is drawn once after each updateLayout.
 */
public class VideoSession {

    public static class Target {
        public TextureView view;
        public DisplayDirectionUtil layout;
        public int rotation;
        public SurfaceTexture surfaceTexture;
        public EGLSurface eglSurface;
    }

    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public final Map<Integer, Target> targets = new TreeMap<>();
    public RenderParams frame;
    public boolean frameDirty;
    public int[] textures;
    public final TextureQuad quad = new TextureQuad();

    public void init(EGLContext context, EGLDisplay display, EGLConfig config) {
        this.eglContext = context;
        this.eglDisplay = display;
        this.eglConfig = config;
    }

    public void bindSurface(int index, TextureView view, DisplayDirectionUtil layout, int rotation) {
        Target target = targets.get(index);
        if (target == null) {
            target = new Target();
            targets.put(index, target);
        }
        target.view = view;
        target.layout = layout;
        target.rotation = rotation;
        frameDirty = frame != null;
    }

    public void updateLayout(RenderParams params) {
        this.frame = params;
        this.frameDirty = true;
    }

    /** Removes slot index and its surface. */
    public void reset(int index) {
        Target target = targets.remove(index);
        if (target != null) {
            EglHelper.destroySurface(eglDisplay, target.eglSurface);
        }
    }

    public void drawFrame() {
        RenderParams params = frame;
        if (!frameDirty || params == null || params.planes == null || eglDisplay == null) {
            return;
        }
        frameDirty = false;
        boolean uploaded = false;
        for (Target target : targets.values()) {
            SurfaceTexture st = target.view == null ? null : target.view.getSurfaceTexture();
            if (st == null) {
                continue;
            }
            if (target.surfaceTexture != st) {
                EglHelper.destroySurface(eglDisplay, target.eglSurface);
                target.eglSurface = EglHelper.createWindowSurface(eglDisplay, eglConfig, st);
                target.surfaceTexture = st;
            }
            if (target.eglSurface == null || !EglHelper.makeCurrent(eglDisplay, target.eglSurface, eglContext)) {
                continue;
            }
            if (!uploaded) {
                upload(params);
                uploaded = true;
            }
            drawTarget(target);
            EGL14.eglSwapBuffers(eglDisplay, target.eglSurface);
        }
    }

    public final void drawTarget(Target target) {
        GLES20.glViewport(0, 0, target.view.getWidth(), target.view.getHeight());
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        DisplayDirectionUtil l = target.layout;
        float x = l == null ? 0f : l.x, y = l == null ? 0f : l.y;
        float w = l == null ? 1f : l.width, h = l == null ? 1f : l.height;
        // Frame rows run top-down: the top of the slot (y) goes to the top of the view.
        quad.setTexCoords(TextureAllocator.toFloatBuffer(new float[]{x, y + h, x + w, y + h, x, y, x + w, y}));
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        float[] mvp = new float[16];
        Matrix.setIdentityM(mvp, 0);
        Matrix.rotateM(mvp, 0, 360 - target.rotation, 0, 0, 1);
        quad.drawYuv(textures, identity, mvp);
    }

    /** Uploads Y, U and V as luminance textures; rows are packed first where the stride is wider. */
    public final void upload(RenderParams params) {
        if (textures == null) {
            textures = new int[3];
            for (int i = 0; i < 3; i++) {
                textures[i] = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
            }
        }
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        for (int i = 0; i < 3; i++) {
            int w = i == 0 ? params.width : params.width / 2;
            int h = i == 0 ? params.height : params.height / 2;
            ByteBuffer plane = params.planes[i];
            int stride = params.strides == null ? w : params.strides[i];
            if (stride > w) {
                ByteBuffer packed = ByteBuffer.allocateDirect(w * h);
                for (int row = 0; row < h; row++) {
                    for (int col = 0; col < w; col++) {
                        packed.put(plane.get(row * stride + col));
                    }
                }
                plane = packed;
            }
            plane.position(0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        }
    }

    /** Frees the surfaces and GL objects; the slots stay bound and get new surfaces on the next frame. */
    public void release() {
        for (Target target : targets.values()) {
            EglHelper.destroySurface(eglDisplay, target.eglSurface);
            target.eglSurface = null;
            target.surfaceTexture = null;
        }
        if (textures != null && eglDisplay != null) {
            GLES20.glDeleteTextures(3, textures, 0);
        }
        textures = null;
        quad.release();
    }
}
