package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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
 * Job 7: BindPhoneFragment sends an SMS code to the new number, then binds it with that code; a
 * number too short to be one is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest extends MineScreens {

    @Test
    public void newNumberIsBoundWithItsCode() {
        MineScreens.signIn("13800000007");
        BindPhoneFragment screen = MineScreens.open(BindPhoneFragment.class, null);
        int sent = ApiStandIn.received("user/sendSmsCodeWithUid").size();

        screen.getBinding().phoneEt.setText("12345");
        screen.getBinding().bindPhoneBtn.performClick();
        assertEquals(sent, ApiStandIn.received("user/sendSmsCodeWithUid").size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_number_is_incorrect), ShadowToast.getTextOfLatestToast());

        String number = "13900000007";
        screen.getBinding().phoneEt.setText(number);
        screen.getBinding().bindPhoneBtn.performClick();
        MineScreens.settle(() -> ApiStandIn.lastSmsCode(number) != null && screen.getBinding().msg.isShown());
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.getBinding().msg.isShown());

        screen.getBinding().msgEt.setText(ApiStandIn.lastSmsCode(number));
        screen.getBinding().bindMsgBtn.performClick();
        MineScreens.settle(() -> screen.requireActivity().isFinishing());
        assertTrue(screen.requireActivity().isFinishing());
        assertEquals(number, UserSession.getUserInfo().phone);
    }
}
