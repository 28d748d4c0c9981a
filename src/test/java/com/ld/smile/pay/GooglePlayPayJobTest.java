package com.ld.smile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bralavan.connect.main.MainScreen;
import com.ld.mine.fragment.TabMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserSession;
import app.core3.AppContext;
import app.core.EnvState;
import play.PlayBillingService;
import standin.http.ApiStandIn;
import start.PlayStore;
import start.StartApp;

/**
 * On the overseas build: Me -> Become a member -> a card -> Pay now creates the order and the
 * unified order, then buys the card's Google product through the billing library from Play (the
 * host's Play billing stand-in). The purchase waits unpaid on Play's screen and gives no VIP time;
 * once the test pays it there, the app's notify (checkOrder) reaches the server, which finds the
 * token paid and adds the VIP time the app shows after the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class GooglePlayPayJobTest extends MainScreen {

    @Test
    public void cardPaidOnPlayIsCheckedAndGivesVipTime() throws Exception {
        EnvState.setEnvCode(EnvState.ENV_501);
        PlayStore.install(RuntimeEnvironment.getApplication());
        TabMineFragment me = meTab("13800000013");
        assertFalse(UserSession.isVip());
        StartApp.<View>find(me.requireActivity(), com.ld.mine.R.id.goto_pay).performClick();
        Activity buy = StartApp.settle(me.requireActivity());
        ViewGroup cards = StartApp.find(buy, com.ld.mine.R.id.recyclerViewGood);
        StartApp.screenshot(buy, new java.io.File("target/global-buy-vip.png"));
        // Play holds no earlier purchase of this account: the screen opens with no failure message.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(buy.getString(com.ld.mine.R.string.pay_fail_with_args, "9090")));
        View card = cards.getChildAt(1); // the second card, vip_quarter
        assertTrue(StartApp.visible(card));
        card.performClick();
        StartApp.<View>find(buy, com.ld.mine.R.id.payNow).performClick();

        // Play's purchase screen shows and waits: nothing is paid, the server gives no time.
        Activity play = StartApp.settle(buy);
        assertTrue(StartApp.describe(play), play instanceof PlayBillingService.PurchaseScreen);
        assertEquals(1, ApiStandIn.received("userVip/createVipOrder").size());
        assertEquals(1, ApiStandIn.received("pay/unified/newCreate").size());
        assertTrue(ApiStandIn.received("pay/googlePay/notify").isEmpty());
        assertFalse(UserSession.isVip());

        assertTrue(PlayBillingService.pay("vip_quarter"));
        StartApp.settle(play);
        PlayStore.returnResults();
        StartApp.settle(buy);
        ApiStandIn.Received notify = ApiStandIn.received("pay/googlePay/notify").get(0);
        assertTrue(notify.toString(), notify.body.contains("token-vip_quarter"));
        StartApp.screenshot(buy, new java.io.File("target/global-buy-paid.png"));

        // The server paid the order: the account, reloaded as the Me tab reloads it when the purchase screen closes, has three months' VIP.
        java.util.concurrent.atomic.AtomicBoolean reloaded = new java.util.concurrent.atomic.AtomicBoolean();
        AppContext.getInstance().getAccountManager().fetchUserInfo(user -> reloaded.set(true));
        settle(reloaded::get);
        assertTrue(UserSession.isVip());
        assertTrue(UserSession.getUserInfo().cutofftime - UserSession.getUserInfo().nowtime > 89 * 86400L);
    }
}
