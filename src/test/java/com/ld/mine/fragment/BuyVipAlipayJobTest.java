package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.ld.mine.MineScreens;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.view.dialog.DialogHelper.VipDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.http.ApiStandIn;

/**
 * On BuyVipFragment, "pay now" with Alipay creates the order, the unified order and the
 * signed Alipay order, hands it to the Alipay app, then polls pay/unified/query. The order stays
 * unpaid (and the polling goes on) until the test itself pays it at the stand-in. Alipay/WeChat is
 * the domestic build's path (the default). The account drew the start offer's coupon and buys 3 months
 * twice; each refresh after a payment picks the 1-month card, which counts that coupon once.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class BuyVipAlipayJobTest extends MineScreens {
    private static final String PAID = "支付成功";
    private static final Pattern ORDER_ID = Pattern.compile("order(?:id|no)\"?[=:]\"?(\\d+)");

    @Test
    public void alipayOrderIsPolledUntilTheServerSaysItIsPaid() throws Exception {
        // A new account draws the 2 yuan coupon from the start's 10 s offer.
        android.app.Activity main = start.FirstLaunchTest.signedIn("13800000014");
        await(() -> shows(VipDialogHelper.vipActToGetCouponDialog));
        MineScreens.tap(VipDialogHelper.vipActToGetCouponDialog.findViewById(com.ld.playstream.R.id.apply));
        await(() -> shows(VipDialogHelper.vipActCouponDialog2));
        int coupon = AppConfig.getCouponVipEventInfo().usercoupon.usercouponid;
        TabMineFragment me = MineScreens.meTab(main);
        // The Me tab's "join" button opens the purchase screen.
        BuyVipFragment screen = MineScreens.openFrom(me, me.getBinding().gotoPay);
        await(() -> screen.selectedProduct != null);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/buy-vip.png"));

        MineScreens.tap(screen.getBinding().alipay);
        buyThreeMonths(screen);
        await(() -> ApiStandIn.received("pay/unified/query").size() >= 2);
        Intent alipay = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals("alipays", alipay.getData().getScheme());
        assertEquals(1, ApiStandIn.received("pay/alipay/create").size());
        assertNotEquals(PAID, ShadowToast.getTextOfLatestToast());

        ApiStandIn.Received query = ApiStandIn.received("pay/unified/query").get(0);
        Matcher id = ORDER_ID.matcher(query.body + "&" + query.query);
        assertTrue(query.toString(), id.find());
        assertTrue(ApiStandIn.payOrder(id.group(1)));
        await(() -> PAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PAID, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.mainHandler.hasCallbacks(screen.checkPayRunnable));
        oneMonthCardCountsTheCouponOnce(screen, coupon);

        // A second 3-month purchase; the page refreshes again.
        ShadowToast.reset();
        int created = ApiStandIn.received("pay/alipay/create").size();
        buyThreeMonths(screen);
        await(() -> ApiStandIn.received("pay/alipay/create").size() > created);
        query = ApiStandIn.received("pay/alipay/create").get(created);
        id = ORDER_ID.matcher(query.body + "&" + query.query);
        assertTrue(id.find() && ApiStandIn.payOrder(id.group(1)));
        await(() -> PAID.equals(ShadowToast.getTextOfLatestToast()));
        oneMonthCardCountsTheCouponOnce(screen, coupon);
    }

    /** The refresh after a payment picks the 1-month card: the drawn coupon's 2 yuan counts once, and so does its id in the order. */
    private static void oneMonthCardCountsTheCouponOnce(BuyVipFragment screen, int coupon) {
        await(() -> screen.selectedProduct.productid == 1 && screen.getBinding().backPrice.getText().toString().startsWith("已优惠"));
        assertEquals("已优惠2元", screen.getBinding().backPrice.getText().toString());
        assertEquals("确认协议并支付￥8", screen.getBinding().payNow.getText().toString());
        int created = ApiStandIn.received("pay/alipay/create").size();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // pay now takes one tap a second
        MineScreens.tap(screen.getBinding().payNow);   // its order goes on to Alipay, where it stays unpaid
        await(() -> ApiStandIn.received("pay/alipay/create").size() > created);
        List<ApiStandIn.Received> orders = ApiStandIn.received("userVip/createCouponVipOrder");
        String order = orders.get(orders.size() - 1).body;
        assertTrue(order, order.contains("\"couponids\":[" + coupon + "]"));
    }

    /** Taps the 3-month card, then pay now. */
    private static void buyThreeMonths(BuyVipFragment screen) {
        androidx.recyclerview.widget.RecyclerView cards = screen.getBinding().productRecyclerView;
        await(() -> cards.findViewHolderForAdapterPosition(1) != null);
        MineScreens.tap(cards.findViewHolderForAdapterPosition(1).itemView);
        await(() -> screen.selectedProduct.productid == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // pay now takes one tap a second
        MineScreens.tap(screen.getBinding().payNow);
    }

    private static boolean shows(com.lxj.xpopup.core.BasePopupView popup) {
        return popup != null && popup.isShow();
    }

    private static void await(BooleanSupplier until) {
        MineScreens.settle(until);
        assertTrue("timed out", until.getAsBoolean());
    }
}
