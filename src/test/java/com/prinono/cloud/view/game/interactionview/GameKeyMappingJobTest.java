package com.prinono.cloud.view.game.interactionview;

import static org.junit.Assert.assertEquals;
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
import standin.tcp.GatewayStandIn;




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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import android.view.View;
import com.ld.mine.MineScreens;
import start.StartApp;


/**
 * Game key mapping. A PC game's screen, opened as a tap on the game in the PC's game list
 * opens it, hands the game's player to the key configs (GameConfigManager, GameKeyInput). On that
 * screen's key layer (InteractionView) the floating button opens the game menu, its Keys entry the
 * key-config menu (KeyConfigMenuView); its add row and the new blank config open the key editor,
 * a tap on a keyboard key places the key, and the editor's save button saves the config with it
 * (local files through GameConfigManager). A "More" skill ring of one key is refused with a tip that says why.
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

    /**
     * The key editor reached by taps (floating button, Keys, the add row, the new blank config):
     * a keyboard key (A) and the joystick tab's WASD stick are placed and saved; the saved keys
     * lie on the game page, the Game menu opens again, and after the game is closed and launched
     * again a press of A and a push of the stick up reach the PC as those keys.
     */
    @Test
    public void keysSavedInTheEditorWorkInPlayAlsoAfterReopening() throws Exception {
        MainActivity main = PhoneTab.signedIn();
        LiveScreenStream.tap(StartApp.<TabLayout>find(main, com.ld.mian.R.id.tab_layout).getTabAt(1).view);   // the computers tab
        org.robolectric.android.controller.ActivityController<PreviewActivity> page = launch(main, "Solitaire", true);
        PreviewActivity screen = page.get();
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
        LiveScreenStream.tap(editor.addKey);   // Add key opens the key picker again
        LiveScreenStream.tap(editor.joystickRocker);   // its joystick tab
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        StartApp.screenshot(screen, new File("target/game-key-joystick-tab.png"));
        assertTrue(StartApp.visible(editor.gamepadWasd));
        editor.gamepadWasd.performClick();   // the WASD stick is placed
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        StartApp.screenshot(screen, new File("target/game-key-editor.png"));
        LiveScreenStream.tap(editor.inputClose);   // the picker closed
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        LiveScreenStream.tap(editor.showEditHeader);   // Hide: the editor's bar away, the stick dragged off the A key
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        String guide = screen.getString(com.ld.playstream.R.string.game_key_add_guide);
        MineScreens.settle(() -> MineScreens.shown(guide) != null);
        LiveScreenStream.tap((View) MineScreens.shown(guide).getParent());   // a tap closes the add-key guide
        press(screen, key(game, LdMessage.KeyEvent.LD_W.getNumber()), 160, 120);
        StartApp.screenshot(screen, new File("target/game-key-moved.png"));
        LiveScreenStream.tap(editor.hideEditHeader);   // Show: the bar back
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        LiveScreenStream.tap(editor.addSkillRing);   // Skill ring, its "More" ring with the A key alone, saved: refused
        MineScreens.clickText(screen.getString(com.ld.playstream.R.string.more));
        press(screen, key(game, LdMessage.KeyEvent.LD_A.getNumber()), 0, 0);
        LiveScreenStream.tap(editor.skillRingSave);
        assertEquals("A skill ring needs at least 2 keys", ShadowToast.getTextOfLatestToast());
        assertTrue("the key stays", StartApp.visible(key(game, LdMessage.KeyEvent.LD_A.getNumber())));
        LiveScreenStream.tap(editor.skillRingClose);   // the ring given up
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        LiveScreenStream.tap(editor.viewControl);   // Move view opens the view-control panel
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(StartApp.visible(game.getBinding().gameViewControlView.binding.mouseLeft));
        StartApp.screenshot(screen, new File("target/game-view-control.png"));
        LiveScreenStream.tap(game.getBinding().gameViewControlView.binding.back);   // and closed
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View save = editor.close;   // the editor's save button
        assertTrue(StartApp.visible(save));
        save.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        File[] saved = new File(GameConfigManager.exConfigDirPath + player.gameId).listFiles();
        assertTrue(saved != null && saved.length > 0);
        String json = new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "UTF-8");
        assertTrue(json, json.contains("\"keyCode\":" + LdMessage.KeyEvent.LD_A.getNumber()));
        StartApp.screenshot(screen, new File("target/game-keys-saved.png"));
        assertTrue("the saved keys lie on the game", StartApp.visible(key(game, LdMessage.KeyEvent.LD_A.getNumber())));
        assertTrue("the Game menu shows again", StartApp.visible(game.getBinding().floatMenuView));
        LiveScreenStream.tap(game.getBinding().floatMenuView);
        assertTrue(game.getBinding().menuView.isMenuShown());
        StartApp.screenshot(screen, new File("target/game-menu-again.png"));
        MineScreens.clickText("Game mode");   // game mode: the keys stay, the menu button comes back
        assertTrue(StartApp.visible(game.getBinding().floatMenuView));
        screen.finish();
        page.pause().stop().destroy();

        PreviewActivity again = launch(main, "Solitaire", true).get();   // the game closed and launched again
        InteractionView keys = again.gamePreviewView.getViewBinding().interactionView;
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        StartApp.screenshot(again, new File("target/game-keys-reopened.png"));
        View a = key(keys, LdMessage.KeyEvent.LD_A.getNumber()), stick = key(keys, LdMessage.KeyEvent.LD_W.getNumber());
        assertTrue(StartApp.visible(a) && StartApp.visible(stick));
        GatewayStandIn.clearReceived();
        press(again, a, 0, 0);
        LiveScreenStream.await(() -> pressed(LdMessage.KeyEvent.LD_A));
        assertTrue(pressed(LdMessage.KeyEvent.LD_A) && !pressed(LdMessage.KeyEvent.LD_W));
        GatewayStandIn.clearReceived();
        press(again, stick, 0, -stick.getHeight() / 3f);   // the stick pushed up
        LiveScreenStream.await(() -> pressed(LdMessage.KeyEvent.LD_W));
        assertTrue(pressed(LdMessage.KeyEvent.LD_W) && !pressed(LdMessage.KeyEvent.LD_A));
        again.finish();
    }

    /** A blank joypad config made in the key menu and saved keeps its joypad model in its saved id. */
    @Test
    public void savedJoypadConfigKeepsItsModelInItsId() throws Exception {
        PreviewActivity screen = openGame();
        InteractionView game = screen.gamePreviewView.getViewBinding().interactionView;
        LiveScreenStream.tap(game.getBinding().floatMenuView);
        MineScreens.clickText("Keys");
        MineScreens.settle(() -> game.getBinding().gameConfigMenuView.binding.customerRecyclerview.getChildCount() > 1);
        game.getBinding().gameConfigMenuView.binding.customerRecyclerview.getChildAt(0).performClick();   // the joypad add row
        String blank = screen.getString(com.ld.playstream.R.string.creating_blank_configuration);
        MineScreens.settle(() -> MineScreens.shown(blank) != null);
        MineScreens.clickText(blank);
        View save = game.getBinding().gameControlView.getBinding().editView.getBinding().close;
        assertTrue(StartApp.visible(save));
        save.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        File[] saved = new File(GameConfigManager.exConfigDirPath + ((GamePlayer) screen.player).gameId).listFiles();
        assertTrue(saved != null && saved.length == 1);
        String json = new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "UTF-8");
        assertTrue(json, json.contains("\"configModel\":1") && json.matches("(?s).*\"keyConfigId\":\"[^\"]*-1\".*"));
        screen.finish();
    }

    /** The game menu's Settings: the network-delay switch, flipped, shows the user's choice when the game is opened again. */
    @Test
    public void netDelaySwitchKeepsTheChoiceAfterReopening() throws Exception {
        MainActivity main = PhoneTab.signedIn();
        LiveScreenStream.tap(StartApp.<TabLayout>find(main, com.ld.mian.R.id.tab_layout).getTabAt(1).view);   // the computers tab
        org.robolectric.android.controller.ActivityController<PreviewActivity> page = launch(main, "Solitaire", true);
        android.widget.Switch netDelay = settings(page.get());
        boolean chosen = !netDelay.isChecked();
        LiveScreenStream.tap(netDelay);
        assertEquals(chosen, netDelay.isChecked());
        page.get().finish();
        page.pause().stop().destroy();

        android.widget.Switch again = settings(launch(main, "Solitaire", true).get());   // the game closed and launched again
        assertEquals("the switch shows the user's choice", chosen, again.isChecked());
    }

    /** The game page's floating button, Game mode, the button again, then its menu's Settings; the panel's network-delay switch. */
    static android.widget.Switch settings(PreviewActivity screen) {
        InteractionView game = screen.gamePreviewView.getViewBinding().interactionView;
        LiveScreenStream.tap(game.getBinding().floatMenuView);
        MineScreens.clickText("Game mode");   // the menu offers Settings in game mode
        LiveScreenStream.tap(game.getBinding().floatMenuView);
        MineScreens.clickText("Settings");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // its slide-in
        return game.getBinding().gameSettingView.binding.netDelayShow.binding.switchButton;
    }

    /** The key view of this key code on the game page's key layer, or null. */
    static View key(InteractionView layer, int keyCode) {
        android.view.ViewGroup container = layer.getBinding().gameControlView.getBinding().gameConfigViewContainer;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof com.prinono.cloud.view.game.keywidget.ViewVirtualKey
                    && ((com.prinono.cloud.view.game.keywidget.ViewVirtualKey) v).getGameKey().keyCode == keyCode) return v;
        }
        return null;
    }

    /** A finger down on the view's middle, moved by (dx, dy), and lifted, as the screen gets it. */
    static void press(PreviewActivity screen, View v, float dx, float dy) {
        int[] on = new int[2];
        v.getLocationOnScreen(on);
        float x = on[0] + v.getWidth() / 2f, y = on[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30, android.view.MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 90, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Whether a game key event with this key down reached the PC over the game's stream. */
    static boolean pressed(LdMessage.KeyEvent key) {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.via.equals("data") && r.msg.getType() == LdMessage.Msg.Type.VirtualKeyEventReqEx) {
                int n = key.getNumber() - 1;
                if ((r.msg.getVirtualKeyEventReqEx().getKeyEvents(n / 32) & (1 << (n % 32))) != 0) return true;
            }
        }
        return false;
    }
}
