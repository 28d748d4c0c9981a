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
 * Job 55: game key mapping. On the game's live screen InteractionView's key-config view (KeyControlView) edits
 * the signed-in user's chosen config, a key is added, and leaving the editor (InteractionView.switchKeyView)
 * saves the config with it (local files through GameConfigManager). The config is the user's as the app makes
 * one (its id from the user and the name): a hand-made id is taken for another config, and the unedited one
 * is then saved again over the same file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class GameKeyMappingJobTest {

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
        com.ld.mine.MineScreens.signIn("13800000055");
        GameConfigManager configs = GameConfigManager.getInstance();
        configs.setGamePlayer(player);   // as the game screen sets it
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = screen.setup().get();
        InteractionView game = new InteractionView(activity);   // the game screen's key layer
        activity.setContentView(game);
        KeyControlView view = game.getBinding().gameControlView;

        GameKeyConfig config = new GameKeyConfig();
        config.gameID = 9;
        config.configName = "mine";
        config.keyConfigId = config.makeConfigID();
        configs.setCurrentConfig(config);   // chosen in the key-config menu
        view.showConfig(config, true, false, false);
        GameKeyConfig.GameKey key = new GameKeyConfig.GameKey();
        key.keyCode = LdMessage.KeyEvent.LD_A.getNumber();
        key.highPercent = 0.2f;
        key.ratio = 1;
        key.position.posX = 0.4f;
        key.position.posY = 0.4f;
        view.addKey(key, true, true);
        game.switchKeyView(false);   // out of the editor: the active config is shown again, the edit saved
        ShadowLooper.idleMainLooper();
        File saved = new File(GameConfigManager.exConfigDirPath + "9", "mine");
        assertTrue(saved.isFile());
        String json = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(json, json.contains("\"keyCode\":" + LdMessage.KeyEvent.LD_A.getNumber()));
    }
}
