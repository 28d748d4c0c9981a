package com.prinono.cloud.view.aircontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.aircontrol.AdbReceiver;
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo;
import com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.view.aircontrol.view.ApplyPermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import app.core3.AppContext;
import app.storage.KvStore;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 64, letting this phone be controlled: a connect request from another phone asks the user,
 * agreeing opens the permission page with the request, and that page starts no capture while
 * permissions are missing.
 */
@RunWith(RobolectricTestRunner.class)
// Not the manifest's App: its onCreate stops in SdkBootstrap.installCrashHandler, as FirebaseCrashlytics
// needs firebase-sessions, which no registry here serves (start path, helper start2). Its base class hosts.
@Config(application = BaseApplication.class)
public class LetPhoneBeControlledJobTest {

    /** App.onCreate reaches the stand-ins: they start before it. */
    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void requestAsksTheUserAndAgreeingOpensThePermissionPage() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        KvStore.init(); // as App.onCreate does first
        AppContext.getInstance().initialize();

        MsgWrapper request = new MsgWrapper();
        request.channelId = "8801";
        request.msg = LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AirControlConnectReq)
                .setAirControlConnectReq(LdMessage.AirControlConnectReq.newBuilder().setDeviceID("8801")
                        .setDeviceName("Pixel").setDevicesType(LdMessage.DevicesType.TYPE_ANDROID).setMode(0)
                        .setFps(30).setBitrate(4000).setMaxSize(1280))
                .build();
        AppContext.getInstance().getPhoneController().onReceive(request);
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View agree = ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree);
        assertTrue(StartApp.visible(agree));
        agree.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApplyPermissionActivity.MODE_NORMAL, next.getIntExtra("MODE", -1));
        ConnectPhoneInfo info = (ConnectPhoneInfo) next.getSerializableExtra("CONNECT_PHONE_REQ");
        assertEquals(8801L, info.getDeviceID());
        assertEquals("Pixel", info.getDeviceName());

        ActivityController<ApplyPermissionActivity> page = Robolectric.buildActivity(ApplyPermissionActivity.class, next).setup();
        StartApp.find(page.get(), R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
