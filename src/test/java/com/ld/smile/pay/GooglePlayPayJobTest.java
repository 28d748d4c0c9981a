package com.ld.smile.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.activity.ComponentActivity;

import com.ld.smile.internal.LDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 13, the Google Play step (GooglePay.startPayment -> LDGooglePay.startPay): an order without
 * its id is refused before billing is asked; on a device where Google Play billing answers nothing
 * is bought, the pay call ends in an error and never in success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePlayPayJobTest {

    private static LDException pay(ComponentActivity activity, LDPayInfo info, AtomicReference<Object> paid) {
        AtomicReference<LDException> failed = new AtomicReference<>();
        LDGooglePay.startPay(activity, info, new LDPayCallback() {
            @Override
            public void onSuccess(PayType payType, Object resultObj) {
                paid.set(payType);
            }

            @Override
            public void onError(LDException e) {
                failed.set(e);
            }
        });
        for (int i = 0; i < 100 && failed.get() == null && paid.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return failed.get();
    }

    @Test
    public void purchaseWithoutPlayBillingIsNotPaid() {
        Application app = RuntimeEnvironment.getApplication();
        LDGooglePay.init(app);
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity screen = host.get();
        AtomicReference<Object> paid = new AtomicReference<>();

        LDException noOrder = pay(screen, new LDPayInfo.DefaultBuilder("10001", "", "vip_monthly", ProductType.INAPP).build(), paid);
        assertNotNull(noOrder);
        assertTrue(noOrder.getMessage(), noOrder.getMessage().contains("orderId"));

        LDException refused = pay(screen, new LDPayInfo.DefaultBuilder("10001", "order-13", "vip_monthly", ProductType.INAPP).build(), paid);
        assertNotNull(refused);
        assertNull(paid.get());
        host.pause().stop().destroy();
    }
}
