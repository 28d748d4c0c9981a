package com.prinono.cloud.core.phone2phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bralavan.connect.main.ClipboardInviteJobTest;
import com.bralavan.connect.main.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.computer.PhoneTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Controlling another phone, the QR check: a phone of the account that this one never controlled shows a QR code
 * instead of its screen; once that phone has scanned it, the page plays the phone's stream.
 * (A class of its own: each test class gets a fresh JVM, and the app signs in once a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlAnotherPhoneQrJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void aPhoneNeverControlledFromHereShowsItsQrCodeAndPlaysOnceThatPhoneScansIt() throws Exception {
        // The account's other phone, a Pixel, signs in and registers itself as its app does (AccountManager.registerDevice).
        String pixel = "{\"deviceid\":\"pixel-8\",\"token\":\"" + ClipboardInviteJobTest.post("user/login",
                "{\"loginmode\":\"username\",\"username\":\"demo\",\"auth\":\"demo1234\"}").get("token").getAsString() + "\"";
        long source = ClipboardInviteJobTest.post("rcmnq/regDevice", pixel + ",\"devicename\":\"Pixel 8\"}").get("sourceid").getAsLong();
        MainActivity main = PhoneTab.open();
        LiveScreenStream.await(() -> PhoneTab.row(main, "Pixel 8") != null, 10_000);

        // This phone never controlled the Pixel: the server's risk is above 100, so its QR code shows.
        Phone2PhoneActivity screen = PhoneTab.control(PhoneTab.row(main, "Pixel 8"));
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.qr_iv_qrcode) != null, 10_000);
        ImageView qr = StartApp.find(screen, R.id.qr_iv_qrcode);
        assertNotNull(StartApp.describe(screen), qr);
        assertTrue(StartApp.visible(screen.findViewById(R.id.qr_code_view)));
        StartApp.screenshot(screen, new File("target/phone2phone-qrcode.png"));
        assertEquals(0, connects(source));

        // The Pixel's camera reads the code off the screen and its app (ScanUtils.handleMirrorScan) sends it on.
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        String code = content.substring(content.indexOf("scanMirror=") + "scanMirror=".length());
        ClipboardInviteJobTest.post("rcmnq/mirrorQRcodeScan", pixel + ",\"code\":\"" + code + "\"}");

        // The screen's polling finds the scan verified: the QR code goes and the Pixel's stream plays.
        View state = screen.findViewById(R.id.root_container);
        LiveScreenStream.await(() -> state.getVisibility() == View.INVISIBLE, 20_000);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.qr_code_view).getVisibility());
        assertEquals(View.INVISIBLE, state.getVisibility());
        assertEquals(1, connects(source));
        StartApp.screenshot(screen, new File("target/phone2phone-verified.png"));
    }

    /** The app's requests to control that phone, as the gateway passed them on. */
    private static long connects(long phone) {
        return GatewayStandIn.received().stream().filter(r -> r.destinationId == phone
                && r.msg.getType() == LdMessage.Msg.Type.AirControlConnectReq).count();
    }
}
