package com.ld.mine.activity;

import com.ld.mine.fragment.TabMineFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ld.mine.MineScreens;
import com.ld.mine.R;
import com.ld.mine.fragment.AccountManagerFragment;
import com.ld.projectcore.entity.BaseItem;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import account.UserSession;
import app.sdk.AccountApi;
import standin.http.ApiStandIn;

/**
 * On AccountManagerFragment, "change password" opens ChangePwdActivity; a confirmation that
 * differs is refused before anything is sent; the current password changes it, and the account
 * manager then signs the user out (the row is on the domestic build, the default). The server's
 * notice of a password changed elsewhere signs the user out too. Each test class runs in its own
 * JVM, so the demo account's new password stays here.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class ChangePasswordJobTest extends MineScreens {

    @Test
    public void currentPasswordChangesItAndSignsOut() throws Exception {
        TabMineFragment me = MineScreens.meTab(start.FirstLaunchTest.signedIn());
        AccountManagerFragment screen = MineScreens.openFrom(me, me.getBinding().loginLayout);
        int row = 0;
        while (((BaseItem) screen.adapter.getData().get(row)).id != 23) row++;
        int at = row;
        screen.recyclerView.scrollToPosition(at);
        MineScreens.settle(() -> screen.recyclerView.findViewHolderForAdapterPosition(at) != null);
        tap(screen.recyclerView.findViewHolderForAdapterPosition(at).itemView);
        ShadowActivity host = shadowOf(screen.requireActivity());
        ShadowActivity.IntentForResult opened = host.getNextStartedActivityForResult();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, opened.intent).setup().get();
        int sent = ApiStandIn.received("user/login").size();
        start.StartApp.screenshot(change, new java.io.File("target/change-password.png"));

        type(change, ApiStandIn.DEMO_PASSWORD, "new12345", "new54321");
        assertEquals(change.getString(R.string.inconsistent_new_password_input), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, ApiStandIn.received("user/login").size());

        type(change, ApiStandIn.DEMO_PASSWORD, "new12345", "new12345");
        MineScreens.settle(change::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        host.receiveResult(opened.intent, Activity.RESULT_OK, null);
        MineScreens.settle(() -> !UserSession.isLoggedIn());
        assertFalse(UserSession.isLoggedIn());

        assertFalse(passwordLogin(ApiStandIn.DEMO_PASSWORD).isOK());
        assertTrue(passwordLogin("new12345").isOK());
    }

    /**
     * The password changed elsewhere while the app is in the background: the server's notice (10007,
     * change type 3) signs the user out, and the playback stop that going to the background queued
     * for 5 s later does not run on the released streams.
     */
    @Test
    public void passwordChangedInTheBackgroundSignsOut() throws Exception {
        start.FirstLaunchTest.tab(start.FirstLaunchTest.signedIn("13800000031"), 0, com.ld.home.TabHomeFragment.class);
        for (Activity screen : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            new android.app.Instrumentation().callActivityOnStop(screen);   // the home key: every screen stops
        }
        assertFalse(com.blankj.utilcode.util.AppUtils.isAppForeground());
        standin.tcp.GatewayStandIn.pushJsonTo(null, 10007, "{\"changeType\":3,\"uid\":\"" + UserSession.getUserId() + "\"}");
        MineScreens.settle(() -> !UserSession.isLoggedIn());
        assertFalse(UserSession.isLoggedIn());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static void type(ChangePwdActivity screen, String old, String fresh, String again) {
        screen.getBinding().oldPwdEt.setText(old);
        screen.getBinding().newPwdEt.setText(fresh);
        screen.getBinding().newPwdConfirmEt.setText(again);
        tap(screen.getBinding().modifyBtn);
    }

    private static LoginInfo login(String password) {
        LoginInfo info = new LoginInfo();
        info.loginmode = LoginInfo.MODE_USERNAME;
        info.username = ApiStandIn.DEMO_USER;
        info.password = password;
        return info;
    }

    /** The account service's answer to a password sign-in (the app's own login call). */
    private static LoginResultInfo passwordLogin(String password) {
        AtomicReference<LoginResultInfo> result = new AtomicReference<>();
        AccountApi.getInstance(RuntimeEnvironment.getApplication()).login(login(password), null,
                (r, t) -> result.set(r == null ? new LoginResultInfo() : r));
        MineScreens.settle(() -> result.get() != null);
        return result.get();
    }
}
