package com.prinono.cloud.view.game.interactionview;

import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;


/**
 * Job 55: game key mapping. On the game's live screen InteractionView's key-config view (KeyControlView) edits a
 * blank config, a key is added and the config saved (local files through GameConfigManager) when the
 * editor leaves edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class GameKeyMappingJob {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void keyAddedInTheEditorIsSavedWithTheConfig() throws Exception {
        GamePlayer player = new GamePlayer();
        player.gameId = 9;
        player.gameKeySupport = 1;
        GameConfigManager.getInstance().setGamePlayer(player);   // as the game screen sets it
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = screen.setup().get();
        InteractionView game = new InteractionView(activity);   // the game screen's key layer
        activity.setContentView(game);
        KeyControlView view = game.getBinding().gameControlView;

        GameKeyConfig config = new GameKeyConfig();
        config.gameID = 9;
        config.configName = "mine";
        config.keyConfigId = "10001-1-0";
        view.showConfig(config, true, false, false);
        GameKeyConfig.GameKey key = new GameKeyConfig.GameKey();
        key.keyCode = LdMessage.KeyEvent.LD_A.getNumber();
        key.highPercent = 0.2f;
        key.ratio = 1;
        key.position.posX = 0.4f;
        key.position.posY = 0.4f;
        view.addKey(key, true, true);
        view.showConfig(config, false, false, true);   // the editor's save: out of edit mode
        ShadowLooper.idleMainLooper();
        File saved = new File(GameConfigManager.exConfigDirPath + "9", "mine");
        assertTrue(saved.isFile());
        String json = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(json, json.contains("\"keyCode\":" + LdMessage.KeyEvent.LD_A.getNumber()));
        // Still open: the press on the added key (out of edit mode the key view was not found yet).
    }
}
