// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): the camera-image graphic
// CameraImageGraphic - draws a captured frame (as a bitmap) over the whole overlay, so the scanned picture stays
// visible once a code is found.
package com.kathline.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class CameraImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        GraphicOverlay overlay = getOverlay();
        float scale = Math.max(overlay.getWidth() / (float) bitmap.getWidth(), overlay.getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        float left = (overlay.getWidth() - w) / 2f, top = (overlay.getHeight() - h) / 2f;
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(left, top, left + w, top + h), null);
    }
}
