package app.gl;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Per-layer draw state kept by a TextureDrawer: the bitmap waiting for upload, the bounds in GL
 * coordinates (left, top, width, height; y points up) and the layer's pixel-space matrix.
 */
public class DrawContext {
    public Bitmap pendingBitmap;
    public int textureId;
    public float x, y, width, height;
    public boolean hasBounds;
    public final Matrix matrix = new Matrix();

    public void setBitmap(Bitmap bitmap) {
        this.pendingBitmap = bitmap;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.hasBounds = true;
    }

    public Matrix getMatrix() {
        return matrix;
    }
}
