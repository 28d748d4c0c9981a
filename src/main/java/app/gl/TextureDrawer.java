package app.gl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import glutil.TextureAllocator;

/**
 * Draws a list of bitmap layers (DrawFilters) in the order they were put, each with its own
 * DrawContext. Must be used on the GL thread; put/remove/clear are posted there by the Renderer.
 */
public class TextureDrawer implements GLSurfaceView.Renderer {

    public static class Entry {
        public final DrawFilter filter;
        public final DrawContext context = new DrawContext();
        public boolean enabled;

        Entry(DrawFilter filter, boolean enabled) {
            this.filter = filter;
            this.enabled = enabled;
        }
    }

    public static final float[] IDENTITY = new float[16];

    static {
        android.opengl.Matrix.setIdentityM(IDENTITY, 0);
    }

    public final Map<Integer, Entry> entries = new LinkedHashMap<>();
    public final ShaderPipeline pipeline = new ShaderPipeline();
    public float[] viewMatrix = IDENTITY;
    public float[] mvpMatrix = IDENTITY;

    public void put(int key, DrawFilter filter, boolean enabled) {
        Entry old = entries.put(key, new Entry(filter, enabled));
        if (old != null) {
            deleteTexture(old);
        }
    }

    public void remove(int key) {
        Entry old = entries.remove(key);
        if (old != null) {
            deleteTexture(old);
        }
    }

    public void clear() {
        for (Entry entry : entries.values()) {
            deleteTexture(entry);
        }
        entries.clear();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public void setMvpMatrices(float[] viewMatrix, float[] mvpMatrix) {
        this.viewMatrix = viewMatrix;
        this.mvpMatrix = mvpMatrix;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new context has none of the old programs or textures.
        pipeline.program = 0;
        for (Entry entry : entries.values()) {
            entry.context.textureId = 0;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * An enabled layer follows the video transform (mvp); a disabled one stays fixed in the view.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        for (Entry entry : entries.values()) {
            DrawContext dc = entry.context;
            if (!entry.filter.accept(dc)) {
                continue;
            }
            if (dc.pendingBitmap != null && !dc.pendingBitmap.isRecycled()) {
                if (dc.textureId == 0) {
                    dc.textureId = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
                }
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, dc.textureId);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, dc.pendingBitmap, 0);
                dc.pendingBitmap = null;
            }
            if (dc.textureId == 0 || !dc.hasBounds) {
                continue;
            }
            FloatBuffer quad = TextureAllocator.toFloatBuffer(new float[]{
                    dc.x, dc.y - dc.height, dc.x + dc.width, dc.y - dc.height,
                    dc.x, dc.y, dc.x + dc.width, dc.y});
            // Bitmap rows run top-down, so texture v is flipped.
            float[] flip = new float[16];
            android.opengl.Matrix.setIdentityM(flip, 0);
            android.opengl.Matrix.translateM(flip, 0, 0f, 1f, 0f);
            android.opengl.Matrix.scaleM(flip, 0, 1f, -1f, 1f);
            pipeline.drawQuad(dc.textureId, quad, flip, entry.enabled ? mvpMatrix : viewMatrix);
        }
    }

    public final void deleteTexture(Entry entry) {
        if (entry.context.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{entry.context.textureId}, 0);
            entry.context.textureId = 0;
        }
    }
}
