package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ld.growing.event.LDGameHelper;
import com.ld.mine.MineScreens;
import com.ld.mine.fragment.TabMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import account.UserSession;
import app.aircontrol.AirControlConfig;
import app.core.EnvState;
import env.EnvConstants;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/**
 * What runs by itself once the app is signed in — the receivers the manifest declares
 * (reached by explicit broadcasts, as the PC's adb sends them), the TCP channel's reconnect, the
 * game-install receiver and the track provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfRunningJobTest {
    private Application app;
    private Activity main;

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        main = FirstLaunchTest.signedIn("13900006565");
    }

    @After
    public void domestic() {
        EnvState.setEnvCode(EnvConstants.code);
    }

    /** Runs the main looper while the stand-ins and the app's threads work, until the condition holds (60 s at most). */
    static void waitFor(BooleanSupplier until) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private Intent toReceiver(String name) {
        return new Intent().setClassName(app, "com.prinono.cloud.core.aircontrol." + name);
    }

    @Test
    public void adbReceiverReportsTheSerialOnlyForThisPhone() throws Exception {
        int before = ApiStandIn.received("rcmnq/reportDeviceSerialno").size();
        // One meant for another device first, then one for this phone: only this one's serial is reported.
        app.sendBroadcast(toReceiver("AdbReceiver").putExtra("phoneDevicesId", "not-this-phone")
                .putExtra("serialno", "emulator-9999").putExtra("pcDevicesId", "pc-other"));
        app.sendBroadcast(toReceiver("AdbReceiver").putExtra("phoneDevicesId", UserSession.getDeviceId())
                .putExtra("serialno", "emulator-5554").putExtra("pcDevicesId", "pc-1"));
        waitFor(() -> ApiStandIn.received("rcmnq/reportDeviceSerialno").toString().contains("emulator-5554"));
        List<ApiStandIn.Received> reports = ApiStandIn.received("rcmnq/reportDeviceSerialno");
        String sent = reports.subList(before, reports.size()).toString();
        assertTrue(sent, sent.contains("emulator-5554"));
        assertFalse(sent, sent.contains("emulator-9999"));
    }

    @Test
    public void orientationBroadcastTurnsTheCastConfigOverEachTime() throws Exception {
        boolean was = AirControlConfig.enabled;
        app.sendBroadcast(toReceiver("OrientationReceiver"));
        waitFor(() -> AirControlConfig.enabled != was);
        assertNotEquals(was, AirControlConfig.enabled);
        app.sendBroadcast(toReceiver("OrientationReceiver"));
        waitFor(() -> AirControlConfig.enabled == was);
        assertEquals(was, AirControlConfig.enabled);
    }

    @Test
    public void tcpChannelComesBackAfterTheLinkDrops() throws Exception {
        waitFor(GatewayStandIn::isLoggedIn);
        assertTrue(GatewayStandIn.isLoggedIn());
        GatewayStandIn.dropConnections();
        assertFalse(GatewayStandIn.isLoggedIn());
        waitFor(GatewayStandIn::isLoggedIn);
        assertTrue(GatewayStandIn.isLoggedIn());
    }

    @Test
    public void screenCaptureWithoutTheUsersConsentStopsItself() throws Exception {
        // Started with no projection grant in its intent (the user did not consent): it stops again.
        Intent intent = toReceiver("screencapture.ScreenCaptureService");
        Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Service.class), intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The game wall loads the offered games (the stand-in offers one); installing that one is reported, another app is not. */
    @Test
    public void installingAnOfferedGameIsReportedOnlyForThatGame() throws Exception {
        String game = "com.example.demogame";
        TabMineFragment me = MineScreens.meTab(main);
        // The overseas build's Me tab offers the ad list to a non-member with no free time left.
        EnvState.setEnvCode(EnvState.ENV_501);
        MineScreens.openFrom(me, me.getBinding().adEnterContainer);
        waitFor(() -> LDGameHelper.INSTANCE.getUnInstallAdList() != null && !LDGameHelper.INSTANCE.getUnInstallAdList().isEmpty());
        int before = ApiStandIn.received("client/cpi/event/report").size();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notoffered")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game)));
        waitFor(() -> ApiStandIn.received("client/cpi/event/report").toString().contains(game));
        List<ApiStandIn.Received> reports = ApiStandIn.received("client/cpi/event/report");
        String sent = reports.subList(before, reports.size()).toString();
        assertTrue(sent, sent.contains(game));
        assertFalse(sent.contains("com.example.notoffered"));
    }

    /**
     * The tracker writes the started-screen count through the provider as its store does (insert),
     * and reads it back (query). Its lifecycle hook is not driven here: the tracker keeps the first
     * Application of the process in statics (TrackRepository, LDSdk), and each Robolectric test
     * has a new one.
     */
    @Test
    public void trackProviderKeepsTheStartedScreensCount() {
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".LDTrackContentProvider/activity_started_count");
        ContentValues values = new ContentValues();
        values.put("activity_started_count", 3);
        app.getContentResolver().insert(uri, values);
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(3, cursor.getInt(0));
        }
    }
}
