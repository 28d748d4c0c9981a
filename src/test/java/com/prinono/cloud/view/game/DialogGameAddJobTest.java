package com.prinono.cloud.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.interactionview.GameKeyMappingJobTest;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.core3.AppContext;
import control.keyboard.LiveScreenStream;
import device.DevicePlayers;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * Job 54, adding a PC game: the game list's "add a game manually" entry, opened by the computers
 * tab's floating game button, opens the PC's game screen, which asks the user to tap the game's
 * window; the name dialog refuses an empty name, and a typed one is added on the PC (stand-in) and comes back in the PC's game list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogGameAddJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void gameWindowTappedAndNamedIsAddedOnThePc() throws Exception {
        PreviewActivity screen = GameKeyMappingJobTest.launch("Add", true);   // the game list's "Add a game manually" row
        String pc = PcClientStandIn.PC_SOURCE_ID;
        DevicePlayers computer = AppContext.getInstance().getDeviceManager().getOnlineDevice(pc);
        assertEquals(GamePreviewView.ADD_GAME_ID, ((GamePlayer) screen.player).gameId);
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.click_game_window) != null);
        StartApp.screenshot(screen, new File("target/game-add-window.png"));
        View window = StartApp.find(screen, R.id.click_game_window);
        assertNotNull(StartApp.describe(screen), window);
        window.performClick();
        LiveScreenStream.await(() -> StartApp.find(screen, R.id.edit_config_name) != null);
        StartApp.screenshot(screen, new File("target/game-add-name.png"));

        StartApp.find(screen, R.id.confirm_btn).performClick();
        assertEquals(screen.getString(R.string.game_name_not_empty), ShadowToast.getTextOfLatestToast());
        assertNotNull(StartApp.find(screen, R.id.edit_config_name));

        ((EditText) StartApp.find(screen, R.id.edit_config_name)).setText("Age of Empires");
        StartApp.find(screen, R.id.confirm_btn).performClick();
        LiveScreenStream.await(() -> screen.getString(R.string.game_add_success).equals(ShadowToast.getTextOfLatestToast())
                && named(computer, "Age of Empires") != null);
        assertEquals(screen.getString(R.string.game_add_success), ShadowToast.getTextOfLatestToast());
        GamePlayer added = named(computer, "Age of Empires");
        assertNotNull(computer.gamePlayerMap.keySet().toString(), added);
        assertTrue(added.gameId != GamePreviewView.ADD_GAME_ID);
        assertNull(StartApp.find(screen, R.id.click_game_window));   // the window is picked: the tip is gone
        screen.finish();
    }

    private static GamePlayer named(DevicePlayers computer, String name) {
        for (GamePlayer g : computer.gamePlayerMap.values()) {
            if (name.equals(g.name)) return g;
        }
        return null;
    }
}
