package com.ld.smile.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.ld.smile.internal.LDException;

import java.util.List;

/**
 * Listener for the Google Play billing connection and purchase flow, registered through
 * LDGooglePay.addListener. Every method has an empty default so callers override only what they need.
 */
public interface LDPayListener {

    default void onConnection(@Nullable LDException error) {
    }

    default void onDisconnected() {
    }

    default void onConsumeOrAcknowledge(@NonNull LDSaveInfo info, @Nullable LDNotifyInfo notifyInfo,
                                        @Nullable LDException error) {
    }

    default void onLaunchBillingFlow(@Nullable LDPayInfo payInfo, @NonNull Object flowParams,
                                     @Nullable LDException error) {
    }

    default void onPurchases(@Nullable LDPayInfo payInfo, @Nullable List<Purchase> purchases,
                             @Nullable LDException error) {
    }
}
