package com.bralavan.connect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ld.projectcore.base.application.BaseApplication;
import com.obrinor.connect.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.http.ApiStandIn;
import start.FirstLaunchTest;
import start.StartApp;

/** From the start: password login with its empty-field and agreement checks, a wrong password, then the right one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordLoginJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static Activity tapped(Activity screen, int id) {
        View view = StartApp.find(screen, id);
        assertNotNull("not on screen: " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        return screen;
    }

    @Test
    public void emptyFieldsUncheckedTermsAndAWrongPasswordStopTheLoginAndTheRightOneSignsIn() throws Exception {
        Activity signIn = FirstLaunchTest.toSignIn();
        assertEquals(OverseaLoginActivity.class, signIn.getClass());
        Activity login = StartApp.settle(tapped(signIn, R.id.passwordLogin));
        assertEquals(OverseaPWLoginActivity.class, login.getClass());
        start.StartApp.screenshot(login, new java.io.File("target/password-login.png"));
        EditText accountField = StartApp.find(login, R.id.edit_account);
        EditText password = StartApp.find(login, R.id.edit_pwd);
        CheckBox terms = StartApp.find(login, R.id.check_box);
        int before = ApiStandIn.received("user/login").size();

        tapped(login, R.id.login);
        assertEquals(text(R.string.input_account), ShadowToast.getTextOfLatestToast());
        accountField.setText(ApiStandIn.DEMO_USER);
        tapped(login, R.id.login);
        assertEquals(text(R.string.input_password), ShadowToast.getTextOfLatestToast());
        password.setText(ApiStandIn.DEMO_PASSWORD);
        terms.setChecked(false);
        tapped(login, R.id.login);
        assertEquals(text(R.string.please_read_and_agree), ShadowToast.getTextOfLatestToast());
        StartApp.settle(login);
        assertEquals(before, ApiStandIn.received("user/login").size());

        // A wrong password is refused by the server: its message shows and the screen stays usable.
        password.setText("wrong-password");
        terms.setChecked(true);
        StartApp.settle(tapped(login, R.id.login));
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(before + 1, ApiStandIn.received("user/login").size());
        assertFalse(account.UserSession.isLoggedIn());

        password.setText(ApiStandIn.DEMO_PASSWORD);
        StartApp.settle(tapped(login, R.id.login));
        assertTrue(login.isFinishing());
        assertFalse(BaseApplication.getInstance().getUserInfo().token.isEmpty());
        assertEquals(ApiStandIn.DEMO_USER, BaseApplication.getInstance().getUserInfo().userName);
    }
}
