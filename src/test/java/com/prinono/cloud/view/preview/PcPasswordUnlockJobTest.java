package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.homepage.HomeDevicesJobTest;
import standin.tcp.GatewayStandIn;
import start.StartApp;

/**
 * Job 47: unlocking the locked PC with its password, through InPutPcPassWordDialog as the code
 * offers it (nothing in the app opens it yet: the PC menu's unlock item, PreviewMenuView 31, is
 * not on the live screen). The typed password goes to the PC as UnlockComputerReq over TCP. The PC
 * refuses it: the app has no unlock key from the server (AppConfig oneKeyUnlockKey), so the
 * password goes out empty and the PC stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PcPasswordUnlockJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void typedPasswordReachesThePcAndARefusalAsksAgain() throws Exception {
        HomeDevicesJobTest.signIn();
        GatewayStandIn.pc().lockScreen();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        InPutPcPassWordDialog.show(screen, "1000001", Player.PLAYER_INDEX_WINDOWS, false);
        HomeDevicesJobTest.settle(() -> StartApp.find(screen, R.id.et_input) != null);
        ((EditText) StartApp.find(screen, R.id.et_input)).setText(" demo1234 ");
        StartApp.find(screen, R.id.tv_confirm).performClick();
        HomeDevicesJobTest.settle(() -> unlockSent() != null);

        LdMessage.Msg unlock = unlockSent();
        assertTrue(unlock.getUnlockComputerReq().getUsePwd());
        assertTrue(unlock.getUnlockComputerReq().getRetry());
        assertEquals("1000001", unlock.getUnlockComputerReq().getDeviceId());
        assertTrue(GatewayStandIn.pc().locked);
    }

    private static LdMessage.Msg unlockSent() {
        List<LdMessage.Msg> sent = GatewayStandIn.received(Player.PLAYER_INDEX_WINDOWS);
        return sent.stream().filter(m -> m.getType() == LdMessage.Msg.Type.UnlockComputerReq).findFirst().orElse(null);
    }
}
