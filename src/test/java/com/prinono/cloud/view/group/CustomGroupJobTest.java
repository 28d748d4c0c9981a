package com.prinono.cloud.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.core.server.bean.GroupingRsp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.core3.AppContext;
import app.homepage.DeviceMenusJobTest;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import device.DevicePlayers;
import start.StartApp;

/**
 * From the home tab: a group created from the header's drop list, a phone added to it and
 * removed again in the group manager, then the group renamed and deleted from the header menu.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CustomGroupJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void groupIsCreatedFilledRenamedAndDeleted() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        Activity screen = home.requireActivity();
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);   // the list shows (one tile a row: Phone-1 first)

        DeviceMenusJobTest.tap(screen, R.id.header_drop_list);
        DeviceMenusJobTest.tap(screen, R.id.add_new_group);
        DeviceMenusJobTest.type(screen, "Farm");
        HomeScreens.settle(() -> group() != null && group() == selected());
        assertEquals("the app shows the new group", group(), selected());
        assertEquals("Farm", serverGroup().groupname);

        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.click("Manage");   // Manage groups (a row is matched by its first word)
        GroupPlayerManagerActivity manager = next(screen, GroupPlayerManagerActivity.class);
        start.StartApp.screenshot(manager, new java.io.File("target/group-manager.png"));
        tapButton(manager);
        ShadowActivity.IntentForResult asked = shadowOf(manager).peekNextStartedActivityForResult();
        GroupPlayerAddActivity add = next(manager, GroupPlayerAddActivity.class);
        start.StartApp.screenshot(add, new java.io.File("target/group-add.png"));
        HomeScreens.click("Phone-1");
        tapButton(add);
        HomeScreens.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        shadowOf(manager).receiveResult(asked.intent, shadowOf(add).getResultCode(), null);
        HomeScreens.settle(() -> HomeScreens.find(manager, "Phone-1") != null);
        assertEquals(1, serverGroup().num);
        assertEquals(1, group().playerMap.size());

        View row = HomeScreens.find(manager, "Phone-1");
        add.getWindowManager().removeViewImmediate(add.getWindow().getDecorView());   // the finished screen's window goes, as the system takes it away
        start.StartApp.screenshot(manager, new java.io.File("target/group-manager-member.png"));
        assertTrue("the row's delete button shows", StartApp.visible(row.findViewById(R.id.delete_player)));
        row.findViewById(R.id.delete_player).performClick();
        HomeScreens.settle(() -> group().playerMap.isEmpty());
        assertTrue(group().playerMap.isEmpty());
        assertEquals(0, serverGroup().num);
        manager.finish();

        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.click("Rename");   // Rename group
        DeviceMenusJobTest.type(screen, "Orchard");
        HomeScreens.settle(() -> "Orchard".equals(group().deviceName));
        assertEquals("Orchard", group().deviceName);
        assertEquals("Orchard", serverGroup().groupname);

        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.click("Delete");   // Delete group
        DeviceMenusJobTest.tap(screen, R.id.tv_confirm);
        HomeScreens.settle(() -> group() == null);
        assertNull(group());
        assertNull(serverGroup());
    }

    /** Taps the shown words of the screen's blue add button (its frame passes clicks to them). */
    private static void tapButton(Activity screen) throws Exception {
        HomeScreens.settle(() -> StartApp.find(screen, R.id.add_device) != null);
        View words = StartApp.find(screen, R.id.add_device).findViewById(R.id.button);
        assertTrue("the add button's words show", StartApp.visible(words));
        words.performClick();
        HomeDevicesJobTest.settle(() -> true);
    }

    /** The app's custom group (mode 3), or null. */
    private static DevicePlayers group() {
        for (DevicePlayers device : AppContext.getInstance().getDeviceManager().getDevices(false)) {
            if (device.isModeThree()) return device;
        }
        return null;
    }

    private static DevicePlayers selected() {
        return AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
    }

    /** The group as the HTTP stand-in lists it, or null. */
    private static GroupingRsp serverGroup() throws Exception {
        List<GroupingRsp> groups = DeviceMenusJobTest.serverList().groupList;
        return groups == null || groups.isEmpty() ? null : groups.get(0);
    }

    /** The activity this one started last for a result, made as the system makes it. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().equals(type.getName())) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }
}
