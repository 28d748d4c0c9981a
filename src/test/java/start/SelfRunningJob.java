package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.aircontrol.AirControlConfig;
import app.core.ServiceDelegate;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/**
 * Job 65, from the start: what runs by itself once the app is up and signed in — the receivers the
 * manifest declares (reached by explicit broadcasts, as the PC's adb sends them), the TCP channel's
 * reconnect, and the track provider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfRunningJob {
    private Application app;
    private Activity screen;

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** Launched, agreed, and signed in with the demo account the way the password screen does it. */
    @Before
    public void startAndSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        screen = StartApp.settle(StartApp.launch());
        BaseApplication.getInstance().onAgree();
        Bundle bundle = new Bundle();
        bundle.putString("loginmode", "username");
        bundle.putString("username", ApiStandIn.DEMO_USER);
        bundle.putString("password", ApiStandIn.DEMO_PASSWORD);
        AtomicBoolean signedIn = new AtomicBoolean();
        ServiceDelegate.instance.launchAuth(screen, bundle, (context, ok, message) -> signedIn.set(ok));
        screen = StartApp.settle(screen);
        assertTrue(signedIn.get());
    }

    private Intent toReceiver(String name) {
        return new Intent().setClassName(app, name);
    }

    @Test
    public void adbReceiverReportsTheSerialOnlyForThisPhone() throws Exception {
        String adb = "com.prinono.cloud.core.aircontrol.AdbReceiver";
        int before = ApiStandIn.received("rcmnq/reportDeviceSerialno").size();
        // Another phone's id (a broadcast meant for another device): nothing is reported.
        app.sendBroadcast(toReceiver(adb).putExtra("phoneDevicesId", "not-this-phone")
                .putExtra("serialno", "emulator-5554").putExtra("pcDevicesId", "pc-1"));
        StartApp.settle(screen);
        assertEquals(before, ApiStandIn.received("rcmnq/reportDeviceSerialno").size());

        app.sendBroadcast(toReceiver(adb).putExtra("phoneDevicesId", BaseApplication.getInstance().getUserInfo().deviceId)
                .putExtra("serialno", "emulator-5554").putExtra("pcDevicesId", "pc-1"));
        StartApp.settle(screen);
        assertEquals(before + 1, ApiStandIn.received("rcmnq/reportDeviceSerialno").size());
    }

    @Test
    public void orientationBroadcastTurnsTheCastConfigOverEachTime() throws Exception {
        boolean was = AirControlConfig.enabled;
        app.sendBroadcast(toReceiver("com.prinono.cloud.core.aircontrol.OrientationReceiver"));
        StartApp.settle(screen);
        assertNotEquals(was, AirControlConfig.enabled);
        app.sendBroadcast(toReceiver("com.prinono.cloud.core.aircontrol.OrientationReceiver"));
        StartApp.settle(screen);
        assertEquals(was, AirControlConfig.enabled);
    }

    @Test
    public void tcpChannelComesBackAfterTheLinkDrops() throws Exception {
        assertTrue(GatewayStandIn.isLoggedIn());
        GatewayStandIn.dropConnections();
        assertFalse(GatewayStandIn.isLoggedIn());
        StartApp.settle(screen);
        assertTrue(GatewayStandIn.isLoggedIn());
    }

    @Test
    public void screenCaptureWithoutTheUsersConsentStopsItself() throws Exception {
        // Started with no projection grant in its intent (the user did not consent): it stops again.
        Intent intent = new Intent().setClassName(app, "com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService");
        Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Service.class), intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void installingAnOfferedGameIsReportedOnlyForThatGame() throws Exception {
        // The one game the game wall offers (the stand-in's seed), loaded by the app after sign-in.
        String game = "com.example.demogame";
        int before = ApiStandIn.received("client/cpi/event/report").size();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notoffered")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game)));
        StartApp.settle(screen);
        List<ApiStandIn.Received> reports = ApiStandIn.received("client/cpi/event/report");
        String sent = reports.subList(before, reports.size()).toString();
        assertTrue(sent.contains(game));
        assertFalse(sent.contains("com.example.notoffered"));
    }

    @Test
    public void trackProviderCountsTheStartedScreens() {
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".LDTrackContentProvider/activity_started_count");
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getInt(0) >= 1);
        }
    }
}
