package app.homepage;

import static org.junit.Assert.assertTrue;

import com.ld.home.TabHomeFragment;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.LinkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core3.AppContext;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 36: my PC's client (1.3) is older than the app's (2.3): the home tab says so, "Update now"
 * and the confirm dialog send the update to the PC, and the page follows its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PcUpdateJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void outdatedPcIsUpdatedFromTheHomeTab() throws Exception {
        // The manifest's versionCode (1) is older than any PC client: the app here is 2.3, as a release is.
        AppContext.getInstance().getDeviceManager().localVersion = new LinkInfo.ProtoVersion(2030000);
        GatewayStandIn.pc().minVersion = 1000000;   // the PC's client (1.3.14) serves apps from 1.0
        HomeDevicesJobTest.signIn();
        TabHomeFragment home = HomeDevicesJobTest.open(TabHomeFragment.class, null);
        String update = home.getString(R.string.one_click_update);
        HomeScreens.settleUntilShown(home.getString(R.string.pc_need_update));

        MineScreens.clickText(update);
        HomeScreens.settleUntilShown(home.getString(R.string.agree));
        MineScreens.clickText(home.getString(R.string.agree));
        // The page shows the progress until the PC is back (its new client then answers the app's query).
        String updating = home.getString(R.string.now_updating);
        AtomicBoolean shown = new AtomicBoolean();
        HomeDevicesJobTest.settle(() -> {
            shown.set(HomeDevicesJobTest.texts(home).stream().anyMatch(t -> t.startsWith(updating)));
            return shown.get();
        });
        assertTrue(shown.get());
        assertTrue(GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType() == LdMessage.Msg.Type.UpgradeLDRemoteReq));
    }
}
