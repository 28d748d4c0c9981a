package app.gl;

import android.opengl.GLES20;

import glutil.TextureAllocator;

/**
 * An offscreen RGBA target: one framebuffer object with one color texture of a fixed size.
 */
public class FrameBuffer {
    public int framebuffer;
    public int texture;
    public int width, height;

    public boolean matchesSize(int width, int height) {
        return framebuffer != 0 && this.width == width && this.height == height;
    }

    public void allocate(int width, int height) {
        this.width = width;
        this.height = height;
        texture = TextureAllocator.genTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTextureIds() {
        return texture;
    }

    public void release() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        framebuffer = 0;
        texture = 0;
        width = height = 0;
    }
}
