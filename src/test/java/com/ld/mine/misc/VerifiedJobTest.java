package com.ld.mine.misc;

import com.ld.mine.MineScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ld.mine.fragment.VerifiedFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;

/** The real-name form sends name and ID number to user/verifyIDcard; a pass marks the account verified and closes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class VerifiedJobTest {

    @BeforeClass
    public static void startStandIns() {
        ApiStandIn.start();
        GatewayStandIn.start();
    }

    @Test
    public void validIdMarksTheAccountVerified() throws Exception {
        VerifiedFragment screen = MineScreens.openFromAccount(MineScreens.meTab("13800000009"), 21);
        assertEquals(0, UserSession.getUserInfo().isrealname);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/verified.png"));

        screen.getBinding().nameInput.setText("Zhang San");
        screen.getBinding().cardId.setText("11010119900307123X");
        MineScreens.tap(screen.getBinding().confirmButton);
        MineScreens.settle(() -> UserSession.getUserInfo().isrealname == 1);
        assertEquals(1, UserSession.getUserInfo().isrealname);
        assertTrue(screen.requireActivity().isFinishing());
    }
}
