package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ld.cloud.core.LdMessage;
import com.ld.home.TabHomeFragment;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.LinkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core3.AppContext;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * My PC's client (1.2.14) is older than the service's config allows (1.3): the home tab
 * says so, "Update now" and the confirm dialog send the update to the PC, the page follows its
 * progress, and the PC comes back on the app's client (1.3), no longer flagged. (The progress
 * screen is checked by what it leaves: the stand-in PC's steps take 0.4 s of real time.)
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PcUpdateJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void outdatedPcIsUpdatedFromTheHomeTab() throws Exception {
        GatewayStandIn.pc().version = 1021400;
        GatewayStandIn.pc().minVersion = 1000000;   // the PC serves apps from 1.0
        // the PC's version is judged when it comes online: against the config that App.onCreate asked for
        HomeScreens.settle(() -> AppConfig.getAppServerMinVersion() > 0);
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        String needed = home.getString(R.string.pc_need_update), updating = home.getString(R.string.now_updating);
        HomeScreens.settleUntilShown(needed);

        start.StartApp.screenshot(home.requireActivity(), new java.io.File("target/pc-update.png"));
        MineScreens.clickText(home.getString(R.string.one_click_update));
        HomeScreens.settleUntilShown(home.getString(R.string.agree));
        start.StartApp.screenshot(home.requireActivity(), new java.io.File("target/pc-update-confirm.png"));
        MineScreens.clickText(home.getString(R.string.agree));
        HomeScreens.settle(() -> HomeDevicesJobTest.texts(home).stream().anyMatch(t -> t.startsWith(updating)) || GatewayStandIn.pc().version == 1030000);
        start.StartApp.screenshot(home.requireActivity(), new java.io.File("target/pc-updating.png"));
        // the PC goes through its update steps and restarts on the app's client (1.3)
        HomeScreens.settle(() -> GatewayStandIn.pc().version == 1030000 && HomeDevicesJobTest.texts(home).contains("Phone-1")
                && HomeDevicesJobTest.texts(home).stream().noneMatch(t -> t.equals(needed) || t.startsWith(updating)));
        assertTrue(GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType() == LdMessage.Msg.Type.UpgradeLDRemoteReq
                && r.msg.getAppVersion().getVersion() == 1030928));
        assertEquals(1030000, GatewayStandIn.pc().version);
        LinkInfo link = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().linkInfo;
        assertEquals(91, link.updateProgress);   // the install step's progress reached the app,
        assertTrue(link.currentProgress > 0);    // and the page counted up to it ("Updating n%")
        assertFalse(HomeDevicesJobTest.texts(home).toString(), HomeDevicesJobTest.texts(home).contains(needed));
    }
}
