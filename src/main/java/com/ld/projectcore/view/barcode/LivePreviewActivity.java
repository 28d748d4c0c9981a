/*
 * Shows a live camera preview with an overlay, scans it for barcodes and returns the first
 * barcode's raw value to the calling activity under the extra "codeValue". onCreate binds the
 * views, builds the shared MLKit instance from the preview and overlay, and registers a listener
 * that routes every result batch through dispatchResults into handleBarcodeResults.
 * onActivityResult handles a picked image: it resolves the image's file path and hands it to the
 * same MLKit instance, then registers the same kind of listener. Clicks and result handling all
 * call into mlKit, so they depend on onCreate having run first.
 */
package com.ld.projectcore.view.barcode;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.jaeger.library.StatusBarUtil;
import com.kathline.barcode.CameraImageGraphic;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.FrameMetadata;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.MLKit;
import com.ld.projectcore.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.databinding.ActivityLivePreviewBinding;

import com.blankj.utilcode.util.UriUtils;
import java.io.File;
import com.kathline.barcode.BitmapUtils;

import java.nio.ByteBuffer;
import java.util.List;

public class LivePreviewActivity extends LDActivity<ActivityLivePreviewBinding> implements View.OnClickListener {

    public MLKit mlKit;// barcode

    public TextView lightButton;//闪光灯
    public ImageView switchCameraButton;//翻转
    public ImageView backButton;//返回键
    public TextView exitButton;
    public static final String TAG = "LivePreviewActivity";

    public CameraSourcePreview previewView;
    public GraphicOverlay graphicOverlay;
    public View bottomMask;

    /**
     * Code matched in onActivityResult; only a result carrying this code and RESULT_OK is treated
     * as a picked image.
     */
    public final int requestCode = 1111;

    /**
     * Both anonymous listeners call this one static bridge, so the live-preview path and the
     * picked-image path end in the same handler.
     */
    public static void dispatchResults(LivePreviewActivity activity, List list, GraphicOverlay overlay, InputImage image) {
        activity.handleBarcodeResults(list, overlay, image);
    }

    @NonNull
    @Override
    public ActivityLivePreviewBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityLivePreviewBinding.inflate(inflater);
    }

    /**
     * previewView is not looked up here; onCreate does that after this call and looks up
     * graphicOverlay a second time.
     */
    public final void bindViews() {
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphic_overlay);
        backButton = (ImageView) findViewById(R.id.img_back);
        switchCameraButton = (ImageView) findViewById(R.id.img_switch_camera);
        lightButton = (TextView) findViewById(R.id.img_light);
        exitButton = (TextView) findViewById(R.id.img_exit);
        bottomMask = findViewById(R.id.bottom_mask);
    }
    @Override
    public void initStatusBar() {
        StatusBarUtil.u(this);
        StatusBarUtil.j(this, getResources().getColor(R.color.transparent), 0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the setOnClickListener calls below; otherwise the button fields are
        // still null and those calls throw NullPointerException.
        bindViews();
        previewView = (CameraSourcePreview) findViewById(R.id.preview_view);
        // A missing view is only logged, so MLKit below may be constructed with a null preview or
        // overlay.
        if (previewView == null) {
            Log.d(TAG, "Preview is null");
        }
        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphic_overlay);
        if (graphicOverlay == null) {
            Log.d(TAG, "graphicOverlay is null");
        }
        lightButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mlKit = new MLKit(this, previewView, graphicOverlay);
        mlKit.t(true, false);
        // built but never applied; the scanner is given null formats below
        BarcodeScannerOptions barcodeOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_PDF417).build();
        mlKit.q(null);
        // The callback taking a status and an exception has an empty body, so any error it reports
        // is dropped.
        mlKit.s(new MLKit.OnScanListener() {
            //扫描结果监听
            @Override
            public void b(int status, Exception e) {
            }

            @Override
            public void a(List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay, InputImage image) {
                dispatchResults(LivePreviewActivity.this, barcodes, graphicOverlay, image);
            }
        });
        initStatusBar();
    }

    /**
     * An empty list returns at once, with nothing drawn and the activity left open, so scanning
     * goes on with the next batch.
     */
    public final void handleBarcodeResults(List<Barcode> dataList, @NonNull GraphicOverlay graphicOverlay, InputImage image) {
        if (dataList.isEmpty()) {
            return;
        }
        Bitmap bitmap = null;
        // When the image has a byte buffer, a bitmap is rebuilt from it using the image's width,
        // height and rotation; otherwise the image's own bitmap is used, which may be null.
        ByteBuffer bytebuffer = image.getByteBuffer();
        if (bytebuffer != null) {
            FrameMetadata.Builder builder = new FrameMetadata.Builder();
            builder.d(image.getWidth()).b(image.getHeight()).c(image.getRotationDegrees());
            bitmap = BitmapUtils.getBitmap(bytebuffer, builder.a());
        } else {
            bitmap = image.getBitmapInternal();
        }

        // The frame is drawn on the overlay only when a bitmap could be obtained.
        if (bitmap != null) {
            graphicOverlay.g(new CameraImageGraphic(graphicOverlay, bitmap));
        }
        // Only index 0 is returned: with two codes in one frame, the second is ignored. The
        // activity then sets RESULT_OK and finishes, so at most one result is delivered.
        if (dataList.size() > 0) {
            mlKit.w();
            Barcode codeResult = dataList.get(0);
            Intent intent = new Intent();
            intent.putExtra("codeValue", codeResult.getRawValue());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Reads the MediaStore DATA column of the returned Uri to get a file path.
                Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                String picPath = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    picPath = cursor.getString(column_index);
                    // When the DATA column holds null, the path comes from UriUtils instead; if
                    // that gives no file, picPath stays null and is still passed on.
                    if (picPath == null) {
                        File picked = UriUtils.uri2File(data.getData());
                        picPath = picked == null ? null : picked.getAbsolutePath();
                    }
                    cursor.close();
                    mlKit.o(picPath);
                    // A new listener is registered after the path is handed over, replacing the
                    // one set in onCreate with one that dispatches the same way.
                    mlKit.s(new MLKit.OnScanListener() {
                        @Override
                        public void b(int status, Exception e) {

                        }

                        @Override
                        public void a(List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay, InputImage image) {
                            //扫描结果监听
                            dispatchResults(LivePreviewActivity.this, barcodes, graphicOverlay, image);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_light) {
            mlKit.y();
        } else if (v.getId() == R.id.img_exit) {
            finish();
        } else if (v.getId() == R.id.img_switch_camera) {
            mlKit.x();
        } else if (v.getId() == R.id.img_back) {
            // Besides the MLKit call, the back button hides itself and shows the camera-switch
            // button and the bottom mask.
            mlKit.v();
            backButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.VISIBLE);
            bottomMask.setVisibility(View.VISIBLE);
        }
    }
}
