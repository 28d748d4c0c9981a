/*
 * Holds a drawable layer's bitmap, position, size and visibility, and acts as a draw filter that
 * pushes those values into a DrawContext. Setters only record values and raise the bitmapPending
 * or transformDirty flag. accept later applies each change once and clears its flag, so the same
 * bitmap or bounds are not re-sent on every draw. A ViewTransform must be set before bounds are
 * applied, since accept converts the stored pixel values through it.
 */
package video.render;

import android.graphics.Bitmap;

import app.gl.DrawContext;
import app.gl.DrawFilter;
import app.gl.ViewTransform;

public class SurfaceLayer implements DrawFilter {


    public int renderId;
    public float left;
    public float top;
    public float width;
    public float height;
    public boolean visible;
    public Bitmap bitmap;
    /**
     * Set by setBitmap and cleared by accept once the bitmap has been handed to the draw context.
     */
    public boolean bitmapPending;
    public boolean transformDirty;
    public ViewTransform transform;

    public boolean ready = false;

    @Override
    public boolean accept(DrawContext dc) {
        if (bitmapPending && bitmap != null) {
            bitmapPending = false;
            dc.setBitmap(bitmap);
        }
        // A zero width or height leaves the flag set, so the bounds are applied on a later draw
        // once a real size arrives. left and top are mapped through the context matrix, while
        // width and height are only scaled to normal units.
        if (transformDirty && width != 0 && height != 0) {
            transformDirty = false;
            float toNormalWidth = transform.widthToNormal(width);
            float toNormalHeight = transform.heightToNormal(height);
            float[] xyPoint = transform.unmapPoint(dc.getMatrix(), left, top);
            dc.setBounds(xyPoint[0], xyPoint[1], toNormalWidth, toNormalHeight);
        }
        return visible;
    }

    public int getRenderId() {
        return renderId;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isReady() {
        return ready;
    }

    public void setRenderId(int renderId) {
        this.renderId = renderId;
    }

    public void setBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        transformDirty = true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmapPending = true;
        this.bitmap = bitmap;
    }

    public void setTransform(ViewTransform transform) {
        this.transform = transform;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
