package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import control.keyboard.LiveScreenStream;
import standin.tcp.GatewayStandIn;

/**
 * From the PC live screen's gesture menu: a swipe from the bottom of its strip opens the
 * PC's actions; "Shut down", confirmed, turns the PC off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")   // the PC's live screen asks for landscape
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class PcGestureMenuJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void shutDownFromTheGestureMenuTurnsThePcOff() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        assertTrue("the two-finger lesson, closed", desktop.closeGuide());   // the first landscape open's
        PreviewActivity screen = desktop.screen;
        PcToolPanelJobTest.swipe(screen, 0.9f);
        start.StartApp.screenshot(screen, new File("target/pc-live-screen-menu.png"));
        PcToolPanelJobTest.tap(screen.getString(R.string.shutdown));   // the menu's row
        start.StartApp.screenshot(screen, new File("target/pc-shutdown-confirm.png"));
        PcToolPanelJobTest.tap(screen.getString(R.string.shutdown));   // the confirm dialog's button
        LiveScreenStream.await(() -> screen.getString(R.string.shutdown_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GatewayStandIn.pc().online);
        assertEquals(screen.getString(R.string.shutdown_success), ShadowToast.getTextOfLatestToast());
        desktop.close();
    }
}
