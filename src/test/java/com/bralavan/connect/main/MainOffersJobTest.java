package com.bralavan.connect.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.ld.mine.fragment.BuyVipFragment;
import com.ld.projectcore.base.LDFragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.view.dialog.DialogHelper.VipDialogHelper;
import com.prinono.cloud.view.dialog.DialogVipActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.core.EnvState;
import standin.http.ApiStandIn;
import start.StartApp;

/**
 * On the domestic build (where the coupon checks run) a new non-VIP account on the main screen
 * is offered free time by ad (5 s check) and the new-user coupon offer (10 s check, +2 s); taking
 * it shows the drawn coupon, and the next start warns that this one-hour coupon expires soon.
 * The looper clock runs the checks (settle moves it; the home tab's render loops move it too).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MainOffersJobTest extends MainScreen {

    @Test
    public void timedChecksOfferFreeTimeAndCouponThenWarnOfItsExpiry() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        MainActivity main = start.FirstLaunchTest.signedIn("13800000018");
        settle(() -> shows(VipDialogHelper.notMuchTimeLeftVideoAdDialog));
        assertTrue(shows(VipDialogHelper.notMuchTimeLeftVideoAdDialog));
        try { start.StartApp.screenshot(main, new java.io.File("target/offer-free-time.png")); } catch (Exception e) { throw new AssertionError(e); }
        tap(VipDialogHelper.notMuchTimeLeftVideoAdDialog.findViewById(com.ld.playstream.R.id.close));
        settle(() -> !shows(VipDialogHelper.notMuchTimeLeftVideoAdDialog));

        settle(() -> shows(VipDialogHelper.vipActToGetCouponDialog));
        assertTrue(shows(VipDialogHelper.vipActToGetCouponDialog));
        assertEquals(1, ApiStandIn.received("userVip/getSpecificPayInfo2").size());
        assertEquals(1, ApiStandIn.received("userVip/getUsableCouponList").size());
        tap(VipDialogHelper.vipActToGetCouponDialog.findViewById(com.ld.playstream.R.id.apply));
        settle(() -> shows(VipDialogHelper.vipActCouponDialog2));
        assertTrue(shows(VipDialogHelper.vipActCouponDialog2));
        try { start.StartApp.screenshot(main, new java.io.File("target/offer-coupon.png")); } catch (Exception e) { throw new AssertionError(e); }
        assertEquals("the drawn coupon's 200 fen", "￥2", VipDialogHelper.vipActCouponDialog2.binding.value.getText().toString());
        int coupon = AppConfig.getCouponVipEventInfo().usercoupon.usercouponid;
        // Use now opens the purchase page, where the coupon's row counts down under the picked card.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }   // the screens started before the tap
        tap(VipDialogHelper.vipActCouponDialog2.findViewById(com.ld.playstream.R.id.apply));
        settle(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        BuyVipFragment buy = (BuyVipFragment) ((LDFragmentActivity) app.homepage.HomeScreens.next(main)).getCurrentFragment();
        settle(() -> buy.getBinding().couponContainer.getChildCount() > 0);
        try { StartApp.screenshot(buy.requireActivity(), new java.io.File("target/offer-coupon-buy.png")); } catch (Exception e) { throw new AssertionError(e); }
        main.finish();

        StartApp.settle(StartApp.launch());   // the next start, from the launcher
        settle(() -> VipDialogHelper.expiredCouponIds.contains(coupon));
        assertTrue(VipDialogHelper.expiredCouponIds.contains(coupon));
        try { start.StartApp.screenshot(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new java.io.File("target/offer-expiry.png")); } catch (Exception e) { throw new AssertionError(e); }
    }

    /** The VIP activity's offer shows 2 s after the start; its banner opens the purchase page for the offer. */
    @Test
    public void vipActivityOfferOpensThePurchasePage() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        // The helper keeps its popup in a static, which outlives an earlier test's screen in this JVM.
        VipDialogHelper.vipActDialog = null;
        MainActivity main = start.FirstLaunchTest.signedIn("13800000118");
        settle(() -> shows(VipDialogHelper.vipActDialog));
        DialogVipActView offer = VipDialogHelper.vipActDialog;
        assertTrue(shows(offer));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // its show animation
        assertTrue(StartApp.visible(offer.container) && StartApp.visible(offer.closeView));
        try { StartApp.screenshot(main, new java.io.File("target/offer-vip-act.png")); } catch (Exception e) { throw new AssertionError(e); }
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }   // the screens started before the tap
        tap(offer.container);
        settle(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Fragment screen = ((LDFragmentActivity) app.homepage.HomeScreens.next(main)).getCurrentFragment();
        assertTrue(String.valueOf(screen), screen instanceof BuyVipFragment);
        assertEquals("the offer's activity id", AppConfig.getVipEventInfo().aid, screen.requireArguments().getInt("eventId"));
    }

    /** The event game's offer shows after the 15 s check ("Download now", Close); a tap on it opens the game's download. */
    @Test
    public void eventGameOfferOpensTheGameDownload() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_201);
        VipDialogHelper.vipGameActDialog = null;   // a static, as vipActDialog
        start.FirstLaunchTest.signedIn("13800000218");
        settle(() -> shows(VipDialogHelper.vipGameActDialog));
        BasePopupView offer = VipDialogHelper.vipGameActDialog;
        assertTrue(shows(offer));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // its show animation
        android.widget.TextView button = offer.findViewById(com.ld.playstream.R.id.button);
        assertTrue(StartApp.visible(button) && StartApp.visible(offer.findViewById(com.ld.playstream.R.id.close)));
        assertEquals("Download now", button.getText().toString());
        // The main screen it shows over, and what that screen starts through: an earlier test's main
        // screen in this JVM may still run its checks and host it, with that test's instrumentation.
        android.app.Activity host = (android.app.Activity) offer.getContext();
        Object started = shadowOf((android.app.Instrumentation) ReflectionHelpers.getField(host, "mInstrumentation"));
        StartApp.screenshot(host, new java.io.File("target/offer-event-game.png"));
        while (ReflectionHelpers.callInstanceMethod(started, "getNextStartedActivity") != null) {
        }   // the screens started before the tap
        tap(offer.findViewById(com.ld.playstream.R.id.container));
        android.content.Intent download = ReflectionHelpers.callInstanceMethod(started, "getNextStartedActivity");
        assertEquals(android.content.Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/res/game/demo.apk"));
        settle(() -> !shows(offer));
        assertTrue(!shows(offer));
    }

    private static boolean shows(BasePopupView popup) {
        ShadowLooper.idleMainLooper();
        return popup != null && popup.isShow();
    }
}
