package com.prinono.cloud.view.aircontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.bralavan.connect.main.MainActivity;
import com.ld.cloud.core.LdMessage;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.prinono.cloud.core.aircontrol.AdbReceiver;
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo;
import com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService;
import com.prinono.cloud.core.server.bean.UserDeviceBean;
import com.prinono.cloud.view.aircontrol.view.ApplyPermissionActivity;
import com.prinono.cloud.view.aircontrol.view.UsbDebugNoticeActivity;
import com.prinono.cloud.view.computer.PhoneTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import account.UserSession;
import api.CloudApiClient;
import control.keyboard.LiveScreenStream;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Letting this phone be controlled: a connect request from another phone asks the user,
 * agreeing opens the permission page with the request, which warns of a controller the server
 * rates risky (rcmnq/assessDevice) and starts no capture while permissions are missing; in USB
 * debugging mode, once allowed, it answers the controller with the room and streams named for
 * this phone.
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
        Intent next = started(ApplyPermissionActivity.class);
        assertEquals(ApplyPermissionActivity.MODE_NORMAL, next.getIntExtra("MODE", -1));
        ConnectPhoneInfo info = (ConnectPhoneInfo) next.getSerializableExtra("CONNECT_PHONE_REQ");
        assertEquals(8801L, info.getDeviceID());
        assertEquals("Pixel", info.getDeviceName());

        ActivityController<ApplyPermissionActivity> page = Robolectric.buildActivity(ApplyPermissionActivity.class, next).setup();
        // The asking phone is none the server knows verified: the page warns the user.
        String warning = "检测到你的账号”" + UserSession.getUserName() + "“可能存在安全风险";
        LiveScreenStream.await(() -> MineScreens.shown(warning) != null, 10_000);
        StartApp.screenshot(page.get(), new File("target/apply-permission.png"));
        PhoneTab.tap(StartApp.find(page.get(), R.id.tv_ok));
        assertEquals(page.get().getString(R.string.ac_enable_all_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
        assertFalse(page.get().isFinishing());
    }

    /**
     * USB debugging mode: with TalkBack on the page tells the user to turn it off; the allow-USB row
     * opens the USB-debug notice, which the PC's adb event for this phone (its registration's id)
     * closes with the row allowed; starting then answers the controller with the room and streams
     * named for this phone.
     */
    @Test
    public void usbDebugModeAnswersWithTheRoomAndStreamsOfThisPhone() throws Exception {
        MainActivity main = PhoneTab.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // This phone as the account's phone list has it since the login registered it (keyed by its android_id).
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String self = null;
        for (UserDeviceBean p : CloudApiClient.getInstance().getDeviceList().blockingFirst().data.phonelist) {
            if (androidId.equals(p.rcmac)) self = p.channel;
        }
        assertNotNull(self);
        // The user has turned on developer options and USB debugging.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        GatewayStandIn.pushFrom(8802, LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AirControlConnectReq)
                .setAirControlConnectReq(LdMessage.AirControlConnectReq.newBuilder().setDeviceID("8802")
                        .setDeviceName("Pixel").setDevicesType(LdMessage.DevicesType.TYPE_ANDROID).setMode(ApplyPermissionActivity.MODE_PROFESSIONAL))
                .build());
        LiveScreenStream.await(() -> StartApp.find(main, R.id.btn_agree) != null, 10_000);
        PhoneTab.tap(StartApp.find(main, R.id.btn_agree));
        ActivityController<ApplyPermissionActivity> pageShown = Robolectric.buildActivity(ApplyPermissionActivity.class, started(ApplyPermissionActivity.class)).setup();
        ApplyPermissionActivity page = pageShown.get();

        // Away from the page the user turns TalkBack on; back on it, the page tells to turn it off.
        pageShown.pause().stop();
        ShadowAccessibilityManager talkBack = shadowOf((AccessibilityManager) app.getSystemService(Application.ACCESSIBILITY_SERVICE));
        talkBack.setEnabled(true);
        talkBack.setTouchExplorationEnabled(true);
        pageShown.restart().start().resume();
        String turnOff = page.getString(R.string.ac_talkback_notice);
        LiveScreenStream.await(() -> MineScreens.shown(turnOff) != null, 5_000);
        LiveScreenStream.await(() -> false, 1_000);   // the dialog's show animation
        StartApp.screenshot(page, new File("target/air-control-notice.png"));
        talkBack.setTouchExplorationEnabled(false);
        MineScreens.clickText(page.getString(R.string.sure));

        PhoneTab.tap(StartApp.find(page, R.id.click_allow_usb));
        UsbDebugNoticeActivity notice = Robolectric.buildActivity(UsbDebugNoticeActivity.class, started(UsbDebugNoticeActivity.class)).setup().get();
        StartApp.screenshot(notice, new File("target/usb-debug-notice.png"));
        app.sendBroadcast(new Intent().setClassName(app, AdbReceiver.class.getName()).putExtra("phoneDevicesId", self)
                .putExtra("serialno", "emulator-5554").putExtra("pcDevicesId", "1000001"));
        LiveScreenStream.await(notice::isFinishing, 10_000);
        assertTrue(notice.isFinishing());
        LiveScreenStream.await(() -> false, 1_500);   // the page's once-a-second check reads the switches

        PhoneTab.tap(StartApp.find(page, R.id.tv_ok));
        LiveScreenStream.await(() -> answer() != null, 10_000);
        LdMessage.AirControlConnectRes res = answer();
        assertEquals(Long.parseLong(self), res.getRoomId());
        assertEquals("ac_video_" + self, res.getStreamId());
    }

    /** The screen of that class the app started (screens started before it skipped). */
    private static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getName(), next);
        return next;
    }

    /** This phone's answer to the controller, as the gateway passed it on. */
    private static LdMessage.AirControlConnectRes answer() {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.msg.getType() == LdMessage.Msg.Type.AirControlConnectRes) return r.msg.getAirControlConnectRes();
        }
        return null;
    }

    /**
     * AdbReceiver: the PC's USB-debug event for this phone reports its serial number to the
     * server, and its stopCapture event tells the capture service to end; events for another phone
     * are ignored.
     */
    @Test
    public void usbDebugEventsForThisPhoneReportTheSerialAndStopTheCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getUserInfo().sourceId = "7700";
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
