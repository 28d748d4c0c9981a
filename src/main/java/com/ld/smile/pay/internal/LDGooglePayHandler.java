/*
 * Connects the SDK's pay API to one shared BillingManager. Each query or payment first checks the
 * Google config and the init flag, asks for the connection again, then hands the work to
 * BillingManager with a one-shot listener that turns the BillingResult into an LDCallback result.
 * The manager, the init flag and the LDPayListener list are static and shared by every instance,
 * so init must run before any other call. Connection, disconnect, launch and purchase events
 * return through BillingEventListener, which passes them to the registered listeners, while
 * pay-flow outcomes go to a PayTracker.
 */
package com.ld.smile.pay.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.internal.LDValidate;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayCallback;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDPayListener;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.ProductType;
import com.ld.smile.pay.cache.IPayHandler;
import com.ld.smile.pay.check.PayValidator;
import com.ld.smile.pay.track.PayTracker;
import com.ld.smile.util.LDLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also acts as a lifecycle observer: startPay registers it on the paying activity, and the
 * activity's destroy event releases the shared billing manager.
 */
public class LDGooglePayHandler implements IPayHandler {

    /**
     * Copy-on-write, so BillingEventListener can loop over it while listeners are added or removed
     * from other threads.
     */
    private static final CopyOnWriteArrayList<LDPayListener> listeners       = new CopyOnWriteArrayList<>();
    /**
     * Set to true by the first init call, before the connection result is known; nothing shown
     * here resets it.
     */
    private static final AtomicBoolean                       initialized     = new AtomicBoolean(false);
    /**
     * Error callbacks are posted through this handler, so callers get them on the main thread even
     * when the check fails on another thread.
     */
    private static final Handler                             mainHandler     = new Handler(Looper.getMainLooper());
    /**
     * Static and created lazily by the first init, with the event listener of the instance that
     * made that call; later instances share it.
     */
    private static       BillingManager                      billingManager;
    private final        BillingEventListener                eventListener   = new BillingEventListener();
    /**
     * The last activity passed to startPay, used only to avoid registering this observer twice on
     * the same activity.
     */
    private              LifecycleOwner                      lifecycleOwner;

    @Override
    public void init(@NonNull Context context, @Nullable LDCallback<Boolean> callback) {
        // getAndSet makes init run once even with concurrent calls; a later call returns at once
        // and its callback is never invoked, even if the first connection failed.
        if (!initialized.getAndSet(true)) {
            LDLog.e("LDGooglePayHandler -> start init...");
            if (billingManager == null) {
                billingManager = new BillingManager(eventListener);
            }
            // The client must be created from the context before connect is called; the callback
            // is told the outcome through ConnectionListener.
            billingManager.initClient(context);
            billingManager.connect(new ConnectionListener(callback));
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void queryProductDetails(
            @NonNull ProductType productType,
            @NonNull List<String> productIds,
            @Nullable final LDCallback<List<ProductDetails>> callback
    ) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        // Every query and payment method follows the same order: config check, initialized check,
        // then a fresh ConnectionListener without a callback, so a reconnect only triggers
        // queryCacheOrders (cached orders are notified again).
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // If the device lacks the feature for this product type, a -15 error is posted and the
            // query is never sent.
            if (!billingManager.isFeatureSupported(productType)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(null, new LDException(
                                    -15,
                                    "your devices does not support SUBSCRIPTIONS"));
                        }
                    }
                });
                return;
            }
            // Only the first value of the returned pair is used, as the supported flag; false ends
            // the call with a -15 error.
            boolean isSupport = billingManager.isProductDetailsSupported().getFirst();
            if (!isSupport) {
                // 设备是否支持商品详情
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(null, new LDException(
                                    -15,
                                    "your devices does not support PRODUCT_DETAILS"));
                        }
                    }
                });
                return;
            }
            // The listener reports OK results as data and anything else as an LDException carrying
            // the BillingResult text.
            billingManager.queryProductDetails(productType, productIds, new ProductDetailsListener(callback));
        } else {
            // Not initialized: the digit at the end of the message tells which entry point failed
            // (0 startPay, 1 querySkuDetails, 2 queryProductDetails, 3 queryPurchasesAsync, 4
            // queryPurchaseHistoryAsync, 5 repairOrder, 6 showInAppMessage).
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(2)"));
                    }
                }
            };
            mainHandler.post(runnable);
            LDLog.e("LDGooglePayHandler -> queryProductDetails：请先初始化SDK");
        }
    }

    @Override
    public void querySkuDetails(
            @NonNull ProductType productType,
            @NonNull List<String> productIds,
            @Nullable final LDCallback<List<SkuDetails>> callback
    ) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            if (!billingManager.isFeatureSupported(productType)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(null, new LDException(
                                    -15,
                                    "your devices does not support SUBSCRIPTIONS "));
                        }
                    }
                });
                return;
            }
            // Unlike queryProductDetails, there is no product-details support check before this
            // query.
            billingManager.querySkuDetails(productType, productIds, new SkuDetailsListener(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(1)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> querySkuDetails：请先初始化SDK");
        }
    }

    @Override
    public void queryPurchaseHistoryAsync(@NonNull ProductType productType, @Nullable final LDCallback<List<PurchaseHistoryRecord>> callback) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // No feature check here: the history query is sent for any product type once init has
            // run.
            billingManager.queryPurchaseHistory(productType, new PurchaseHistoryListener(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(4)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> queryPurchaseHistoryAsync：请先初始化SDK");
        }
    }

    @Override
    public void queryPurchasesAsync(@NonNull ProductType productType, @Nullable final LDCallback<List<Purchase>> callback) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // Results arrive through PurchasesListener, so the callback receives the purchase list
            // only when the response code is OK.
            billingManager.queryPurchases(productType, new PurchasesListener(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(3)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> queryPurchasesAsync：请先初始化SDK");
        }
    }

    @Override
    public void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        // An empty or null userId stops the call; LDValidate reports the error through the
        // callback.
        if (!LDValidate.notNullOrEmpty(userId, "userId", callback)) {
            return;
        }
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // 补单方法，查询未完成订单进行补单事件通知
            billingManager.repairOrder(userId, productType, callback);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(5)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> repairOrder：请先初始化SDK");
        }
    }

    @Override
    public void showInAppMessage(Activity activity, @Nullable LDCallback<String> callback) {
        // 校验支付谷歌台支付配置
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        if (initialized.get()) {
            if (!LDValidate.checkGoogleAvailable(callback)) {
                return;
            }
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // InAppMessageListener calls back only for two response codes; any other code leaves
            // the callback uncalled.
            billingManager.showInAppMessages(activity, new InAppMessageListener(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(6)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> showInAppMessage：请先初始化SDK");
        }
    }

    @Override
    public void startPay(
            @NonNull ComponentActivity activity,
            @NonNull LDPayInfo payInfo,
            @NonNull final LDPayCallback callback
    ) {
        // 监听生命周期
        if (lifecycleOwner != activity) {
            // Comparison is by reference, so a second payment from the same activity does not add
            // the observer again; a new activity is added without removing the old one.
            lifecycleOwner = activity;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        // 校验支付谷歌台支付配置
        if (!PayValidator.checkGoogleAvailable(activity, callback)) {
            return;
        }
        if (!PayValidator.checkNotEmpty(payInfo.getUserId(), "userId", callback)) {
            return;
        }
        if (!PayValidator.checkNotEmpty(payInfo.getProductId(), "productId", callback)) {
            return;
        }
        if (!PayValidator.checkNotEmpty(payInfo.getOrderId(), "orderId", callback)) {
            return;
        }
        if (initialized.get()) {
            // 监测连接状态
            billingManager.connect(new ConnectionListener());
            // The pay callback is handed to BillingManager, which reports the payment result
            // through it.
            billingManager.pay(activity, payInfo, callback);
        } else {
            LDLog.e("LDGooglePayHandler -> startPay：请先初始化SDK");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Pay callbacks use onError rather than done, unlike the query callbacks
                        // above.
                        callback.onError(new LDException("please call LDGooglePay.init(context) method first(0)"));
                    }
                }
            });
        }
    }

    /**
     * Listeners equal to one already held are skipped, so each is notified at most once per event.
     */
    public static void addListener(@NonNull LDPayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(@NonNull LDPayListener listener) {
        listeners.remove(listener);
    }

    /**
     * Lifecycle destroy of an observed activity releases the shared manager; the no-argument
     * onDestroy above does nothing.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (billingManager != null) {
            billingManager.release();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    /**
     * Connection result listener handed to BillingManager.connect; the no-argument form is used by
     * every call after init.
     */
    public static final class ConnectionListener implements LDPayListener {

        @Nullable private LDCallback<Boolean> callback;

        public ConnectionListener(@Nullable LDCallback<Boolean> callback) {
            this.callback = callback;
        }

        public ConnectionListener() {
        }

        @Override
        public void onConnection(@Nullable LDException error) {
            // A null error means the connection succeeded.
            if (error == null) {
                // queryCacheOrders (cached orders are notified again).runs before the callback, and only on success; on error the
                // callback still gets false with the error.
                if (billingManager != null) {
                    billingManager.queryCacheOrders();
                }
            }
            if (callback != null) {
                if (error == null) {
                    callback.done(true, null);
                } else {
                    callback.done(false, error);
                }
            }
        }
    }

    /**
     * Single sink for BillingManager events: connection, launch and purchase events go to every
     * registered LDPayListener and are logged, while pay errors, purchase results and save results
     * go only to the PayTracker.
     */
    public static final class BillingEventListener implements PayEventListener {

        /**
         * One tracker per listener; since the manager is static, in practice the tracker of the
         * first instance to call init receives all flow events.
         */
        private PayTracker flow = new PayTracker();

        @Override
        public void onConnection2(@Nullable LDException error) {
            // getListeners returns a raw list, hence the cast; iterating the copy-on-write list is
            // unaffected by concurrent changes.
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onConnection(error);
            }
            if (error == null) {
                LDLog.e("LDGooglePayHandler -> onConnection success");
            } else {
                LDLog.e("LDGooglePayHandler -> " + error);
            }
        }

        @Override
        public void onDisconnected() {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onDisconnected();
            }
            LDLog.e("LDGooglePayHandler -> onDisconnected");
        }

        @Override
        public void onLaunchBillingFlow(@Nullable LDPayInfo payInfo, @NonNull Object flowParams,
                                        @Nullable LDException error) {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onLaunchBillingFlow(payInfo, flowParams, error);
            }
            if (error == null) {
                LDLog.e("LDGooglePayHandler -> onLaunchBillingFlow success :" + flowParams);
            } else {
                LDLog.e("LDGooglePayHandler -> " + error);
            }
        }

        @Override
        public void onPurchases(@Nullable LDPayInfo payInfo, @Nullable List<Purchase> purchases,
                                @Nullable LDException error) {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onPurchases(payInfo, purchases, error);
            }
            if (error == null) {
                LDLog.e("LDGooglePayHandler -> onPurchases success");
            } else {
                LDLog.e("LDGooglePayHandler -> " + error);
            }
        }

        @Override
        public void onPayError(@NonNull LDPayInfo payInfo, @Nullable LDException error) {
            // Unlike the events above, flow events are not sent to registered listeners; the
            // tracker alone handles them.
            flow.onPayError(payInfo, error);
        }

        @Override
        public void onPurchaseResult(@Nullable LDPayInfo payInfo, @Nullable Purchase purchase,
                                     @Nullable LDException error) {
            flow.onPurchaseResult(payInfo, purchase, error);
        }

        @Override
        public void onPurchaseNotified(@NonNull LDPayInfo payInfo, @NonNull Purchase purchase,
                                       @Nullable LDNotifyInfo notifyInfo, @Nullable LDException error) {
            flow.onPurchaseNotified(payInfo, purchase, notifyInfo, error);
        }

        @Override
        public void onSaveResult(@NonNull LDSaveInfo saveInfo) {
            flow.onSaveResult(saveInfo);
        }

        @Override
        public void onSaveNotified(@NonNull LDSaveInfo saveInfo, @Nullable LDNotifyInfo notifyInfo,
                                   @Nullable LDException error) {
            flow.onSaveNotified(saveInfo, notifyInfo, error);
        }
    }

    /**
     * One-shot bridge for a SKU query: an OK response passes the list through, even when it is
     * null, and any other code gives a null list with an LDException holding the result text.
     */
    public static final class SkuDetailsListener implements PayEventListener {

        @Nullable
        private final LDCallback<List<SkuDetails>> callback;

        public SkuDetailsListener(@Nullable LDCallback<List<SkuDetails>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSkuDetailsResult(@NonNull BillingResult result, @NonNull ProductType productType, @Nullable List<SkuDetails> skuDetailsList) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(skuDetailsList, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("querySkuDetails fail：" + result));
                }
            }
        }
    }

    /**
     * Same pattern for product details: OK passes the list through; otherwise the callback gets
     * null and an error.
     */
    public static final class ProductDetailsListener implements PayEventListener {

        @Nullable
        private final LDCallback<List<ProductDetails>> callback;

        public ProductDetailsListener(@Nullable LDCallback<List<ProductDetails>> callback) {
            this.callback = callback;
        }

        @Override
        public void onProductDetailsResult(@NonNull BillingResult result, @NonNull ProductType productType, @NonNull List<ProductDetails> productDetails) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(productDetails, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryProductDetails fail: " + result));
                }
            }
        }
    }

    /**
     * Same pattern for owned purchases; the product type argument is ignored.
     */
    public static final class PurchasesListener implements PayEventListener {

        @Nullable
        private final LDCallback<List<Purchase>> callback;

        public PurchasesListener(@Nullable LDCallback<List<Purchase>> callback) {
            this.callback = callback;
        }

        @Override
        public void onPurchasesResult(@NonNull BillingResult result, ProductType productType, @NonNull List<Purchase> purchases) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(purchases, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryPurchasesAsync fail : " + result));
                }
            }
        }
    }

    /**
     * Same pattern for purchase history; an OK result may still deliver a null list.
     */
    public static final class PurchaseHistoryListener implements PayEventListener {

        @Nullable
        private final LDCallback<List<PurchaseHistoryRecord>> callback;

        public PurchaseHistoryListener(@Nullable LDCallback<List<PurchaseHistoryRecord>> callback) {
            this.callback = callback;
        }

        @Override
        public void onPurchaseHistoryResult(@NonNull BillingResult result, @Nullable List<PurchaseHistoryRecord> purchases) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(purchases, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryPurchaseHistoryAsync fail : " + result));
                }
            }
        }
    }

    /**
     * For NO_ACTION_NEEDED the callback gets an error with no token; for
     * SUBSCRIPTION_STATUS_UPDATED it gets the purchase token; any other code leaves the callback
     * uncalled.
     */
    public static final class InAppMessageListener implements PayEventListener {

        @Nullable
        private final LDCallback<String> callback;

        public InAppMessageListener(@Nullable LDCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onInAppMessageResult(@NonNull InAppMessageResult inAppMessageResult) {
            if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
                if (callback != null) {
                    callback.done(null, new LDException("The flow has finished and there is no action needed from developers."));
                }
            } else if (inAppMessageResult.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
                if (callback != null) {
                    callback.done(inAppMessageResult.getPurchaseToken(), null);
                }
            }
        }
    }

    /**
     * Raw type; callers cast it to CopyOnWriteArrayList<LDPayListener> before iterating.
     */
    public static CopyOnWriteArrayList getListeners() {
        return listeners;
    }

    /**
     * Null until the first init call.
     */
    public static BillingManager getBillingManager() {
        return billingManager;
    }

}
