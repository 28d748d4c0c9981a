package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.view.computer.ALLDeviceFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.server.bean.DeviceListResult;

import java.util.concurrent.atomic.AtomicReference;

import api.CloudApiClient;
import app.core3.AppContext;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Through the menus: a phone renamed, restarted and deleted from its tile on the home tab,
 * the PC renamed from the home header's menu, then renamed, restarted and deleted from its tile on
 * the computers tab, whose new names the other tab reads as the delete request does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceMenusJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phoneAndPcAreRenamedRestartedAndDeletedFromTheirMenus() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        Activity screen = home.requireActivity();
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);
        RecyclerView list = (RecyclerView) HomeScreens.find("Phone-1").getParent();

        scrollTo(list, 1, "Phone-2");   // one tile a row: the user scrolls down to Phone-2
        openMenu("Phone-2");
        HomeScreens.settleUntilShown(home.getString(R.string.modify_name));
        StartApp.screenshot(screen, new java.io.File("target/phone-menu.png"));
        HomeScreens.click(home.getString(R.string.modify_name));
        shot(screen, R.id.tv_content, "home-phone-rename");
        type(screen, "Farm-2");
        HomeScreens.settle(() -> "Farm-2".equals(GatewayStandIn.pc().phone(1).name) && HomeScreens.find("Farm-2") != null);
        assertEquals("Farm-2", GatewayStandIn.pc().phone(1).name);
        assertTrue(HomeDevicesJobTest.texts(home).toString(), HomeDevicesJobTest.texts(home).contains("Farm-2"));

        scrollTo(list, 0, "Phone-1");
        openMenu("Phone-1");
        HomeScreens.click(home.getString(R.string.restart));
        HomeScreens.settle(() -> home.getString(R.string.roboot_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().contains("reboot --index 0"));
        assertEquals(home.getString(R.string.roboot_success), ShadowToast.getTextOfLatestToast());

        scrollTo(list, 1, "Farm-2");
        openMenu("Farm-2");
        HomeScreens.click(home.getString(R.string.delete));
        shot(screen, R.id.tv_confirm, "home-phone-delete");
        tap(screen, R.id.tv_confirm);
        HomeScreens.settle(() -> GatewayStandIn.pc().phone(1) == null && HomeScreens.find("Farm-2") == null);
        assertNull(GatewayStandIn.pc().phone(1));
        assertTrue(HomeDevicesJobTest.texts(home).toString(), !HomeDevicesJobTest.texts(home).contains("Farm-2"));

        View header = home.requireView().findViewById(R.id.header_menu);   // the home header's menu key
        assertTrue(StartApp.visible(header));
        header.performClick();
        HomeScreens.click("Rename");   // Rename computer (a row is matched by its first word)
        shot(screen, R.id.tv_content, "pc-rename");
        type(screen, "Study-PC");
        HomeScreens.settle(() -> "Study-PC".equals(AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001").deviceName));
        assertEquals("Study-PC", AppContext.getInstance().getDeviceManager().getDeviceByChannelId("1000001").deviceName);
        assertTrue(((android.widget.TextView) StartApp.find(screen, R.id.tad_name)).getText().toString().startsWith("Study-PC("));   // the header
        assertEquals(home.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ApiStandIn.received("rcmnq/modify").toString(), ApiStandIn.received("rcmnq/modify").stream().anyMatch(r -> r.body.contains("\"devicename\":\"Study-PC\"")));

        ALLDeviceFragment computers = start.FirstLaunchTest.tab(main, 1, ALLDeviceFragment.class);
        Activity tab = computers.requireActivity();
        HomeScreens.settle(() -> HomeScreens.find("Study-PC") != null);   // the PC's tile reads its new name
        StartApp.screenshot(tab, new java.io.File("target/computers.png"));
        View more = computers.requireView().findViewById(R.id.header_menu);   // the computers tab's menu key
        assertTrue(StartApp.visible(more));
        more.performClick();   // Switch layout shows its sheet; the back key closes it
        HomeScreens.settleUntilShown(tab.getString(R.string.switch_layout));
        StartApp.screenshot(tab, new java.io.File("target/pc-header-menu.png"));
        HomeScreens.click(tab.getString(R.string.switch_layout).split(" ")[0]);
        HomeScreens.settle(() -> StartApp.find(tab, R.id.ic_layout8) != null);
        StartApp.screenshot(tab, new java.io.File("target/pc-switch-layout.png"));
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        windows.get(windows.size() - 1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        HomeScreens.settle(() -> StartApp.find(tab, R.id.ic_layout8) == null);
        more.performClick();   // Connect a new computer: the guide's button steps through it, Finish closes it
        HomeScreens.click("Connect");
        String installed = tab.getString(R.string.i_have_installed_it), finish = tab.getString(R.string.finish);
        HomeScreens.settle(() -> com.ld.mine.MineScreens.shown(installed) != null);
        StartApp.screenshot(tab, new java.io.File("target/connect-pc-guide.png"));
        com.ld.mine.MineScreens.clickText(installed);
        HomeScreens.settle(() -> com.ld.mine.MineScreens.shown(finish) != null);
        StartApp.screenshot(tab, new java.io.File("target/connect-pc-guide-2.png"));
        com.ld.mine.MineScreens.clickText(finish);
        HomeScreens.settle(() -> com.ld.mine.MineScreens.shown(finish) == null);
        assertNull("the guide closed", com.ld.mine.MineScreens.shown(finish));
        openMenu("Study-PC");
        HomeScreens.click("Rename");   // Rename computer, from its tile: the home tab's header reads it too
        type(tab, "Office-Tower");
        HomeScreens.settle(() -> HomeScreens.find("Office-Tower") != null);
        start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        String title = ((android.widget.TextView) home.requireView().findViewById(R.id.tad_name)).getText().toString();
        assertTrue(title, title.startsWith("Office-Tower("));
        start.FirstLaunchTest.tab(main, 1, ALLDeviceFragment.class);
        openMenu("Office-Tower");
        HomeScreens.settle(() -> HomeScreens.find("Upload") != null);
        StartApp.screenshot(tab, new java.io.File("target/pc-menu.png"));
        RecyclerView menu = (RecyclerView) HomeScreens.find("Upload").getParent();   // the menu over the tile scrolls
        for (int i = 1; i < menu.getAdapter().getItemCount() && HomeScreens.find("Restart") == null; i++) scrollTo(menu, i, "Restart");
        HomeScreens.click("Restart");   // Restart computer
        shot(tab, R.id.tv_confirm, "pc-restart");
        tap(tab, R.id.tv_confirm);
        HomeScreens.settle(() -> GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType().name().equals("RebootWindowsReq")));
        assertTrue(GatewayStandIn.received().toString(),
                GatewayStandIn.received().stream().anyMatch(r -> r.msg.getType().name().equals("RebootWindowsReq")));

        openMenu("Office-Tower");
        HomeScreens.click("Delete");   // Delete computer
        tap(tab, R.id.tv_confirm);
        HomeScreens.settle(() -> !ApiStandIn.received("rcmnq/delDevice").isEmpty());
        assertTrue(ApiStandIn.received("rcmnq/delDevice").toString(), ApiStandIn.received("rcmnq/delDevice").get(0).body.contains("\"devicename\":\"Office-Tower\""));
        HomeScreens.settle(() -> tab.getString(R.string.del_windows_success).equals(ShadowToast.getTextOfLatestToast()));
        start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);   // the only PC gone: the connect header, as for an account without a PC
        HomeScreens.settle(() -> StartApp.visible(home.requireView().findViewById(R.id.state_view)));
        assertTrue(StartApp.visible(home.requireView().findViewById(R.id.state_view)));
        title = ((android.widget.TextView) home.requireView().findViewById(R.id.tad_name)).getText().toString();
        assertEquals(home.getString(R.string.connect_new_computer), title);
        java.util.List<String> left = new java.util.ArrayList<>();
        StartApp.texts(home.requireView(), left);   // no tile of the deleted PC: its phone and its desktop
        assertTrue(left.toString(), !left.contains("Phone-1") && !left.contains("DEMO-PC"));
    }

    /** What the HTTP stand-in lists for the signed-in user now (rcmnq/alllist, through the app's client). */
    public static DeviceListResult serverList() throws Exception {
        AtomicReference<ApiResponse<DeviceListResult>> list = new AtomicReference<>();
        CloudApiClient.getInstance().getDeviceList().subscribe(list::set, e -> { });
        HomeDevicesJobTest.settle(() -> list.get() != null);
        return list.get().data;
    }

    /** Scrolls the home tab's list as the user does, until the named tile shows. */
    static void scrollTo(RecyclerView list, int position, String name) throws Exception {
        list.scrollToPosition(position);
        HomeScreens.settle(() -> HomeScreens.find(name) != null);
    }

    /** Taps the menu button of the tile that shows this name. */
    public static void openMenu(String name) throws Exception {
        View tile = HomeScreens.find(name);
        View menu = tile.findViewById(R.id.item_setting_small);
        if (!StartApp.visible(menu)) menu = tile.findViewById(R.id.item_setting_big);
        assertTrue(name + "'s menu button shows", StartApp.visible(menu));
        menu.performClick();
        HomeDevicesJobTest.settle(() -> true);
    }

    /** Types into the shown input dialog and confirms it. */
    public static void type(Activity screen, String text) throws Exception {
        HomeScreens.settle(() -> StartApp.find(screen, R.id.tv_content) != null);
        ((EditText) StartApp.find(screen, R.id.tv_content)).setText(text);
        tap(screen, R.id.tv_confirm);
    }

    /** Saves target/name.png once the dialog holding this view shows. */
    static void shot(Activity screen, int id, String name) throws Exception {
        HomeScreens.settle(() -> StartApp.find(screen, id) != null);
        StartApp.screenshot(screen, new java.io.File("target/" + name + ".png"));
    }

    public static void tap(Activity screen, int id) throws Exception {
        HomeScreens.settle(() -> StartApp.find(screen, id) != null);
        View view = StartApp.find(screen, id);
        assertTrue("a shown view " + screen.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        HomeDevicesJobTest.settle(() -> true);
    }
}
