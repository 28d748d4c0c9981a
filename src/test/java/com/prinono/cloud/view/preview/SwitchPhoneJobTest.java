package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ld.home.TabHomeFragment;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core3.AppContext;
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * Switching phone inside the session. With Phone-2 started from the home tab, Phone-1's live
 * screen pages over both; "More", then the panel's title (the shown phone's name) pulls down the
 * phones (QuickSwitchDevicePopupWindow), without the PC's desktop; a tap on Phone-2 makes it the shown, streamed phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class SwitchPhoneJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void pickingAnotherPhoneFromThePullDownShowsIt() throws Exception {
        android.app.Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        LiveScreenStream.startFromHome(home, 1);
        LiveScreenStream stream = new LiveScreenStream(0, home);
        PreviewActivity screen = stream.screen;
        Player second = DeviceController.getPlayer(PcClientStandIn.PC_SOURCE_ID, 1);
        assertTrue(screen.players.toString(), screen.players.contains(second));

        LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
        StartApp.find(screen, R.id.device_name).performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.playerListRecyclerView) != null, 10_000);
        StartApp.screenshot(screen, new File("target/live-screen-switch.png"));
        // The phones alone: the PC's desktop, running on the same device, isn't offered (its page opens from its own tile).
        Player desktop = DeviceController.getPlayer(PcClientStandIn.PC_SOURCE_ID, Player.PLAYER_INDEX_WINDOWS);
        assertTrue(desktop != null && desktop.playerStatus == 1);
        List<?> offered = ((BaseQuickAdapter<?, ?>) StartApp.<RecyclerView>find(screen, R.id.playerListRecyclerView).getAdapter()).getData();
        assertEquals(offered.toString(), 2, offered.size());
        assertFalse(offered.contains(desktop) || screen.players.contains(desktop));
        HomeScreens.click("Phone-2");
        LiveScreenStream.await(() -> screen.playerIndex == 1 && screen.streamRequest != null
                && AppContext.getInstance().getSessionManager().streamManager.previewStream != null
                && AppContext.getInstance().getSessionManager().streamManager.previewStream.request == screen.streamRequest);
        assertSame(second, screen.player);
        assertEquals(screen.players.indexOf(second), screen.videoContainer.getCurItem());
        assertSame(screen.streamRequest, AppContext.getInstance().getSessionManager().streamManager.previewStream.request);
        GatewayStandIn.clearReceived();
        stream.close();
    }
}
