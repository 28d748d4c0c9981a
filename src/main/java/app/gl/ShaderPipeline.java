package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import glutil.TextureAllocator;

/**
 * Draws an RGBA texture on a quad: the whole clip space by default, or given GL corners. The
 * program is built on first use, on the GL thread. Named float uniforms set by setUniform are
 * handed to the program when it declares them.
 */
public class ShaderPipeline {
    public static final String VERTEX =
            "uniform mat4 uMvp;\nuniform mat4 uTex;\nattribute vec4 aPos;\nattribute vec4 aTex;\nvarying vec2 vTex;\n"
                    + "void main() {\n  gl_Position = uMvp * aPos;\n  vTex = (uTex * aTex).xy;\n}\n";
    public static final String FRAGMENT =
            "precision mediump float;\nvarying vec2 vTex;\nuniform sampler2D sTex;\n"
                    + "void main() {\n  gl_FragColor = texture2D(sTex, vTex);\n}\n";
    public static final float[] FULL_QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] FULL_TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public int program;
    public FloatBuffer quad = TextureAllocator.toFloatBuffer(FULL_QUAD);
    public FloatBuffer texCoords = TextureAllocator.toFloatBuffer(FULL_TEX);
    public final Map<String, Float> uniforms = new HashMap<>();

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }

    public void draw(int texture, float[] texMatrix, float[] mvp, int width, int height) {
        drawQuad(texture, quad, texMatrix, mvp);
    }

    public void drawQuad(int texture, FloatBuffer vertices, float[] texMatrix, float[] mvp) {
        if (program == 0) {
            program = TextureAllocator.createProgram(VERTEX, FRAGMENT);
            if (program == 0) {
                return;
            }
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTex"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        for (Map.Entry<String, Float> e : uniforms.entrySet()) {
            int location = GLES20.glGetUniformLocation(program, e.getKey());
            if (location >= 0) {
                GLES20.glUniform1f(location, e.getValue());
            }
        }
        drawArrays(program, vertices, texCoords);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public static void drawArrays(int program, FloatBuffer vertices, FloatBuffer texCoords) {
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        vertices.position(0);
        texCoords.position(0);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
