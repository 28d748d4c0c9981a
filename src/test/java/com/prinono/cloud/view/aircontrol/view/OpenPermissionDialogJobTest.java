package com.prinono.cloud.view.aircontrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.ld.cloud.core.LdMessage;
import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.homepage.DeviceMenusJobTest;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * The permissions this phone needs before a PC controls it over USB debugging: the PC's
 * request is agreed to, and the rows of the permission page it opens open the system screens where
 * the user turns developer options and USB debugging on; without the accessibility service the
 * automatic way is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenPermissionDialogJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    /** Taps the page's row, then the dialog's manual way; returns the action of the screen it opens. */
    private static String manualOpens(Activity page, int row) throws Exception {
        DeviceMenusJobTest.tap(page, row);
        HomeScreens.settle(() -> StartApp.find(page, R.id.tv_open_manual) != null);
        assertNull("no automatic way", StartApp.find(page, R.id.tv_open_auto));
        StartApp.screenshot(page, new java.io.File("target/permission-manual.png"));
        DeviceMenusJobTest.tap(page, R.id.tv_open_manual);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // Back from the system screen, the user taps beside the dialog: it closes.
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View top = windows.get(windows.size() - 1);
        long t = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        HomeScreens.settle(() -> StartApp.find(page, R.id.tv_open_manual) == null);
        assertNull("the dialog closed", StartApp.find(page, R.id.tv_open_manual));
        return next.getAction();
    }

    @Test
    public void pcsRequestOpensThePageWhoseRowsOpenDeveloperOptionsAndUsbDebugging() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);   // the app in front
        GatewayStandIn.pushFrom(8801, LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AirControlConnectReq)
                .setAirControlConnectReq(LdMessage.AirControlConnectReq.newBuilder().setDeviceID("8801")
                        .setDeviceName("Study-PC").setDevicesType(LdMessage.DevicesType.TYPE_WINDOWS)
                        .setMode(ApplyPermissionActivity.MODE_PROFESSIONAL)).build());
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.btn_agree);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (asked != null && !ApplyPermissionActivity.class.getName().equals(asked.getComponent().getClassName())) {
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // screens started before
        }
        assertNotNull("agreeing opened no permission page", asked);
        assertEquals(ApplyPermissionActivity.MODE_PROFESSIONAL, asked.getIntExtra("MODE", -1));
        Activity page = Robolectric.buildActivity(ApplyPermissionActivity.class, asked).setup().get();
        StartApp.screenshot(page, new java.io.File("target/apply-permission-pc.png"));

        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, manualOpens(page, R.id.click_dev));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, manualOpens(page, R.id.click_usb));
    }
}
