/*
 * Exposes Google Play billing as static calls. Every method forwards its arguments either to one
 * shared LDGooglePayHandler, created when the class loads, or, for adding and removing listeners,
 * to static methods on that handler class. Results come back through the LDCallback or
 * LDPayCallback passed in. The class keeps no state of its own beyond that handler.
 */
package com.ld.smile.pay;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.pay.internal.LDGooglePayHandler;

import java.util.List;

public class LDGooglePay {
    /**
     * A single handler instance is shared by every static method, so init, queries and purchases
     * all act on the same object.
     */
    private static final LDGooglePayHandler payHandler = new LDGooglePayHandler();

    /**
     * 添加支付监听
     *
     * @param listener 监听类
     */
    public static void addListener(LDPayListener listener) {
        // Listeners are registered on the handler class itself rather than on the instance.
        LDGooglePayHandler.addListener(listener);
    }

    /**
     * 初始化谷歌支付
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Same as init with a null callback, so the caller gets no report of whether
        // initialisation succeeded.
        init(context, null);
    }

    /**
     * 查询商品详情信息
     *
     * @param productType 商品类型
     * @param productId   商品ID列表
     */
    public static void queryProductDetails(@NonNull ProductType productType, @NonNull List<String> productId, @Nullable LDCallback<List<ProductDetails>> callback) {
        payHandler.queryProductDetails(productType, productId, callback);
    }

    /**
     * 查询历史购买记录商品
     *
     * @param productType 商品类型
     */
    public static void queryPurchaseHistoryAsync(@NonNull ProductType productType, @Nullable LDCallback<List<PurchaseHistoryRecord>> callback) {
        payHandler.queryPurchaseHistoryAsync(productType, callback);
    }

    /**
     * 查询已购买的商品
     *
     * @param productType 商品类型
     */
    public static void queryPurchasesAsync(@NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {
        payHandler.queryPurchasesAsync(productType, callback);
    }

    /**
     * 查询商品详情信息
     *
     * @param productType 商品类型
     * @param productId   商品ID列表
     */
    public static void querySkuDetails(@NonNull ProductType productType, @NonNull List<String> productId, @Nullable LDCallback<List<SkuDetails>> callback) {
        // Takes the same product type and ID list as queryProductDetails, but delivers SkuDetails
        // objects instead of ProductDetails.
        payHandler.querySkuDetails(productType, productId, callback);
    }

    /**
     * 移除支付监听
     *
     * @param listener 监听类
     */
    public static void removeListener(LDPayListener listener) {
        LDGooglePayHandler.removeListener(listener);
    }

    /**
     * 修复订单
     *
     * @param orderId 订单ID
     */
    public static void repairOrder(@NonNull String orderId, @NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {
        // The order ID, product type and optional callback are passed to the handler unchanged.
        payHandler.repairOrder(orderId, productType, callback);
    }

    public static void showInAppMessage(@NonNull Activity activity, @Nullable LDCallback<String> callback) {
        payHandler.showInAppMessage(activity, callback);
    }

    /**
     * 启动支付
     *
     * @param activity 发起支付的Activity
     * @param payInfo  支付信息
     * @param callback 支付回调结果
     */
    public static void startPay(@NonNull ComponentActivity activity, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback callback) {
        // Unlike the query methods, this callback is required, and the activity must be a
        // ComponentActivity.
        payHandler.startPay(activity, payInfo, callback);
    }

    /**
     * 初始化谷歌支付
     *
     * @param context  上下文
     * @param callback 初始之后是否成功回调
     */
    public static void init(@NonNull Context context, @Nullable LDCallback<Boolean> callback) {
        payHandler.init(context, callback);
    }
}
