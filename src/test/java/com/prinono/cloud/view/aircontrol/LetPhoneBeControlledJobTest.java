package com.prinono.cloud.view.aircontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bralavan.connect.main.MainActivity;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.core.aircontrol.AdbReceiver;
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo;
import com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService;
import com.prinono.cloud.view.aircontrol.view.ApplyPermissionActivity;
import com.prinono.cloud.view.computer.PhoneTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import account.UserSession;
import control.keyboard.LiveScreenStream;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 64, letting this phone be controlled: a connect request from another phone asks the user,
 * agreeing opens the permission page with the request, and that page starts no capture while
 * permissions are missing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetPhoneBeControlledJobTest {

    /** App.onCreate reaches the stand-ins: they start before it. */
    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void requestAsksTheUserAndAgreeingOpensThePermissionPage() throws Exception {
        // Signed in on the main screen; another phone of the account asks to control this one (the gateway hands its request on).
        MainActivity main = PhoneTab.signedIn();
        GatewayStandIn.pushFrom(8801, LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AirControlConnectReq)
                .setAirControlConnectReq(LdMessage.AirControlConnectReq.newBuilder().setDeviceID("8801")
                        .setDeviceName("Pixel").setDevicesType(LdMessage.DevicesType.TYPE_ANDROID).setMode(0)
                        .setFps(30).setBitrate(4000).setMaxSize(1280))
                .build());
        LiveScreenStream.await(() -> StartApp.find(main, R.id.btn_agree) != null, 10_000);
        StartApp.screenshot(main, new File("target/confirm-control.png"));

        PhoneTab.tap(StartApp.find(main, R.id.btn_agree));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !ApplyPermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // screens started before
        }
        assertEquals(ApplyPermissionActivity.MODE_NORMAL, next.getIntExtra("MODE", -1));
        ConnectPhoneInfo info = (ConnectPhoneInfo) next.getSerializableExtra("CONNECT_PHONE_REQ");
        assertEquals(8801L, info.getDeviceID());
        assertEquals("Pixel", info.getDeviceName());

        ActivityController<ApplyPermissionActivity> page = Robolectric.buildActivity(ApplyPermissionActivity.class, next).setup();
        StartApp.screenshot(page.get(), new File("target/apply-permission.png"));
        PhoneTab.tap(StartApp.find(page.get(), R.id.tv_ok));
        assertEquals(page.get().getString(R.string.ac_enable_all_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
        assertFalse(page.get().isFinishing());
    }

    /**
     * Job 65, AdbReceiver: the PC's USB-debug event for this phone reports its serial number to the
     * server, and its stopCapture event tells the capture service to end; events for another phone
     * are ignored.
     */
    @Test
    public void usbDebugEventsForThisPhoneReportTheSerialAndStopTheCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getUserInfo().deviceId = "7700";
        AdbReceiver receiver = new AdbReceiver();
        receiver.onReceive(app, new Intent().putExtra("phoneDevicesId", "7701").putExtra("stopCapture", "true"));
        receiver.onReceive(app, new Intent().putExtra("phoneDevicesId", "7700").putExtra("serialno", "SN42")
                .putExtra("pcDevicesId", "55"));
        for (int i = 0; i < 100 && ApiStandIn.received("rcmnq/reportDeviceSerialno").isEmpty(); i++) Thread.sleep(20);
        assertEquals("SN42", AdbReceiver.Companion.getDeviceSerialNo());
        assertEquals(1, ApiStandIn.received("rcmnq/reportDeviceSerialno").size());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        receiver.onReceive(app, new Intent().putExtra("phoneDevicesId", "7700").putExtra("stopCapture", "true"));
        Intent kill = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(ScreenCaptureService.TAG, kill.getAction());
        assertEquals(ScreenCaptureService.KILL_SERVICE, kill.getStringExtra("ACTION_NAME"));
    }
}
