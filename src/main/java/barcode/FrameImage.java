package barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.RawImageData;

import java.io.ByteArrayOutputStream;

/**
 * Class to store information about an image frame captured by the camera.
 * Provides a simple interface for rotating, cropping, scaling and converting
 * this image into different formats.
 *
 * The scaling, rotating and cropping transformations used can be configured
 * before using one of the toSomething() calls to generate the output format.
 */
public class FrameImage {

    public RawImageData frame;
    public int rotation;
    public int format;
    public Rect cropRect;
    public boolean mirrored;
    /**
     * Factor between luminance-source coordinates and frame coordinates; mapPoint multiplies by
     * it, and 1 means no scaling.
     */
    public int scale = 1;

    public FrameImage(byte[] data, int width, int height, int format,
                      int rotation) {
        frame = new RawImageData(data, width, height);
        this.rotation = rotation;
        this.format = format;

        // Only the luma plane is checked: 640x480 needs at least 307200 bytes, and chroma bytes
        // after it are not counted.
        if (width * height > data.length) {
            throw new IllegalArgumentException("Image data does not match" +
                    " the resolution. " + width + "x" + height + " > " +
                    data.length);
        }
    }

    public PlanarYUVLuminanceSource toLuminanceSource() {
        // Rotation comes before cropping, so cropRect and scale refer to the rotated frame, and
        // mapPoint undoes only crop and scale.
        RawImageData f = frame.rotateCameraPreview(rotation).cropAndScale(cropRect, scale);
        // Offsets are zero and the size is the whole frame because cropping already happened;
        // false leaves rows unreversed.
        return new PlanarYUVLuminanceSource(f.getData(), f.getWidth(),
                f.getHeight(), 0, 0, f.getWidth(), f.getHeight(), false);
    }

    public Bitmap toBitmap() {
        return toSampledBitmap(1);
    }

    /**
     * This scale is the decoder's inSampleSize, not the scale field.
     */
    public Bitmap toSampledBitmap(int scale) {
        return decodeRegion(cropRect, scale);
    }

    // compresses the region to JPEG and decodes it back into a rotated bitmap
    public Bitmap decodeRegion(Rect rect, int scale) {
        if (rect == null) {
            rect = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        } else if (isQuarterTurn()) {
            // cropRect is in rotated coordinates, so on a 90 or 270 turn x and y are swapped for
            // the unrotated YUV data: Rect(10, 20, 110, 70) becomes Rect(20, 10, 70, 110).
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
        }
        YuvImage image = new YuvImage(frame.getData(), format, frame.getWidth(),
                frame.getHeight(), null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The region is compressed at JPEG quality 90, so the bitmap is lossy; the rectangle must
        // lie inside the frame.
        image.compressToJpeg(rect, 90, os);

        byte[] data = os.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height.
        options.inSampleSize = scale;
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Rotation is applied last, to the decoded bitmap, so the region above was picked in
        // unrotated coordinates.
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
        }
        return b;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public byte[] getData() {
        return frame.getData();
    }

    public int getHeight() {
        return frame.getHeight();
    }

    public int getWidth() {
        return frame.getWidth();
    }

    public int getFormat() {
        return format;
    }

    public int getScale() {
        return scale;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isQuarterTurn() {
        // True for 90, 270 and -90; false for 0 and 180.
        return rotation % 180 != 0;
    }

    /**
     * Set the cropping rectangle for this frame.
     */
    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    /**
     * Mirror result point positions horizontally when mapping them
     * back to full-image coordinates.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Set the scaling factor for this image.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Maps a point given in cropped, scaled coordinates to full-image
     * coordinates.
     */
    public ResultPoint mapPoint(ResultPoint p) {
        // Inverse of crop and scale, and cropRect must be set. With scale 2 and left 100, x = 30
        // becomes 160.
        float x = p.getX() * scale + cropRect.left;
        float y = p.getY() * scale + cropRect.top;
        if (mirrored) {
            // With a 640-wide frame, x = 160 becomes 480.
            x = frame.getWidth() - (x);
        }
        return new ResultPoint(x, y);
    }

}
