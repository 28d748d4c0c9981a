package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core3.AppContext;
import device.DevicePlayers;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * An Android 9 phone created from the home tab's popup reaches the PC and shows; a type the PC
 * lacks opens the steps that install it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CreatePhoneJobTest {
    private TabHomeFragment home;

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    private void openHome() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        HomeDevicesJobTest.settle(() -> HomeScreens.find(home.requireActivity(), "Phone-1") != null);
    }

    private java.util.List<String> texts() {
        return HomeDevicesJobTest.texts(home);
    }

    private static void settle(java.util.function.BooleanSupplier until) throws InterruptedException {
        HomeDevicesJobTest.settle(until);
    }

    @Test
    public void createdAndroid9PhoneReachesThePcAndShows() throws Exception {
        openHome();
        DevicePlayers pc = openCreatePopup();
        assertTrue(pc.linkInfo.playerVersions.toString(), pc.linkInfo.playerVersions.contains(5));
        int phones = GatewayStandIn.pc().phones().size();
        View create = StartApp.find(home.requireActivity(), R.id.create);
        start.StartApp.screenshot(home.requireActivity(), new java.io.File("target/create-phone.png"));
        create.performClick();   // Android 9 is preselected
        String added = "Phone-" + (phones + 1);
        settle(() -> pc.playerMap.values().stream().anyMatch(p -> added.equals(p.playerName)));
        RecyclerView list = (RecyclerView) HomeScreens.find(home.requireActivity(), "Phone-1").getParent();
        list.scrollToPosition(phones);   // the user scrolls down to the new phone
        settle(() -> HomeScreens.find(home.requireActivity(), added) != null);
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().contains("add 5"));
        assertEquals(phones + 1, GatewayStandIn.pc().phones().size());
        assertTrue(texts().toString(), HomeScreens.find(home.requireActivity(), added) != null);
        // It shows as an Android 9 phone: the type the app reads from the index the PC gave it.
        assertTrue(pc.playerMap.values().stream().anyMatch(p -> ("Phone-" + (phones + 1)).equals(p.playerName) && p.getPlayerType() == 5));
    }

    @Test
    public void aDoubleTapOnCreateMakesOnePhone() throws Exception {
        openHome();
        openCreatePopup();
        int phones = GatewayStandIn.pc().phones().size();
        long asked = GatewayStandIn.commands().stream().filter("add 5"::equals).count();
        View create = StartApp.find(home.requireActivity(), R.id.create);
        create.performClick();
        create.performClick();   // the second tap of a double tap
        settle(() -> GatewayStandIn.pc().phones().size() > phones && StartApp.find(home.requireActivity(), R.id.create) == null);
        for (int i = 0; i < 20; i++) {   // time for a second phone to come
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(asked + 1, GatewayStandIn.commands().stream().filter("add 5"::equals).count());
        assertEquals(phones + 1, GatewayStandIn.pc().phones().size());
    }

    @Test
    public void phoneTypeThePcLacksOpensItsInstallSteps() throws Exception {
        openHome();
        synchronized (GatewayStandIn.pc()) {
            GatewayStandIn.pc().installedTypes.remove(PcClientStandIn.TYPE_ANDROID7_64);   // the PC has no Android 7 64-bit,
        }
        try {
            GatewayStandIn.pc().powerOn();   // as it tells the app when it comes online
            DevicePlayers pc = AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001");
            settle(() -> !pc.linkInfo.playerVersions.contains(1));
            assertFalse(pc.linkInfo.playerVersions.toString(), pc.linkInfo.playerVersions.contains(1));
            openCreatePopup();
            int added = GatewayStandIn.pc().phones().size();
            StartApp.find(home.requireActivity(), R.id.button64).performClick();
            TextView create = StartApp.find(home.requireActivity(), R.id.create);
            assertEquals(home.getString(R.string.pc_need_install_android7_64), create.getText().toString());
            create.performClick();
            android.app.Activity steps = HomeScreens.next(home.requireActivity());
            HomeScreens.settleUntilShown(home.getString(R.string.pc_install_5_64_step1));
            start.StartApp.screenshot(steps, new java.io.File("target/create-phone-install.png"));
            assertTrue(StartApp.describe(steps), com.ld.mine.MineScreens.shown(home.getString(R.string.pc_install_5_64_step2)) != null);
            assertEquals("no phone is made", added, GatewayStandIn.pc().phones().size());
        } finally {
            synchronized (GatewayStandIn.pc()) {
                GatewayStandIn.pc().installedTypes.add(PcClientStandIn.TYPE_ANDROID7_64);
            }
            GatewayStandIn.pc().powerOn();
        }
    }

    /** The PC picked in the drop list (another test may have left a group selected), and its create-phone popup open. */
    private DevicePlayers openCreatePopup() throws Exception {
        DevicePlayers pc = AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001");
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.header_drop_list);
        HomeScreens.click("DEMO-PC");
        settle(() -> AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice() == pc && HomeScreens.find("DEMO-PC") == null);
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.header_menu);
        HomeScreens.click("New");   // New cloud phone (a row is matched by its first word)
        settle(() -> StartApp.find(home.requireActivity(), R.id.create) != null);
        return pc;
    }
}
