package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import control.keyboard.LiveScreenStream;
import device.DeviceSelectListener;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * On the PC live screen: locked with the gesture menu's Win+L, the PC is unlocked by a
 * double tap on the menu strip's top (PreviewMenuView's item 31): the PC refuses the one-tap
 * unlock and InPutPcPassWordDialog asks for the password. The typed password goes to the PC sealed
 * with the unlock key of the server's config; a wrong one is refused and the dialog asks again
 * with its retry title, the right one unlocks the PC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")   // the PC's live screen asks for landscape
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class PcPasswordUnlockJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneUnlocksThePc() throws Exception {
        LiveScreenStream desktop = new LiveScreenStream(Player.PLAYER_INDEX_WINDOWS);
        desktop.closeGuide();   // the first landscape open's two-finger lesson
        PreviewActivity screen = desktop.screen;
        HomeDevicesJobTest.settle(() -> !AppConfig.configInfo.oneKeyUnlockKey.isEmpty());
        List<String> heard = new CopyOnWriteArrayList<>();
        Object self = new Object(); // answers hashCode, equals and toString for the listener
        AppContext.getInstance().getDeviceManager().addListener((DeviceSelectListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceSelectListener.class}, (p, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) return m.invoke(self, a);
                    heard.add(m.getName());
                    return null;
                }));
        // The gesture menu's "Lock PC" presses Win+L on the PC: it locks.
        PcToolPanelJobTest.swipe(screen, 0.9f);
        PcToolPanelJobTest.tap(screen.getString(R.string.edit_shortcut_pc_lock));
        LiveScreenStream.await(() -> GatewayStandIn.pc().locked);
        assertTrue(GatewayStandIn.pc().locked);

        // A double tap on the strip's top unlocks: the PC knows no password, the dialog asks for it.
        PcToolPanelJobTest.doubleTap(screen, 0.1f);
        LiveScreenStream.await(() -> shown(screen, R.id.tv_title_normal));
        assertTrue("the password is asked for", shown(screen, R.id.tv_title_normal));
        StartApp.screenshot(screen, new java.io.File("target/pc-password.png"));

        submit(screen, "guess");
        LiveScreenStream.await(() -> shown(screen, R.id.tv_title_retry));
        assertTrue("the refusal asks again", shown(screen, R.id.tv_title_retry));
        assertTrue(GatewayStandIn.pc().locked);

        submit(screen, " demo1234 ");
        // DeviceController hands the PC's DisplayUnLockNotify to its listeners as onDeviceConnecting
        LiveScreenStream.await(() -> heard.contains("onDeviceConnecting") && StartApp.find(screen, R.id.et_input) == null);
        assertFalse(GatewayStandIn.pc().locked);
        assertTrue(heard.toString(), heard.contains("onDeviceConnecting"));
        assertNull("no dialog asks again", StartApp.find(screen, R.id.et_input));
        desktop.close();
    }

    private static boolean shown(Activity screen, int id) {
        return StartApp.find(screen, id) != null;
    }

    private static void submit(Activity screen, String password) {
        ((EditText) StartApp.find(screen, R.id.et_input)).setText(password);
        StartApp.find(screen, R.id.tv_confirm).performClick();
    }
}
