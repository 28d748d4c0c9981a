package com.ld.projectcore.view.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.ld.mine.fragment.TabMineFragment;
import com.ld.mine.MineScreens;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.ld.projectcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Collections;

import standin.http.ApiStandIn;
import start.StartApp;

/**
 * From the Me tab's scan button, a PC login code is scanned and confirmed on its popup; and
 * the scanner's rules: a frame with no code keeps LivePreviewActivity scanning, the first code found
 * in a frame is handed back to the screen that opened it (result OK, "codeValue") and the scanner
 * closes. (ML Kit's detector is native, so the test hands the activity the decoded frame.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePreviewJobTest extends MineScreens {

    private static Barcode code(String raw) {
        BarcodeSource source = (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getRawValue") || method.getName().equals("getDisplayValue")) return raw;
                    if (method.getReturnType() == int.class) return method.getName().equals("getFormat") ? Barcode.FORMAT_QR_CODE : 0;
                    return null;
                });
        return new Barcode(source);
    }

    /** A camera frame as InputImage.fromBitmap makes it, without ML Kit's usage logging (which needs Firebase). */
    private static InputImage frame() throws Exception {
        Constructor<InputImage> image = InputImage.class.getDeclaredConstructor(Bitmap.class, int.class);
        image.setAccessible(true);
        return image.newInstance(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0);
    }

    @Test
    public void aScannedPcLoginCodeIsConfirmed() throws Exception {
        // The Me tab of the main screen.
        Activity main = MineScreens.meTab("13800000026").requireActivity();
        // The user has let the app use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StartApp.<View>find(main, com.ld.mine.R.id.scanEnter).performClick();
        StartApp.settle(main);
        LivePreviewActivity scanner = (LivePreviewActivity) ActivityUtils.getTopActivity();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        StartApp.screenshot(scanner, new java.io.File("target/qr-scan.png"));

        // The PC shows a login code; the camera frame holds it.
        String code = "https://www.example.com/pc?ldScanLogin={\"qrcode\":\"pc-42\",\"gameId\":\"12345\"}";
        // A frame with no code keeps the scanner open; of two codes in a frame, the first goes back.
        scanner.handleBarcodeResults(Collections.emptyList(), scanner.findViewById(R.id.graphic_overlay), frame());
        assertFalse(scanner.isFinishing());
        scanner.handleBarcodeResults(java.util.Arrays.asList(code(code), code("second")), scanner.findViewById(R.id.graphic_overlay), frame());
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(code, shadowOf(scanner).getResultIntent().getStringExtra("codeValue"));
        shadowOf(main).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        StartApp.settle(main);
        assertEquals(1, ApiStandIn.received("user/confirmQrLogin").size());

        StartApp.<View>find(main, com.ld.playstream.R.id.auth_login).performClick();
        StartApp.settle(main);
        assertEquals(1, ApiStandIn.received("user/authorizeQrLogin").size());
        assertEquals("login authorized", ShadowToast.getTextOfLatestToast());
        assertNull(StartApp.find(main, com.ld.playstream.R.id.auth_login));
        assertEquals(0, ApiStandIn.received("user/cancelQrLogin").size());
    }
}
