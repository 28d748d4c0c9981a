package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import account.UserSession;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * From the start (password sign-in): the demo account (no phone) binds a number on BindPhoneFragment with its
 * SMS code, then replaces it on ReplaceBindPhoneFragment (codes to the old and the new number); the
 * server keeps the new number for the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindPhoneJobTest extends MineScreens {

    private static Activity top() throws Exception {
        return StartApp.settle(ActivityUtils.getTopActivity());
    }

    private static void tap(int id) throws Exception {
        View view = StartApp.find(top(), id);
        assertNotNull("not on screen: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view);
        view.performClick();
        top();
    }

    /** Taps the account screen's row that shows this text (the row takes the tap, as a finger on it). */
    private static void tapRow(int textId) throws Exception {
        String text = RuntimeEnvironment.getApplication().getString(textId);
        MineScreens.settle(() -> row(text) != null);
        View row = row(text);
        assertNotNull("no row " + text, row);
        row.performClick();
        top();
    }

    private static View row(String text) {
        try {
            for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) {
                    View item = v;
                    while (item.getParent() instanceof View && !(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                        item = (View) item.getParent();
                    }
                    if (item.getParent() instanceof androidx.recyclerview.widget.RecyclerView && StartApp.visible(item)) return item;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static void type(int id, String text) throws Exception {
        EditText field = StartApp.find(top(), id);
        assertNotNull(field);
        field.setText(text);
    }

    @Test
    public void aNumberIsBoundThenReplacedAndTheServerKeepsTheNewOne() throws Exception {
        TabMineFragment me = MineScreens.meTab(start.FirstLaunchTest.signedIn());
        String uid = UserSession.getUserId();
        // The Me tab's account row opens the account screen.
        AccountManagerFragment account = MineScreens.openFrom(me, me.getBinding().loginLayout);
        tapRow(R.string.bind_phone);

        // A number too short to be one is refused before anything is sent.
        int sent = ApiStandIn.received("user/sendSmsCodeWithUid").size();
        type(R.id.phone_et, "12345");
        tap(R.id.bind_phone_btn);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_number_is_incorrect), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, ApiStandIn.received("user/sendSmsCodeWithUid").size());

        String first = "13900000007";
        type(R.id.phone_et, first);
        StartApp.screenshot(top(), new java.io.File("target/bind-phone.png"));
        tap(R.id.bind_phone_btn);
        // The minute's countdown over, its key sends a new code.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        tap(R.id.code);
        assertEquals(sent + 2, ApiStandIn.received("user/sendSmsCodeWithUid").size());
        Activity bind = top();
        type(R.id.msg_et, ApiStandIn.lastSmsCode(first));
        StartApp.screenshot(top(), new java.io.File("target/bind-phone-code.png"));
        tap(R.id.bind_msg_btn);
        assertEquals(first, UserSession.getUserInfo().phone);
        // The screen closed with the new countdown running: the system destroys it, and the next tick comes.
        assertTrue(bind.isFinishing());
        ActivityController<?> system = ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(bind), "controller");
        system.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Back (the device's back key) on the Me tab, the account screen, opened again, now offers to replace the number.
        account.requireActivity().onBackPressed();
        MineScreens.openFrom(me, me.getBinding().loginLayout);
        tapRow(R.string.change_phone);
        StartApp.screenshot(top(), new java.io.File("target/replace-phone.png"));
        tap(R.id.replace_phone_btn);
        type(R.id.verify_code, ApiStandIn.lastSmsCode(first));
        tap(R.id.msg_button);
        String second = "13900000077";
        type(R.id.new_phone, second);
        StartApp.screenshot(top(), new java.io.File("target/replace-phone-new.png"));
        tap(R.id.new_phone_button);
        type(R.id.verify_code, ApiStandIn.lastSmsCode(second));
        tap(R.id.msg_button);
        assertTrue(ApiStandIn.received("user/changePhone").size() > 0);
        assertTrue(!UserSession.isLoggedIn());

        // The server has the new number on the same account: signing in with it reaches that account.
        start.FirstLaunchTest.phoneLogin(top(), second);
        assertEquals(uid, UserSession.getUserId());
    }
}
