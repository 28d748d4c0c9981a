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



/**
 * BenefitsFragment redeems a promo code; using it again brings the service's refusal
 * (code 374) up in a dialog, not a toast.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class PromoCodeJobTest extends MineScreens {

    @Test
    public void promoCodeWorksOncePerAccount() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000017");
        // The Me tab's "join" button, then the purchase screen's benefits badge by its title.
        BuyVipFragment buy = MineScreens.openFrom(me, me.getBinding().gotoPay);
        BenefitsFragment screen = MineScreens.openFrom(buy, buy.getBinding().header.titleBenefits);

        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/benefits.png"));
        String success = RuntimeEnvironment.getApplication().getString(R.string.redeem_success);
        screen.getBinding().input.setText("WELCOME7");
        MineScreens.tap(screen.getBinding().confirm);
        MineScreens.settle(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        MineScreens.tap(screen.getBinding().confirm);
        MineScreens.settle(() -> screen.popupView != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        MineScreens.settle(() -> MineScreens.shown("you have already used this promo code") != null);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/promo-used.png"));
        MineScreens.clickText("you have already used this promo code");
        MineScreens.clickText(RuntimeEnvironment.getApplication().getString(R.string.sure));
    }
}
