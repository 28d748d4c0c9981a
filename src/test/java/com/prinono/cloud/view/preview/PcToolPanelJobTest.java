package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.menu.EditMenuItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import control.keyboard.LiveScreenStream;

/**
 * The live screen of the user's PC desktop, opened as a tap on the PC opens it.
 * The Windows tool panel that the virtual bar's "more" button opens: Esc and the task manager reach the
 * PC as key presses over the control data stream; the gesture menu's row opens the Windows
 * keyboard, whose keys reach it the same way; its shortcuts press their keys and "Customize"
 * edits them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")   // the PC's live screen asks for landscape
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class PcToolPanelJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    private LiveScreenStream desktop;

    @After
    public void closeDesktop() {
        if (desktop != null) desktop.close();
    }

    @Test
    public void windowsKeyboardKeyReachesThePc() throws Exception {
        desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        // A swipe from the bottom of the menu strip: the PC's actions; its row opens the Windows keyboard.
        swipe(screen, 0.9f);
        tap(screen.getString(R.string.windows_keyboard));
        assertEquals(View.VISIBLE, screen.inputKeyLayout.getVisibility());
        start.StartApp.screenshot(screen, new java.io.File("target/pc-keyboard.png"));
        // The "q" key that shows on the Windows keyboard (its tag is the key's code): pressed, then released.
        View q = null;
        for (View key : keys(screen.inputKeyLayout, new ArrayList<>())) {
            if ("q".contentEquals(((TextView) key).getText())) q = key;
        }
        assertTrue("the q key shows", q != null);
        q.performClick();
        LiveScreenStream.await(() -> desktop.received().size() >= 2);
        assertEquals(2, desktop.received().size());
        assertEquals(keys(LdMessage.KeyEvent.forNumber(Integer.parseInt(q.getTag().toString()))),
                desktop.received().get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), desktop.received().get(1).getVirtualKeyEventReq().getKeyEventsList());
        // Its Shortcuts tab: each shortcut a cell with its name, and the add-a-combination cell.
        tap(screen.getString(R.string.shortcut_keys));
        start.StartApp.screenshot(screen, new java.io.File("target/pc-keyboard-shortcuts.png"));
        assertTrue(shownText(screen.getString(R.string.plus_combination_key)) != null);
    }

    @Test
    public void shortcutReachesThePcAndCustomizeEditsTheShortcutMenu() throws Exception {
        desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        // A swipe from the top of the menu strip: the shortcuts. "Copy" presses Ctrl+C on the PC, then releases it.
        swipe(screen, 0.1f);
        start.StartApp.screenshot(screen, new java.io.File("target/pc-shortcut-menu.png"));
        tap(screen.getString(R.string.edit_shortcut_copy));
        LiveScreenStream.await(() -> desktop.received().size() >= 2);
        assertEquals(keys(LdMessage.KeyEvent.LD_CTRL, LdMessage.KeyEvent.LD_C), desktop.received().get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), desktop.received().get(1).getVirtualKeyEventReq().getKeyEventsList());

        // "Customize" opens the editor; unticking "Copy" there takes it out of the menu and keeps that.
        swipe(screen, 0.1f);
        tap(screen.getString(R.string.customize));
        start.StartApp.screenshot(screen, new java.io.File("target/pc-shortcut-editor.png"));
        View copy = null;
        for (View rv = shownText(screen.getString(R.string.edit_shortcut_copy)); rv != null && copy == null; rv = (View) rv.getParent()) {
            if (rv.getParent() instanceof androidx.recyclerview.widget.RecyclerView && ((View) rv.getParent()).getId() == R.id.recy_edit) copy = rv;
        }
        copy.performClick();
        LiveScreenStream.await(() -> false == names(EditMenuItem.load(screen, "userEditMenuList")).contains(screen.getString(R.string.edit_shortcut_copy)));
        List<String> saved = names(EditMenuItem.load(screen, "userEditMenuList"));
        assertFalse(saved.toString(), saved.contains(screen.getString(R.string.edit_shortcut_copy)));
        assertTrue(saved.toString(), saved.contains(screen.getString(R.string.edit_shortcut_paste)));
        // Closed, the menu shows the edited shortcuts.
        start.StartApp.find(screen, R.id.iv_close).performClick();
        swipe(screen, 0.1f);
        assertTrue(shownText(screen.getString(R.string.edit_shortcut_paste)) != null);
        assertEquals(null, shownText(screen.getString(R.string.edit_shortcut_copy)));
    }

    private static List<String> names(List<EditMenuItem> items) {
        List<String> out = new ArrayList<>();
        if (items != null) for (EditMenuItem item : items) out.add(item.name);
        return out;
    }

    /**
     * A finger on the live screen's menu strip (at this fraction of its height) swipes right, as a
     * user opens the gesture menu; then the menu slides out.
     */
    public static void swipe(PreviewActivity screen, float atHeight) throws InterruptedException {
        View strip = screen.findViewById(R.id.menuBackgroundLayout);
        assertTrue("the menu strip shows", start.StartApp.visible(strip));
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        float x = at[0] + strip.getWidth() / 2f, y = at[1] + strip.getHeight() * atHeight;
        long down = SystemClock.uptimeMillis();
        float[] xs = {x, x + 40, x + 120, x + 200, x + 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, actions[i], xs[i], y, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
            Thread.sleep(20);
        }
        LiveScreenStream.await(waited(500));
    }

    /** A finger's tap (down, then up) on the middle of this shown view. */
    public static void touch(PreviewActivity screen, View view) {
        assertTrue("the button shows", view != null && start.StartApp.visible(view));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.dispatchTouchEvent(down);
        screen.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Two quick taps on the menu strip at this fraction of its height. */
    public static void doubleTap(PreviewActivity screen, float atHeight) throws InterruptedException {
        View strip = screen.findViewById(R.id.menuBackgroundLayout);
        assertTrue("the menu strip shows", start.StartApp.visible(strip));
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        float x = at[0] + strip.getWidth() / 2f, y = at[1] + strip.getHeight() * atHeight;
        long t = SystemClock.uptimeMillis();
        long[][] taps = {{t, t + 30}, {t + 120, t + 150}};
        for (long[] tap : taps) {
            MotionEvent down = MotionEvent.obtain(tap[0], tap[0], MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(tap[0], tap[1], MotionEvent.ACTION_UP, x, y, 0);
            screen.dispatchTouchEvent(down);
            screen.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        }
        LiveScreenStream.await(waited(300));
    }

    /** A condition that holds once this many milliseconds have passed. */
    public static java.util.function.BooleanSupplier waited(long millis) {
        long end = System.currentTimeMillis() + millis;
        return () -> System.currentTimeMillis() >= end;
    }

    /** Waits until some window shows this text, then taps it (the row or button that holds it). */
    public static void tap(String text) throws InterruptedException {
        LiveScreenStream.await(() -> shownText(text) != null);
        View view = shownText(text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        LiveScreenStream.await(waited(300));
    }

    /** The visible text view showing this text, in the topmost window that has one. */
    public static View shownText(String text) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = withText(windows.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && start.StartApp.visible(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The keys that show on the keyboard: clickable views tagged with a key code. */
    private static List<View> keys(View v, List<View> out) {
        if (start.StartApp.visible(v) && v.hasOnClickListeners() && v instanceof TextView && v.getTag() != null && v.getTag().toString().matches("\\d+")) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) keys(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void escAndTaskManagerFromTheWindowsPanelReachThePc() throws Exception {
        desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;

        // Esc: pressed, then released, on the desktop; the panel closes.
        press(screen, ToolLayoutWinLand.ESC_KEY, 2);
        assertEquals(View.GONE, screen.winToolLayout.getVisibility());
        assertEquals(Player.PLAYER_INDEX_WINDOWS, desktop.received().get(0).getUniIndexEmu());
        assertEquals(keys(LdMessage.KeyEvent.LD_ESC), desktop.received().get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), desktop.received().get(1).getVirtualKeyEventReq().getKeyEventsList());
        // Task manager: Ctrl+Shift+Esc together.
        press(screen, ToolLayoutWinLand.TASK_MANAGER, 4);
        assertEquals(keys(LdMessage.KeyEvent.LD_CTRL, LdMessage.KeyEvent.LD_SHIFT, LdMessage.KeyEvent.LD_ESC),
                desktop.received().get(2).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), desktop.received().get(3).getVirtualKeyEventReq().getKeyEventsList());
    }

    /**
     * The panel's other items: "Play PC games" opens the PCs' game list, with the PC's games;
     * "Portrait" builds the PC's page again upright (its bar, panel and floating shortcut button),
     * streaming on; the portrait panel's "Landscape" turns it back. After each turn a tap at the
     * video's centre clicks the desktop's centre, though the stream came back before the view took its new size.
     */
    @Test
    public void playPcGamesOpensTheGameListAndPortraitTurnsThePage() throws Exception {
        desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        open(screen, ToolLayoutWinLand.PLAY_PC_GAME);
        LiveScreenStream.await(() -> shownText("Solitaire") != null);
        assertTrue("the PC's game shows in the list", shownText("Solitaire") != null);
        start.StartApp.find(screen, R.id.iv_close).performClick();

        open(screen, ToolLayoutWinLand.SCREEN_ORIENTATION_TOGGLE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        turn(screen, "port");   // the stream comes back before the device turns
        View page = screen.getWindow().getDecorView();
        assertTrue(page.getWidth() < page.getHeight());
        stream.media.MediaController media = app.core3.AppContext.getInstance().getSessionManager();
        assertSame(screen.streamRequest, media.streamManager.previewStream.request);   // the upright page streams
        tapCentreReachesPcCentre(screen);
        assertTrue(screen.virtualMenu instanceof VirtualMenuWinPort);
        assertTrue(screen.winToolLayout instanceof ToolLayoutWinPort);
        assertTrue("the floating shortcut button shows", start.StartApp.visible(screen.quickShortcutView.quickShortcutsBtn));
        LiveScreenStream.await(waited(1000));   // the floating views take their upright places
        start.StartApp.screenshot(screen, new java.io.File("target/pc-portrait.png"));
        open(screen, ToolLayoutWinLand.SCREEN_ORIENTATION_TOGGLE);   // now "Landscape"
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue(screen.virtualMenu instanceof VirtualMenuWinLand);
        turn(screen, "land");
        tapCentreReachesPcCentre(screen);
    }

    /** Once the turned page's stream plays, the device turns as the page asked, and its window with it. */
    private static void turn(PreviewActivity screen, String qualifiers) throws Exception {
        stream.media.MediaController media = app.core3.AppContext.getInstance().getSessionManager();
        LiveScreenStream.await(() -> screen.streamRequest != null && media.streamManager.previewStream != null
                && media.streamManager.previewStream.request == screen.streamRequest && screen.winKeyboard.renderer != null);
        RuntimeEnvironment.setQualifiers(qualifiers);
        View page = screen.getWindow().getDecorView();
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(page.getViewRootImpl())).callDispatchResized();
        LiveScreenStream.await(() -> page.getWidth() < page.getHeight() == qualifiers.equals("port"), 10_000);
    }

    /** A tap at the centre of the turned page's video is a click at the centre of the PC's desktop. */
    private void tapCentreReachesPcCentre(PreviewActivity screen) throws Exception {
        standin.tcp.GatewayStandIn.clearReceived();
        LiveScreenStream.tap(screen.videoContainer.getCurItemInfo().binding.videoView);
        LiveScreenStream.await(() -> desktop.received().size() >= 2, 5_000);
        assertTrue(desktop.received().toString(), desktop.received().size() >= 2);
        LdMessage.VirtualKeyEventReq click = desktop.received().get(0).getVirtualKeyEventReq();
        assertEquals(click.toString(), 0.5f, click.getPosX(), 0.02f);
        assertEquals(click.toString(), 0.5f, click.getPosY(), 0.02f);
    }

    /** The bar's "more" opens the Windows panel; the item is tapped; waits for the PC to get {@code count} messages. */
    private void press(PreviewActivity screen, int itemId, int count) throws Exception {
        open(screen, itemId);
        LiveScreenStream.await(() -> desktop.received().size() >= count);
        assertEquals(count, desktop.received().size());
    }

    /** The bar's "more" opens the Windows panel; the item is tapped. */
    private static void open(PreviewActivity screen, int itemId) throws Exception {
        touch(screen, start.StartApp.find(screen, R.id.btn_windows_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.winToolLayout.getVisibility());
        start.StartApp.screenshot(screen, new java.io.File("target/pc-tool-panel" + (screen.landscape ? "" : "-portrait") + ".png"));
        item(screen.winToolLayout, itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The eight 32-bit masks of a VirtualKeyEventReq with these keys down. */
    private static List<Integer> keys(LdMessage.KeyEvent... down) {
        Integer[] masks = {0, 0, 0, 0, 0, 0, 0, 0};
        for (LdMessage.KeyEvent key : down) masks[(key.getNumber() - 1) / 32] |= 1 << ((key.getNumber() - 1) % 32);
        return java.util.Arrays.asList(masks);
    }

    private static View item(ToolLayoutWinLand panel, int id) {
        for (int i = 0; i < panel.recyclerView.getChildCount(); i++) {
            View cell = panel.recyclerView.getChildAt(i);
            if (cell.getTag() instanceof BaseItem && ((BaseItem) cell.getTag()).id == id && start.StartApp.visible(cell)) return cell;
        }
        throw new AssertionError("no item " + id + " shows in the panel");
    }
}
