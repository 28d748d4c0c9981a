package app.gl;

import android.graphics.Matrix;

/**
 * Maps between a view's pixels and GL's normalized coordinates (-1..1, y up), and keeps the
 * view's matrix combined with the latest canvas matrix.
 */
public class ViewTransform {
    public int viewWidth, viewHeight;
    public final Matrix viewMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public void setSize(int width, int height, Matrix viewMatrix) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.viewMatrix.set(viewMatrix);
        this.matrix.set(viewMatrix);
    }

    public Matrix getMatrix() {
        return new Matrix(matrix);
    }

    /** The view matrix followed by canvasMatrix; also kept as the current matrix. */
    public Matrix applyMatrix(Matrix canvasMatrix) {
        matrix.set(viewMatrix);
        if (canvasMatrix != null) {
            matrix.postConcat(canvasMatrix);
        }
        return new Matrix(matrix);
    }

    public float widthToNormal(float width) {
        return viewWidth == 0 ? 0 : width / viewWidth * 2f;
    }

    public float heightToNormal(float height) {
        return viewHeight == 0 ? 0 : height / viewHeight * 2f;
    }

    /** Undoes m on the pixel point (x, y) and returns it in GL coordinates. */
    public float[] unmapPoint(Matrix m, float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        if (m != null && m.invert(inverse)) {
            inverse.mapPoints(point);
        }
        float nx = viewWidth == 0 ? 0 : point[0] / viewWidth * 2f - 1f;
        float ny = viewHeight == 0 ? 0 : 1f - point[1] / viewHeight * 2f;
        return new float[]{nx, ny};
    }

    /** The pixel-space matrix m as a column-major 4x4 GL matrix acting on normalized coordinates. */
    public float[] toGlMatrix(Matrix m) {
        float[] gl = new float[16];
        android.opengl.Matrix.setIdentityM(gl, 0);
        if (m == null || viewWidth == 0 || viewHeight == 0) {
            return gl;
        }
        Matrix toPixels = new Matrix();
        toPixels.setScale(viewWidth / 2f, -viewHeight / 2f);
        toPixels.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix toNormal = new Matrix();
        toPixels.invert(toNormal);
        Matrix combined = new Matrix(toPixels);
        combined.postConcat(m);
        combined.postConcat(toNormal);
        float[] v = new float[9];
        combined.getValues(v);
        gl[0] = v[Matrix.MSCALE_X];
        gl[4] = v[Matrix.MSKEW_X];
        gl[12] = v[Matrix.MTRANS_X];
        gl[1] = v[Matrix.MSKEW_Y];
        gl[5] = v[Matrix.MSCALE_Y];
        gl[13] = v[Matrix.MTRANS_Y];
        return gl;
    }
}
