package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserSession;

/**
 * On AccountManagerFragment, "log out" asks first; confirming ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class LogoutJobTest extends MineScreens {

    @Test
    public void confirmedLogoutEndsTheSession() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000010");
        AccountManagerFragment screen = MineScreens.openFrom(me, me.getBinding().loginLayout);
        assertTrue(UserSession.isLoggedIn());

        MineScreens.tap(screen.getBinding().exitLogin);
        MineScreens.settle(() -> true);
        assertTrue(UserSession.isLoggedIn());
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/logout.png"));
        MineScreens.clickText(RuntimeEnvironment.getApplication().getString(R.string.sure));
        MineScreens.settle(() -> !UserSession.isLoggedIn());
        assertFalse(UserSession.isLoggedIn());
    }
}
