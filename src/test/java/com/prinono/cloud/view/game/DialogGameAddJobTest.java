package com.prinono.cloud.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.bralavan.connect.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ld.mine.MineScreens;
import com.ld.playstream.R;
import com.prinono.cloud.view.computer.PhoneTab;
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
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import device.DevicePlayers;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * Adding a PC game: the game list's "add a game manually" entry, opened by the computers
 * tab's floating game button, opens the PC's game screen, which asks the user to tap the game's
 * window; the name dialog refuses an empty name, and a typed one is added on the PC (stand-in) and comes back in the PC's game list.
 * Deleting one: below.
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

    /**
     * Deleting a PC game: a long press on the row of a game the user added (top byte 103)
     * opens the Delete menu; Delete, then the confirm dialog's key, delete it on the PC (stand-in),
     * and the PC's game list, and the list opened again, no longer hold it. The seeded game's Delete
     * is refused with a tip that says why.
     */
    @Test
    public void userAddedGameLongPressedAndConfirmedIsDeletedFromThePc() throws Exception {
        MainActivity main = PhoneTab.signedIn();
        LiveScreenStream.tap(StartApp.<TabLayout>find(main, com.ld.mian.R.id.tab_layout).getTabAt(1).view);   // the computers tab
        org.robolectric.android.controller.ActivityController<PreviewActivity> page = GameKeyMappingJobTest.launch(main, "Add", false);
        PreviewActivity adding = page.get();   // the game is added as above
        DevicePlayers computer = AppContext.getInstance().getDeviceManager().getOnlineDevice(PcClientStandIn.PC_SOURCE_ID);
        LiveScreenStream.await(() -> StartApp.find(adding, R.id.click_game_window) != null);
        StartApp.find(adding, R.id.click_game_window).performClick();
        LiveScreenStream.await(() -> StartApp.find(adding, R.id.edit_config_name) != null);
        ((EditText) StartApp.find(adding, R.id.edit_config_name)).setText("Minesweeper");
        StartApp.find(adding, R.id.confirm_btn).performClick();
        LiveScreenStream.await(() -> named(computer, "Minesweeper") != null);
        adding.finish();
        page.pause().stop().destroy();   // back on the computers tab
        int gameId = named(computer, "Minesweeper").gameId;
        assertEquals(103, gameId >> 24);

        GameKeyMappingJobTest.openList(main, "Minesweeper");
        View row = HomeScreens.find("Minesweeper");
        assertTrue(StartApp.visible(row));
        row.performLongClick();
        LiveScreenStream.await(() -> MineScreens.shown(main.getString(R.string.delete)) != null);
        StartApp.screenshot(main, new File("target/game-delete-menu.png"));
        MineScreens.clickText(main.getString(R.string.delete));
        LiveScreenStream.await(() -> MineScreens.shown(main.getString(R.string.sure_to_del)) != null);
        StartApp.screenshot(main, new File("target/game-delete-confirm.png"));
        View confirm = StartApp.find(main, R.id.tv_confirm);
        assertTrue(StartApp.describe(main), StartApp.visible(confirm));
        confirm.performClick();
        LiveScreenStream.await(() -> named(computer, "Minesweeper") == null);
        assertNull(named(computer, "Minesweeper"));

        MineScreens.tap(StartApp.find(main, R.id.iv_close));   // the list, closed and opened again
        GameKeyMappingJobTest.openList(main, "Solitaire");
        assertNull(HomeScreens.find("Minesweeper"));

        HomeScreens.find("Solitaire").performLongClick();   // the seeded game, not added by the user: refused
        LiveScreenStream.await(() -> MineScreens.shown(main.getString(R.string.delete)) != null);
        MineScreens.clickText(main.getString(R.string.delete));
        assertEquals("Only games that you added can be deleted", ShadowToast.getTextOfLatestToast());
        assertNull(MineScreens.shown(main.getString(R.string.sure_to_del)));
        assertNotNull(named(computer, "Solitaire"));
    }

    private static GamePlayer named(DevicePlayers computer, String name) {
        for (GamePlayer g : computer.gamePlayerMap.values()) {
            if (name.equals(g.name)) return g;
        }
        return null;
    }
}
