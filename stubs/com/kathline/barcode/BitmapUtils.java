// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): its bitmap helper - turns a camera
// frame (NV21 bytes in a buffer, described by FrameMetadata) into an upright bitmap, so the scanned
// picture can be shown on the overlay.
package com.kathline.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /** The NV21 frame in data, width x height of metadata, turned by its rotation; null if it can't be read. */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        int width = metadata.getWidth(), height = metadata.getHeight();
        if (width <= 0 || height <= 0) return null;
        ByteBuffer source = data.duplicate();
        source.rewind();
        byte[] nv21 = new byte[source.remaining()];
        source.get(nv21);
        if (nv21.length < width * height * 3 / 2) return null;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, jpeg);
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        if (frame == null || metadata.getRotation() % 360 == 0) return frame;
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        Bitmap upright = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        if (upright != frame) frame.recycle();
        return upright;
    }
}
