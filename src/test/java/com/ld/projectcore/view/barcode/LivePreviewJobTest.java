package com.ld.projectcore.view.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.GraphicOverlay;
import com.ld.projectcore.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Job 26, the scanner's half: a frame with no code keeps LivePreviewActivity scanning; the first
 * code found in a frame is handed back to the screen that opened it (result OK, "codeValue") and the
 * scanner closes. (ML Kit's detector is native, so the test hands the activity the decoded frame.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LivePreviewJobTest {

    private static Barcode code(String raw) {
        BarcodeSource source = (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getRawValue") || method.getName().equals("getDisplayValue")) return raw;
                    if (method.getReturnType() == int.class) return method.getName().equals("getFormat") ? Barcode.FORMAT_QR_CODE : 0;
                    return null;
                });
        return new Barcode(source);
    }

    @Test
    public void firstCodeGoesBackToTheCaller() throws Exception {
        LivePreviewActivity scanner = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        GraphicOverlay overlay = scanner.findViewById(R.id.graphic_overlay);
        // The frame as InputImage.fromBitmap makes it, without ML Kit's usage logging (which needs Firebase).
        Constructor<InputImage> image = InputImage.class.getDeclaredConstructor(Bitmap.class, int.class);
        image.setAccessible(true);
        InputImage frame = image.newInstance(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0);

        scanner.handleBarcodeResults(Collections.emptyList(), overlay, frame);
        assertFalse(scanner.isFinishing());

        scanner.handleBarcodeResults(java.util.Arrays.asList(code("https://www.example.com/pc-login?qrcode=42"), code("second")), overlay, frame);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://www.example.com/pc-login?qrcode=42", shadowOf(scanner).getResultIntent().getStringExtra("codeValue"));
    }
}
