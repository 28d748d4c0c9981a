package com.prinono.cloud.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.homepage.DeviceMenusJobTest;
import app.homepage.HomeDevicesJobTest;
import app.homepage.HomeScreens;
import app.storage.KvStore;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * From the home tab's header menu: "Sort phones" saves the order, asks the PC for its list in
 * it and shows it selected next time; "Switch layout" lays the phones out in the picked columns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListSortPopupJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void sortByNameIsSavedAskedOfThePcAndShownAgainAndTheGridTakesThePickedColumns() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        Activity screen = home.requireActivity();
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null);

        ImageView byName = openSort(screen);
        StartApp.screenshot(screen, new java.io.File("target/home-sort.png"));
        assertEquals("nothing saved yet: by version", com.ld.playstream.R.drawable.sort_by_version_selected,
                shadowOf(StartApp.<ImageView>find(screen, R.id.ic_layout3).getDrawable()).getCreatedFromResId());
        byName.performClick();
        HomeScreens.settle(() -> GatewayStandIn.commands().contains("list3 --sort 1") && StartApp.find(screen, R.id.ic_layout4) == null);
        assertEquals("sort_by_name", KvStore.getString("list_sort", null));
        assertTrue(GatewayStandIn.commands().toString(), GatewayStandIn.commands().contains("list3 --sort 1"));
        assertNull("the sheet closed", StartApp.find(screen, R.id.ic_layout4));

        assertEquals(R.drawable.sort_by_name_selected, shadowOf(openSort(screen).getDrawable()).getCreatedFromResId());
        StartApp.find(screen, R.id.ic_layout4).performClick();

        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.settleUntilShown(screen.getString(R.string.switch_layout));
        StartApp.screenshot(screen, new java.io.File("target/home-menu.png"));
        HomeScreens.click(screen.getString(R.string.switch_layout).split(" ")[0]);
        HomeScreens.settle(() -> StartApp.find(screen, R.id.ic_layout9) != null);
        StartApp.screenshot(screen, new java.io.File("target/home-switch-layout.png"));
        DeviceMenusJobTest.tap(screen, R.id.ic_layout9);   // three columns on a phone
        HomeScreens.settle(() -> HomeScreens.find("Phone-1") != null
                && ((RecyclerView) HomeScreens.find("Phone-1").getParent()).getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) ((RecyclerView) HomeScreens.find("Phone-1").getParent()).getLayoutManager()).getSpanCount() == 3);
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) HomeScreens.find("Phone-1").getParent()).getLayoutManager()).getSpanCount());
        // The sheet stays open; the system back key closes it over the grid.
        java.util.List<android.view.View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        android.view.View sheet = windows.get(windows.size() - 1);
        sheet.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        sheet.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        HomeScreens.settle(() -> StartApp.find(screen, R.id.ic_layout9) == null);
        StartApp.screenshot(screen, new java.io.File("target/home-grid3.png"));
    }

    /** The header menu's "Sort phones": the sheet shows; returns its by-name choice. */
    private static ImageView openSort(Activity screen) throws Exception {
        DeviceMenusJobTest.tap(screen, R.id.header_menu);
        HomeScreens.click(screen.getString(R.string.phone_list_sort).split(" ")[0]);
        HomeScreens.settle(() -> StartApp.find(screen, R.id.ic_layout4) != null);
        ImageView byName = StartApp.find(screen, R.id.ic_layout4);
        assertNotNull(StartApp.describe(screen), byName);
        return byName;
    }
}
