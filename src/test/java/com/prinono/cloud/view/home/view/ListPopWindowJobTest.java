package com.prinono.cloud.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core3.AppContext;
import app.homepage.DeviceMenusJobTest;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import standin.http.ApiStandIn;
import start.StartApp;

/** From the home tab's header menu (HomePageView.showMoreMenu): the PC is deleted. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ListPopWindowJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void pcDeletedFromTheHeaderMenuLeavesTheAppAndTheServer() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        Activity screen = home.requireActivity();
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);   // the list shows (one tile a row: Phone-1 first)

        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.click("Delete");   // Delete computer (a row is matched by its first word)
        HomeScreens.settle(() -> StartApp.find(screen, R.id.tv_confirm) != null);
        start.StartApp.screenshot(screen, new java.io.File("target/pc-delete.png"));
        DeviceMenusJobTest.tap(screen, R.id.tv_confirm);
        HomeScreens.settle(() -> AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001") == null);
        assertEquals(home.getString(R.string.del_windows_success), ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001"));
        assertEquals(1, ApiStandIn.received("rcmnq/delDevice").size());
        assertTrue(DeviceMenusJobTest.serverList().deviceList.isEmpty());
    }
}
