package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core3.AppContext;
import device.DevicePlayers;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 33: an Android 9 phone created from the home tab's popup reaches the PC and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CreatePhoneJobTest {
    private TabHomeFragment home;

    @BeforeClass
    public static void startStandIns() {
        HomeDevicesJobTest.startStandIns();
    }

    @Before
    public void openHome() throws Exception {
        HomeDevicesJobTest.signIn();
        home = HomeDevicesJobTest.open(TabHomeFragment.class, null);
        HomeDevicesJobTest.settle(() -> texts().contains("Phone-2"));
    }

    private java.util.List<String> texts() {
        return HomeDevicesJobTest.texts(home);
    }

    private static void settle(java.util.function.BooleanSupplier until) throws InterruptedException {
        HomeDevicesJobTest.settle(until);
    }

    @Test
    public void createdAndroid9PhoneReachesThePcAndShows() throws Exception {
        // The PC picked in the drop list (another test may have left a group selected).
        DevicePlayers pc = AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001");
        AppContext.getInstance().getDeviceManager().switchDevice(pc);
        settle(() -> AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice() == pc);
        assertTrue(pc.linkInfo.playerVersions.toString(), pc.linkInfo.playerVersions.contains(5));
        int phones = GatewayStandIn.pc().phones().size();
        home.presenter.showCreateEmulatorDialog(pc);
        settle(() -> StartApp.find(home.requireActivity(), R.id.create) != null);
        View create = StartApp.find(home.requireActivity(), R.id.create);
        create.performClick();   // Android 9 is preselected
        settle(() -> texts().contains("Phone-" + (phones + 1)));
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().contains("add 5"));
        assertEquals(phones + 1, GatewayStandIn.pc().phones().size());
        assertTrue(texts().toString(), texts().contains("Phone-" + (phones + 1)));
        // It shows as an Android 9 phone: the type the app reads from the index the PC gave it.
        assertTrue(pc.playerMap.values().stream().anyMatch(p -> ("Phone-" + (phones + 1)).equals(p.playerName) && p.getPlayerType() == 5));
    }

}
