package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.http.ApiStandIn;

/**
 * RedeemFragment redeems a gift code once; a second try gets the service's refusal, and a
 * code of spaces only sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class RedeemJobTest extends MineScreens {

    @Test
    public void giftCodeIsRedeemedOnce() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000016");
        RedeemFragment screen = MineScreens.openFrom(me, me.getBinding().redeem);
        int sent = ApiStandIn.received("userRelat/cdkey").size();
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/redeem.png"));

        screen.getBinding().input.setText("   ");
        MineScreens.tap(screen.getBinding().confirm);
        assertEquals(sent, ApiStandIn.received("userRelat/cdkey").size());

        String success = RuntimeEnvironment.getApplication().getString(R.string.redeem_success);
        screen.getBinding().input.setText(" GIFT-DEMO-7 ");
        MineScreens.tap(screen.getBinding().confirm);
        MineScreens.settle(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        MineScreens.tap(screen.getBinding().confirm);
        MineScreens.settle(() -> !success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("this gift code has been used", ShadowToast.getTextOfLatestToast());
    }
}
