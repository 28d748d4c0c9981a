package com.bralavan.connect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ld.projectcore.base.application.BaseApplication;
import com.obrinor.connect.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.http.ApiStandIn;
import start.StartApp;

/** Job 3: password login on OverseaPWLoginActivity, with its empty-field and agreement checks, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void emptyFieldsAndUncheckedTermsStopTheLoginAndTheDemoAccountSignsIn() throws Exception {
        StartApp.installSigned(RuntimeEnvironment.getApplication());
        BaseApplication.getInstance().onAgree();
        Activity login = Robolectric.buildActivity(OverseaPWLoginActivity.class, new Intent()).setup().get();
        EditText account = login.findViewById(R.id.edit_account);
        EditText password = login.findViewById(R.id.edit_pwd);
        CheckBox terms = login.findViewById(R.id.check_box);
        int before = ApiStandIn.received("user/login").size();

        login.findViewById(R.id.login).performClick();
        assertEquals(text(R.string.input_account), ShadowToast.getTextOfLatestToast());
        account.setText(ApiStandIn.DEMO_USER);
        login.findViewById(R.id.login).performClick();
        assertEquals(text(R.string.input_password), ShadowToast.getTextOfLatestToast());
        password.setText(ApiStandIn.DEMO_PASSWORD);
        terms.setChecked(false);
        login.findViewById(R.id.login).performClick();
        assertEquals(text(R.string.please_read_and_agree), ShadowToast.getTextOfLatestToast());
        StartApp.settle(login);
        assertEquals(before, ApiStandIn.received("user/login").size());

        // A wrong password is refused by the server: the screen stays with what was typed.
        password.setText("wrong-password");
        terms.setChecked(true);
        login.findViewById(R.id.login).performClick();
        StartApp.settle(login);
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().getUserInfo() != null
                && ApiStandIn.DEMO_USER.equals(BaseApplication.getInstance().getUserInfo().userName));

        password.setText(ApiStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.login).performClick();
        StartApp.settle(login);
        assertTrue(login.isFinishing());
        assertFalse(BaseApplication.getInstance().getUserInfo().token.isEmpty());
    }
}
