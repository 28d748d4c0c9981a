// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): a view drawn over the camera preview
// that draws the graphics added to it (g), scaled from the camera image's size to the view's.
package com.kathline.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {

    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth, imageHeight;
    private boolean flipped;

    /** One thing drawn on the overlay, in the coordinates of the camera image. */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public float scale(float imagePixels) {
            return imagePixels * overlay.getScaleFactor();
        }

        public float translateX(float x) {
            float scaled = scale(x) + overlay.getOffsetX();
            return overlay.flipped ? overlay.getWidth() - scaled : scaled;
        }

        public float translateY(float y) {
            return scale(y) + overlay.getOffsetY();
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a graphic. */
    public void g(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        postInvalidate();
    }

    /** Size of the camera image the graphics refer to, and whether it is mirrored (front camera). */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean flipped) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.flipped = flipped;
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** Image-to-view scale that fills the view (centre crop). */
    float getScaleFactor() {
        if (imageWidth <= 0 || imageHeight <= 0) return 1f;
        return Math.max(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
    }

    float getOffsetX() {
        return (getWidth() - imageWidth * getScaleFactor()) / 2f;
    }

    float getOffsetY() {
        return (getHeight() - imageHeight * getScaleFactor()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (Graphic graphic : graphics) graphic.draw(canvas);
        }
    }
}
