package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import standin.http.ApiStandIn;

/**
 * CancelUserFragment deletes the account with the SMS code sent to its phone, then logs
 * out; with no code typed nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class CancelAccountJobTest extends MineScreens {

    @Test
    public void accountIsDeletedWithItsCode() throws Exception {
        String phone = "13800000011";
        TabMineFragment me = MineScreens.meTab(phone);
        String uid = UserSession.getUserId();
        // The account screen's "cancel account", its warning confirmed once the countdown ends.
        AccountManagerFragment account = MineScreens.openFrom(me, me.getBinding().loginLayout);
        MineScreens.tap(account.getBinding().cancelAccount);
        MineScreens.settle(() -> MineScreens.shown("我知道了") != null);
        start.StartApp.screenshot(account.requireActivity(), new java.io.File("target/cancel-account-warning.png"));
        MineScreens.clickText("我知道了");
        CancelUserFragment screen = (CancelUserFragment) ((com.ld.projectcore.base.LDFragmentActivity) app.homepage.HomeScreens.next(account.requireActivity())).getCurrentFragment();
        MineScreens.settle(() -> true);
        int sent = ApiStandIn.received("user/cancelAccount").size();
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/cancel-account.png"));

        MineScreens.tap(screen.getBinding().bindMsgBtn);
        assertEquals(sent, ApiStandIn.received("user/cancelAccount").size());

        MineScreens.tap(screen.getBinding().code);
        MineScreens.settle(() -> ApiStandIn.lastSmsCode(phone) != null);
        screen.getBinding().msgEt.setText(ApiStandIn.lastSmsCode(phone));
        MineScreens.tap(screen.getBinding().bindMsgBtn);
        MineScreens.settle(() -> !UserSession.isLoggedIn());
        assertFalse(UserSession.isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel_account_success), ShadowToast.getTextOfLatestToast());

        // The number now signs in to a new account.
        start.FirstLaunchTest.phoneLogin(start.StartApp.settle(com.blankj.utilcode.util.ActivityUtils.getTopActivity()), phone);
        assertFalse(uid.equals(UserSession.getUserId()));
    }
}
