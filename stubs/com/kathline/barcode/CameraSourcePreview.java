// Stand-in for the kathline MLKit barcode library (com.kathline.barcode): the camera preview - a SurfaceView
// that a started camera draws its preview into, laid out to fill this view (centre crop) at the preview's
// aspect ratio.
package com.kathline.barcode;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    private boolean surfaceAvailable;
    private Camera pendingCamera;
    private int previewWidth, previewHeight;

    public CameraSourcePreview(Context context) {
        this(context, null);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    /**
     * Shows the camera's preview here; it starts as soon as the surface exists. previewWidth and
     * previewHeight are the preview size as seen upright on screen.
     */
    public void start(Camera camera, int previewWidth, int previewHeight) {
        pendingCamera = camera;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        requestLayout();
        startIfReady();
    }

    private void startIfReady() {
        if (pendingCamera == null || !surfaceAvailable) return;
        try {
            pendingCamera.setPreviewDisplay(surfaceView.getHolder());
            pendingCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("CameraSourcePreview", "cannot start preview", e);
        }
        pendingCamera = null;
    }

    public void stop() {
        pendingCamera = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        int childWidth = width, childHeight = height;
        if (previewWidth > 0 && previewHeight > 0) {
            float scale = Math.max(width / (float) previewWidth, height / (float) previewHeight);
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        int dx = (width - childWidth) / 2, dy = (height - childHeight) / 2;
        surfaceView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        surfaceView.layout(dx, dy, dx + childWidth, dy + childHeight);
    }
}
