package com.ld.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavan.connect.pay.PayProvider;
import com.ld.mine.MineScreens;
import com.ld.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import api.CloudApiClient;
import standin.http.ApiStandIn;

/**
 * BuyVipRecordFragment shows "no purchase record" for an account that paid nothing; once
 * orders of it are paid, refreshing lists each with its product and amount in its own currency.
 * Unpaid orders are not purchases.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class BuyVipRecordJobTest extends MineScreens {

    @Test
    public void paidOrdersAreListedAndUnpaidOnesAreNot() throws Exception {
        TabMineFragment me = MineScreens.meTab("13800000015");
        CloudApiClient.getInstance().createCouponOrder(1, "vip_month", null, Collections.emptyList(), false).blockingFirst();
        // Not a member yet: the Me tab's "join" button, then the purchase screen's "purchase record".
        BuyVipFragment buy = MineScreens.openFrom(me, me.getBinding().gotoPay);
        BuyVipRecordFragment screen = MineScreens.openFrom(buy, buy.getBinding().header.rightText);
        // The empty state shows before the list loads; its message comes with the answer.
        MineScreens.settle(() -> screen.getBinding().errorDescText.length() > 0);
        assertEquals(screen.getString(R.string.no_buy_record), screen.getBinding().errorDescText.getText().toString());

        long paid = CloudApiClient.getInstance().createCouponOrder(3, "vip_year", PayProvider.GOOGLE_PAY, Collections.emptyList(), false).blockingFirst().data.orderno;
        assertTrue(ApiStandIn.payOrder(String.valueOf(paid)));
        long alipay = CloudApiClient.getInstance().createCouponOrder(1, "vip_month", PayProvider.ALIPAY, Collections.emptyList(), false).blockingFirst().data.orderno;
        assertTrue(ApiStandIn.payOrder(String.valueOf(alipay)));
        tap(screen.getBinding().refreshButton);
        MineScreens.settle(() -> screen.getBinding().recyclerView.getChildCount() > 0);
        start.StartApp.screenshot(screen.requireActivity(), new java.io.File("target/buy-record.png"));
        assertEquals(View.GONE, screen.getBinding().emptyContainer.getVisibility());
        assertEquals(2, screen.getBinding().recyclerView.getAdapter().getItemCount());
        // Each order in the currency it was paid in.
        String row = ((TextView) screen.getBinding().recyclerView.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(row, row.contains("VIP 12 months") && row.contains("89.99 USD"));
        row = ((TextView) screen.getBinding().recyclerView.getChildAt(1).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(row, row.contains("VIP 1 month") && row.contains("9.99 CNY"));
    }
}
