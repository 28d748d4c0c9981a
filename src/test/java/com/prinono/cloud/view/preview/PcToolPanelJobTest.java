package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import control.keyboard.LiveScreenStream;

/**
 * Jobs 46 and 45: the live screen of the user's PC desktop, opened as a tap on the PC opens it.
 * The Windows tool panel that the virtual bar's "more" opens: Esc and the task manager reach the
 * PC as key presses over the control data stream; the bar's keyboard button opens the Windows
 * keyboard, whose keys reach it the same way.
 */
@RunWith(RobolectricTestRunner.class)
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
        PreviewActivity screen = desktop.screen;
        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_windows_keyboard));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.inputKeyLayout.getVisibility());
        // The "q" key of the Windows keyboard (its tag is the key's code): pressed, then released.
        View q = null;
        for (View key : keys(screen.inputKeyLayout, new ArrayList<>())) {
            if ("q".contentEquals(((TextView) key).getText())) q = key;
        }
        q.performClick();
        LiveScreenStream.await(() -> desktop.received().size() >= 2);
        assertEquals(2, desktop.received().size());
        assertEquals(keys(LdMessage.KeyEvent.forNumber(Integer.parseInt(q.getTag().toString()))),
                desktop.received().get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), desktop.received().get(1).getVirtualKeyEventReq().getKeyEventsList());
    }

    /** The shown keys of the keyboard: clickable views tagged with a key code. */
    private static List<View> keys(View v, List<View> out) {
        if (v.isShown() && v.hasOnClickListeners() && v instanceof TextView && v.getTag() != null && v.getTag().toString().matches("\\d+")) {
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

    /** The bar's "more" opens the Windows panel; the item is tapped; waits for the PC to get {@code count} messages. */
    private void press(PreviewActivity screen, int itemId, int count) throws Exception {
        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_windows_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.winToolLayout.getVisibility());
        item(screen.winToolLayout, itemId).performClick();
        LiveScreenStream.await(() -> desktop.received().size() >= count);
        assertEquals(count, desktop.received().size());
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
            if (cell.getTag() instanceof BaseItem && ((BaseItem) cell.getTag()).id == id) return cell;
        }
        throw new AssertionError("no item " + id + " in the panel");
    }
}
