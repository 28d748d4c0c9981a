package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core3.AppContext;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.view.group.GroupPlayerAddActivity;
import start.StartApp;

/** The header's drop list shows my PC and my group; picking one shows it on the home tab (the empty group offers to add phones). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceDropListJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void pickingAGroupAndThePcInTheDropListShowsThem() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        DeviceController devices = AppContext.getInstance().getDeviceManager();
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.header_drop_list);   // the group made from the drop list
        DeviceMenusJobTest.tap(home.requireActivity(), R.id.add_new_group);
        DeviceMenusJobTest.type(home.requireActivity(), "Farm");
        HomeScreens.settle(DeviceDropListJobTest::listed);
        String group = devices.getCurrentSelectedDevice().channelId;
        TextView title = (TextView) StartApp.find(home.requireActivity(), R.id.tad_name);

        pick(home, "DEMO-PC");
        assertEquals("DEMO-PC", devices.getCurrentSelectedDevice().deviceName);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("DEMO-PC("));

        pick(home, "Farm");
        assertEquals(group, devices.getCurrentSelectedDevice().channelId);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Farm("));

        // The new group has no phones: its page says so, and its button opens the screen that adds phones to it.
        String empty = home.getString(R.string.no_phones_in_this_group);
        HomeScreens.settle(() -> com.ld.mine.MineScreens.shown(empty) != null && StartApp.find(home.requireActivity(), R.id.add_new_group) == null);
        StartApp.screenshot(home.requireActivity(), new java.io.File("target/home-empty-group.png"));
        com.ld.mine.MineScreens.clickText(home.getString(R.string.add_cloud_phone));
        assertEquals(GroupPlayerAddActivity.class.getName(),
                shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the home tab's list (the drop list's rows) holds the PC and the new group. */
    private static boolean listed() {
        return HomePageView.deviceList.stream().anyMatch(d -> "Farm".equals(d.deviceName))
                && HomePageView.deviceList.stream().anyMatch(d -> "DEMO-PC".equals(d.deviceName));
    }

    /** Opens the drop list from the header and clicks the row that names the device. */
    private static void pick(TabHomeFragment home, String name) throws Exception {
        HomeScreens.settle(() -> StartApp.find(home.requireActivity(), R.id.add_new_group) == null);   // the last list has closed
        StartApp.find(home.requireActivity(), R.id.header_drop_list).performClick();
        HomeScreens.settle(() -> StartApp.find(home.requireActivity(), R.id.add_new_group) != null);   // the list shows over the tiles
        HomeScreens.click(name);
        HomeScreens.settle(() -> name.equals(AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().deviceName));
    }
}
