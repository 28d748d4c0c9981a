// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): scans barcodes with Google ML Kit,
// from the camera (android.hardware.Camera preview frames shown in a CameraSourcePreview, one frame at a time
// while the activity is resumed) or from an image file, and reports the codes found, with the overlay and the
// scanned image, to its listener (OnScanListener). It can beep and vibrate on a find, toggle the torch and
// switch cameras.
package com.kathline.barcode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

@SuppressWarnings("deprecation")
public class MLKit implements Application.ActivityLifecycleCallbacks {

    /** Hears the codes found in a scanned image (a), or a failure with its status (b). */
    public interface OnScanListener {
        void a(List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay, InputImage image);

        void b(int status, Exception e);
    }

    public static final int STATUS_CAMERA_ERROR = 1;
    public static final int STATUS_SCAN_ERROR = 2;
    public static final int STATUS_IMAGE_ERROR = 3;

    private final Activity activity;
    private final CameraSourcePreview preview;
    private final GraphicOverlay overlay;
    /** Made at the first scan, with the formats given to q (all formats when none). */
    private BarcodeScanner scanner;
    private BarcodeScannerOptions options;
    private OnScanListener listener;
    private boolean playBeep, vibrate;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int rotation;
    private boolean torchOn, scanning = true, busy, resumed;

    public MLKit(Activity activity, CameraSourcePreview preview, GraphicOverlay overlay) {
        this.activity = activity;
        this.preview = preview;
        this.overlay = overlay;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /** Whether a found code beeps, and whether it vibrates. */
    public void t(boolean playBeep, boolean vibrate) {
        this.playBeep = playBeep;
        this.vibrate = vibrate;
    }

    /** Formats to look for; null looks for all of them. */
    public void q(BarcodeScannerOptions options) {
        closeScanner();
        this.options = options;
    }

    private BarcodeScanner scanner() {
        if (scanner == null) {
            scanner = options == null ? BarcodeScanning.getClient() : BarcodeScanning.getClient(options);
        }
        return scanner;
    }

    private void closeScanner() {
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }

    public void s(OnScanListener listener) {
        this.listener = listener;
    }

    /** Scans the image file at this path, with the camera stopped. */
    public void o(String path) {
        w();
        stopCamera();
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (listener != null) listener.b(STATUS_IMAGE_ERROR, new IllegalArgumentException("cannot read image " + path));
            return;
        }
        overlay.clear();
        overlay.g(new CameraImageGraphic(overlay, bitmap));
        process(InputImage.fromBitmap(bitmap, 0), true);
    }

    /** Stops taking camera frames; the preview stays. */
    public void w() {
        scanning = false;
    }

    /** Back to live scanning with the camera. */
    public void v() {
        overlay.clear();
        scanning = true;
        if (camera == null && resumed) startCamera();
    }

    /** Turns the torch on or off. */
    public void y() {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            torchOn = !torchOn;
            parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            torchOn = false;
        }
    }

    /** Switches between the back and the front camera. */
    public void x() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        stopCamera();
        if (resumed) startCamera();
    }

    private void startCamera() {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) { id = i; break; }
        }
        try {
            if (id < 0) throw new IllegalStateException("no camera facing " + facing);
            camera = Camera.open(id);
            Camera.getCameraInfo(id, info);
            int degrees = displayRotation();
            rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
            int display = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation;
            camera.setDisplayOrientation(display);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focus = parameters.getSupportedFocusModes();
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            boolean upright = rotation == 90 || rotation == 270;
            overlay.setImageSourceInfo(upright ? size.height : size.width, upright ? size.width : size.height,
                    info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setPreviewCallback((data, cam) -> onFrame(data, size));
            preview.start(camera, upright ? size.height : size.width, upright ? size.width : size.height);
        } catch (RuntimeException e) {
            stopCamera();
            if (listener != null) listener.b(STATUS_CAMERA_ERROR, e);
        }
    }

    private int displayRotation() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    private void onFrame(byte[] data, Camera.Size size) {
        if (!scanning || busy || data == null) return;
        busy = true;
        process(InputImage.fromByteArray(data, size.width, size.height, rotation, InputImage.IMAGE_FORMAT_NV21), false);
    }

    /** Runs the scanner; camera frames report only finds, a picked image reports any result. */
    private void process(InputImage image, boolean fromFile) {
        scanner().process(image)
                .addOnSuccessListener(barcodes -> {
                    busy = false;
                    if (!fromFile && (barcodes.isEmpty() || !scanning)) return;
                    if (!barcodes.isEmpty()) notifyFound();
                    if (listener != null) listener.a(barcodes, overlay, image);
                })
                .addOnFailureListener(e -> {
                    busy = false;
                    if (listener != null) listener.b(STATUS_SCAN_ERROR, e);
                });
    }

    private void notifyFound() {
        if (playBeep) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            preview.postDelayed(tone::release, 300);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
    }

    private void stopCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        torchOn = false;
        busy = false;
        preview.stop();
    }

    @Override
    public void onActivityResumed(@NonNull Activity a) {
        if (a != activity) return;
        resumed = true;
        if (scanning && camera == null) startCamera();
    }

    @Override
    public void onActivityPaused(@NonNull Activity a) {
        if (a != activity) return;
        resumed = false;
        stopCamera();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity a) {
        if (a != activity) return;
        stopCamera();
        closeScanner();
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity a) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
    }
}
