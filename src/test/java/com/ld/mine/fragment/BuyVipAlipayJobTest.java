package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.ld.mine.MineScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.http.ApiStandIn;

/**
 * Job 14: "pay now" on BuyVipFragment with Alipay creates the order, the unified order and the
 * signed Alipay order, hands it to the Alipay app, then polls pay/unified/query. The order stays
 * unpaid (and the polling goes on) until the test itself pays it at the stand-in. Alipay/WeChat is
 * the domestic build's path (the default).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class BuyVipAlipayJobTest extends MineScreens {
    private static final String PAID = "支付成功";

    @Test
    public void alipayOrderIsPolledUntilTheServerSaysItIsPaid() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000014");
        // The Me tab's "join" button opens the purchase screen.
        BuyVipFragment screen = MineScreens.openFrom(me, me.getBinding().gotoPay);
        await(() -> screen.selectedProduct != null);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/buy-vip.png"));

        MineScreens.tap(screen.getBinding().alipay);
        MineScreens.tap(screen.getBinding().payNow);
        await(() -> ApiStandIn.received("pay/unified/query").size() >= 2);
        Intent alipay = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals("alipays", alipay.getData().getScheme());
        assertEquals(1, ApiStandIn.received("pay/alipay/create").size());
        assertNotEquals(PAID, ShadowToast.getTextOfLatestToast());

        ApiStandIn.Received query = ApiStandIn.received("pay/unified/query").get(0);
        Matcher id = Pattern.compile("orderid\"?[=:]\"?(\\d+)").matcher(query.body + "&" + query.query);
        assertTrue(query.toString(), id.find());
        assertTrue(ApiStandIn.payOrder(id.group(1)));
        await(() -> PAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PAID, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.mainHandler.hasCallbacks(screen.checkPayRunnable));
    }

    private static void await(BooleanSupplier until) {
        MineScreens.settle(until);
        assertTrue("timed out", until.getAsBoolean());
    }
}
