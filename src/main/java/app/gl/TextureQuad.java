package app.gl;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import glutil.TextureAllocator;

/**
 * Draws a YUV 4:2:0 frame (Y, U and V as three luminance textures) converted to RGB (BT.601), on
 * the whole clip space or on a crop region given in GL coordinates, with replaceable texture
 * coordinates.
 */
public class TextureQuad {
    public static final String FRAGMENT =
            "precision mediump float;\nvarying vec2 vTex;\nuniform sampler2D sY;\nuniform sampler2D sU;\nuniform sampler2D sV;\n"
                    + "void main() {\n  float y = texture2D(sY, vTex).r;\n  float u = texture2D(sU, vTex).r - 0.5;\n"
                    + "  float v = texture2D(sV, vTex).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n}\n";

    public int program;
    public FloatBuffer vertices = TextureAllocator.toFloatBuffer(ShaderPipeline.FULL_QUAD);
    public FloatBuffer texCoords = TextureAllocator.toFloatBuffer(ShaderPipeline.FULL_TEX);

    public void setCropRegion(RectF glRect) {
        vertices = TextureAllocator.toFloatBuffer(new float[]{
                glRect.left, glRect.bottom, glRect.right, glRect.bottom,
                glRect.left, glRect.top, glRect.right, glRect.top});
    }

    public void resetCrop() {
        vertices = TextureAllocator.toFloatBuffer(ShaderPipeline.FULL_QUAD);
    }

    public void setTexCoords(FloatBuffer coords) {
        if (coords != null) {
            texCoords = coords;
        }
    }

    public void resetTexCoords() {
        texCoords = TextureAllocator.toFloatBuffer(ShaderPipeline.FULL_TEX);
    }

    public void drawYuv(int[] planes, float[] texMatrix, float[] mvp) {
        if (planes == null || planes.length < 3) {
            return;
        }
        if (program == 0) {
            program = TextureAllocator.createProgram(ShaderPipeline.VERTEX, FRAGMENT);
            if (program == 0) {
                return;
            }
        }
        GLES20.glUseProgram(program);
        String[] samplers = {"sY", "sU", "sV"};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, planes[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        ShaderPipeline.drawArrays(program, vertices, texCoords);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
