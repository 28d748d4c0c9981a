package com.prinono.cloud.view.game.interactionview;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.robolectric.RuntimeEnvironment;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import control.keyboard.LiveScreenStream;
import gamekey.input.GameKeyInput;
import standin.tcp.PcClientStandIn;




import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;


/**
 * Job 55: game key mapping. A PC game's screen, opened as a tap on the game in the PC's game list
 * opens it, hands the game's player to the key configs (GameConfigManager, GameKeyInput). On that
 * screen's key layer (InteractionView) the key-config view (KeyControlView) edits the user's chosen
 * config, a key is added, and leaving the editor (InteractionView.switchKeyView) saves the config
 * with it (local files through GameConfigManager).
 */
@RunWith(RobolectricTestRunner.class)
public class GameKeyMappingJobTest {

    /** Before the app is created: App.onCreate reaches them (as start.StartApp does). */
    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void keyAddedInTheEditorIsSavedWithTheConfig() throws Exception {
        HomeDevicesJobTest.signIn();
        String pc = PcClientStandIn.PC_SOURCE_ID;
        DeviceController devices = AppContext.getInstance().getDeviceManager();
        devices.fetchAllDeviceList(null);
        String gameId = Player.getPlayerId(pc, 1001);
        LiveScreenStream.await(() -> devices.getOnlineDevice(pc) != null && devices.getOnlineDevice(pc).gamePlayerMap.containsKey(gameId));
        GamePlayer player = devices.getOnlineDevice(pc).gamePlayerMap.get(gameId);
        // As DialogGameListView's launch tap opens a game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, player.deviceId).putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, player.playerIndex)
                .putExtra(PreviewActivity.EXTRA_MODE, 3).putExtra(PreviewActivity.EXTRA_GAME_ID, player.gameId);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertSame(player, GameKeyInput.player);
        GameConfigManager configs = GameConfigManager.getInstance();
        InteractionView game = screen.gamePreviewView.getViewBinding().interactionView;   // the game screen's key layer
        KeyControlView view = game.getBinding().gameControlView;

        GameKeyConfig config = new GameKeyConfig();
        config.gameID = player.gameId;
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
        File saved = new File(GameConfigManager.exConfigDirPath + player.gameId, "mine");
        assertTrue(saved.isFile());
        String json = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(json, json.contains("\"keyCode\":" + LdMessage.KeyEvent.LD_A.getNumber()));
        screen.finish();
    }
}
