/*
 * Callback interface through which the billing layer reports events and query results. Every
 * method defaults to a no-op, so each implementer overrides only what it handles. In
 * LDGooglePayHandler, BillingEventListener covers the connection, launch, purchase, pay-flow and
 * save events, and a new one-shot listener is created for each query to handle that query's result
 * method.
 */
package com.ld.smile.pay.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.ProductType;

import java.util.List;

public interface PayEventListener {

    /**
     * A null error means the connection succeeded; BillingEventListener passes it on to each
     * LDPayListener's onConnection.
     */
    default void onConnection2(@Nullable LDException error) {}

    default void onDisconnected() {}

    default void onLaunchBillingFlow(
            @Nullable LDPayInfo payInfo,
            @Nullable Object flowParams,
            @Nullable LDException error
    ) {}

    default void onPurchases(
            @Nullable LDPayInfo payInfo,
            @Nullable List<Purchase> purchases,
            @Nullable LDException error
    ) {}

    /**
     * Pay-flow and save methods are forwarded to the PayTracker and not to registered listeners.
     */
    default void onPayError(@Nullable LDPayInfo payInfo, @Nullable LDException error) {}

    default void onPurchaseResult(@Nullable LDPayInfo payInfo, @Nullable Purchase purchase, @Nullable LDException error) {}

    default void onPurchaseNotified(
            @Nullable LDPayInfo payInfo,
            @NonNull Purchase purchase,
            @Nullable LDNotifyInfo notifyInfo,
            @Nullable LDException error) {}

    default void onSaveResult(@NonNull LDSaveInfo saveInfo) {}

    default void onSaveNotified(@NonNull LDSaveInfo saveInfo, @Nullable LDNotifyInfo notifyInfo, @Nullable LDException error) {}

    /**
     * The result carries the billing response code; the shown listeners treat only OK as success.
     */
    default void onSkuDetailsResult(
            @NonNull BillingResult result,
            @NonNull ProductType productType,
            @Nullable List<SkuDetails> skuDetailsList
    ) {}

    default void onProductDetailsResult(
            @NonNull BillingResult result,
            @NonNull ProductType productType,
            @NonNull List<ProductDetails> productDetails
    ) {}

    default void onPurchasesResult(
            @NonNull BillingResult result,
            @NonNull ProductType productType,
            @NonNull List<Purchase> purchases
    ) {}

    default void onPurchaseHistoryResult(
            @NonNull BillingResult result,
            @Nullable List<PurchaseHistoryRecord> purchases
    ) {}

    /**
     * The response code decides whether a purchase token or an error is delivered.
     */
    default void onInAppMessageResult(@NonNull InAppMessageResult inAppMessageResult) {}

}
