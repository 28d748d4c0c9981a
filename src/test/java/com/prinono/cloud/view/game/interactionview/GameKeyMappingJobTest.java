package com.prinono.cloud.view.game.interactionview;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.bralavan.connect.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.prinono.cloud.view.computer.PhoneTab;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import gamekey.input.GameKeyInput;




import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.GameConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import android.view.View;
import com.ld.mine.MineScreens;
import start.StartApp;


/**
 * Job 55: game key mapping. A PC game's screen, opened as a tap on the game in the PC's game list
 * opens it, hands the game's player to the key configs (GameConfigManager, GameKeyInput). On that
 * screen's key layer (InteractionView) the floating button opens the game menu, its Keys entry the
 * key-config menu (KeyConfigMenuView); its add row and the new blank config open the key editor,
 * a tap on a keyboard key places the key, and the editor's save button saves the config with it
 * (local files through GameConfigManager).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameKeyMappingJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    /** The PC's game (Solitaire) opened from the start as the user opens it: its launch tap in the game list. */
    public static PreviewActivity openGame() throws Exception {
        return launch("Solitaire", true);   // a game's page asks for landscape
    }

    /**
     * From the start (signed in as the demo account), the computers tab, its floating game button,
     * then the launch button of the game list's row whose name begins with this word; returns the
     * game's page that the tap started, made as the system makes it (turned to landscape, as the
     * page asks, when so told).
     */
    public static PreviewActivity launch(String game, boolean landscape) throws Exception {
        MainActivity main = PhoneTab.signedIn();
        LiveScreenStream.tap(StartApp.<TabLayout>find(main, com.ld.mian.R.id.tab_layout).getTabAt(1).view);   // the computers tab
        return launch(main, game, landscape).get();
    }

    /** On the computers tab: its floating game button, then the game list row's launch button, as above; the page's controller. */
    public static org.robolectric.android.controller.ActivityController<PreviewActivity> launch(MainActivity main, String game, boolean landscape) throws Exception {
        openList(main, game);
        View launch = HomeScreens.find(game).findViewById(com.ld.playstream.R.id.launch);
        assertTrue(StartApp.visible(launch));
        launch.performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        while (intent != null && !PreviewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Shadows.shadowOf(main).getNextStartedActivity();   // screens started before
        }
        assertTrue("the tap opened no game page", intent != null);
        if (landscape) RuntimeEnvironment.setQualifiers("+land");
        org.robolectric.android.controller.ActivityController<PreviewActivity> screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** On the computers tab, the floating game button, once the PC's games are known; the list shows this game's row. */
    public static void openList(MainActivity main, String game) throws Exception {
        LiveScreenStream.await(() -> StartApp.find(main, com.ld.playstream.R.id.menu_image) != null);   // shown once the PC's games are known
        StartApp.screenshot(main, new File("target/game-button.png"));
        assertTrue(StartApp.describe(main), StartApp.find(main, com.ld.playstream.R.id.menu_image) != null);
        LiveScreenStream.tap((View) StartApp.find(main, com.ld.playstream.R.id.menu_image).getParent());   // the floating game button
        LiveScreenStream.await(() -> HomeScreens.find(game) != null);
        StartApp.screenshot(main, new File("target/game-list.png"));
    }

    @Test
    public void keyAddedInTheEditorIsSavedWithTheConfig() throws Exception {
        PreviewActivity screen = openGame();
        GamePlayer player = (GamePlayer) screen.player;
        assertSame(player, GameKeyInput.player);
        InteractionView game = screen.gamePreviewView.getViewBinding().interactionView;   // the game screen's key layer
        LiveScreenStream.tap(game.getBinding().floatMenuView);   // the floating button opens the game menu
        StartApp.screenshot(screen, new File("target/game-menu.png"));
        MineScreens.clickText("Keys");
        MineScreens.settle(() -> game.getBinding().gameConfigMenuView.binding.customerRecyclerview.getChildCount() > 1);
        StartApp.screenshot(screen, new File("target/game-keys.png"));
        View addRow = game.getBinding().gameConfigMenuView.binding.customerRecyclerview.getChildAt(1);   // the add row
        assertTrue(StartApp.visible(addRow));
        addRow.performClick();
        String blank = screen.getString(com.ld.playstream.R.string.creating_blank_configuration);
        MineScreens.settle(() -> MineScreens.shown(blank) != null);
        StartApp.screenshot(screen, new File("target/game-key-add.png"));
        MineScreens.clickText(blank);
        KeyControlView view = game.getBinding().gameControlView;
        assertTrue(view.isEditMode());
        com.ld.playstream.databinding.GameKeyConfigEditViewBinding editor = view.getBinding().editView.getBinding();
        View keyA = null;   // on the editor's keyboard
        for (android.widget.LinearLayout row : new android.widget.LinearLayout[] {editor.line1, editor.line2, editor.line3, editor.line4}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                if ("A".contentEquals(((android.widget.TextView) row.getChildAt(i)).getText())) keyA = row.getChildAt(i);
            }
        }
        assertTrue(StartApp.visible(keyA));
        keyA.performClick();   // the key is placed on the new config
        StartApp.screenshot(screen, new File("target/game-key-editor.png"));
        LiveScreenStream.tap(editor.viewControl);   // Move view opens the view-control panel
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(StartApp.visible(game.getBinding().gameViewControlView.binding.mouseLeft));
        StartApp.screenshot(screen, new File("target/game-view-control.png"));
        View save = editor.close;   // the editor's save button
        assertTrue(StartApp.visible(save));
        save.performClick();
        ShadowLooper.idleMainLooper();
        File[] saved = new File(GameConfigManager.exConfigDirPath + player.gameId).listFiles();
        assertTrue(saved != null && saved.length > 0);
        String json = new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "UTF-8");
        assertTrue(json, json.contains("\"keyCode\":" + LdMessage.KeyEvent.LD_A.getNumber()));
        screen.finish();
    }
}
