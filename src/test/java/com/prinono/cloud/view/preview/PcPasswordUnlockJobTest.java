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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import device.DeviceSelectListener;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * Job 47: the locked PC unlocked with its password through InPutPcPassWordDialog, opened as its
 * show() offers (nothing on the live screen opens it yet: PreviewMenuView's item 31 is not there).
 * The typed password goes to the PC sealed with the unlock key of the server's config; a wrong one
 * is refused and the dialog asks again with its retry title, the right one unlocks the PC.
 */
@RunWith(RobolectricTestRunner.class)
public class PcPasswordUnlockJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneUnlocksThePc() throws Exception {
        HomeDevicesJobTest.signIn();
        HomeDevicesJobTest.settle(() -> !AppConfig.configInfo.oneKeyUnlockKey.isEmpty());
        List<String> heard = new CopyOnWriteArrayList<>();
        Object self = new Object(); // answers hashCode, equals and toString for the listener
        AppContext.getInstance().getDeviceManager().addListener((DeviceSelectListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceSelectListener.class}, (p, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) return m.invoke(self, a);
                    heard.add(m.getName());
                    return null;
                }));
        GatewayStandIn.pc().lockScreen();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        InPutPcPassWordDialog.show(screen, PcClientStandIn.PC_SOURCE_ID, Player.PLAYER_INDEX_WINDOWS, false);
        HomeDevicesJobTest.settle(() -> shown(screen, R.id.tv_title_normal));

        submit(screen, "guess");
        HomeDevicesJobTest.settle(() -> shown(screen, R.id.tv_title_retry));
        assertTrue("the refusal asks again", shown(screen, R.id.tv_title_retry));
        assertTrue(GatewayStandIn.pc().locked);

        submit(screen, " demo1234 ");
        // DeviceController hands the PC's DisplayUnLockNotify to its listeners as onDeviceConnecting
        HomeDevicesJobTest.settle(() -> heard.contains("onDeviceConnecting") && StartApp.find(screen, R.id.et_input) == null);
        assertFalse(GatewayStandIn.pc().locked);
        assertTrue(heard.toString(), heard.contains("onDeviceConnecting"));
        assertNull("no dialog asks again", StartApp.find(screen, R.id.et_input));
    }

    private static boolean shown(Activity screen, int id) {
        return StartApp.find(screen, id) != null;
    }

    private static void submit(Activity screen, String password) {
        ((EditText) StartApp.find(screen, R.id.et_input)).setText(password);
        StartApp.find(screen, R.id.tv_confirm).performClick();
    }
}
