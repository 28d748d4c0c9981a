package com.ld.mine.misc;

import com.ld.mine.fragment.TabMineFragment;
import com.ld.mine.MineScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ld.mine.fragment.SettingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/** The settings screen shows the account's push switch; turning it off is saved by the API and kept. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class SettingJobTest {

    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void pushSwitchOffIsSaved() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000012");
        SettingFragment screen = MineScreens.openFrom(me, me.getBinding().setting.getRoot());
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/setting.png"));
        assertTrue(screen.getBinding().pushSwitch.isChecked());

        MineScreens.tap(screen.getBinding().pushSwitch);
        MineScreens.settle(() -> UserSession.getUserInfo().pushswitch == 0);
        assertEquals(0, UserSession.getUserInfo().pushswitch);
        assertFalse(screen.getBinding().pushSwitch.isChecked());
    }
}
