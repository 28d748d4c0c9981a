package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
 * A new user name is sent by ModifyUserNameFragment's button and kept on the account; a name
 * that starts with a space is refused on the screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class ModifyUserNameJobTest extends MineScreens {

    @Test
    public void newNameIsSetOnTheAccount() throws Exception {
        ModifyUserNameFragment screen = MineScreens.openFromAccount(MineScreens.meTab("13800000005"), 20);   // the nickname row
        int sent = ApiStandIn.received("user/bindUsername").size();
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/nickname.png"));

        screen.getBinding().nickNameEt.setText(" walker");
        tap(screen.getBinding().modifyBtn);
        assertEquals(sent, ApiStandIn.received("user/bindUsername").size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.code_2118), ShadowToast.getTextOfLatestToast());

        screen.getBinding().nickNameEt.setText("walker5");
        tap(screen.getBinding().modifyBtn);
        MineScreens.settle(() -> screen.requireActivity().isFinishing());
        assertTrue(screen.requireActivity().isFinishing());
        assertEquals("walker5", UserSession.getUserName());
    }
}
