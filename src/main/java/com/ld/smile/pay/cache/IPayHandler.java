package com.ld.smile.pay.cache;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.pay.LDPayCallback;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.ProductType;

import java.util.List;

/**
 * What a store pay handler offers (LDGooglePayHandler for Google Play). It follows the paying
 * activity's lifecycle to release the store connection.
 */
public interface IPayHandler extends DefaultLifecycleObserver {

    void init(@NonNull Context context, @Nullable LDCallback<Boolean> callback);

    void onDestroy();

    void queryProductDetails(@NonNull ProductType productType, @NonNull List<String> productIds,
                             @Nullable LDCallback<List<ProductDetails>> callback);

    void querySkuDetails(@NonNull ProductType productType, @NonNull List<String> productIds,
                         @Nullable LDCallback<List<SkuDetails>> callback);

    void queryPurchaseHistoryAsync(@NonNull ProductType productType,
                                   @Nullable LDCallback<List<PurchaseHistoryRecord>> callback);

    void queryPurchasesAsync(@NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback);

    void repairOrder(@NonNull String userId, @NonNull ProductType productType,
                     @Nullable LDCallback<List<Purchase>> callback);

    void showInAppMessage(Activity activity, @Nullable LDCallback<String> callback);

    void startPay(@NonNull ComponentActivity activity, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback callback);
}
