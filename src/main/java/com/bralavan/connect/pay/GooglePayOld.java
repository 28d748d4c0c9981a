/*
 * Connects to Play Billing to sell one-time in-app products and reports each outcome to a
 * PayCallback as a PayResult. startConnection parses the JSON product entries, connects, loads
 * product details and re-checks purchases the account already owns. pay starts the billing flow
 * for a loaded product and saves the app order data under a per-user key. New purchases and
 * queried purchases both go through handlePurchase, which reads that record back and reports
 * success. The caller then passes the purchase to notifyConsume, which consumes it and deletes the
 * record.
 */
package com.bralavan.connect.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.bralavan.connect.pay.entry.PayResult;

import app.cloud.CloudLog;
import app.storage.KvStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 旧版谷歌支付实现类
 */
public class GooglePayOld implements PayProvider {

    /**
     * 日志前缀
     */
    public static final String LOG_TAG = "Pay--GooglePayOld:";

    /**
     * 谷歌支付实例
     */
    public BillingClient billingClient;
    /**
     * 默认支付回调
     * 等待回调的集合中没有对应商品的回调时，使用该回调
     */
    public PayCallback callback;
    /**
     * 基础产品信息集合
     * 客户端下发的产品数据
     */
    public List<JSONObject> productJsonList = new ArrayList<>();
    /**
     * 重连任务
     */
    public Runnable reconnectRunnable;
    /**
     * 重新查询购买记录的任务
     */
    public Runnable purchaseQueryRunnable;

    /**
     * 主线程Handler
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the app order data saved just before the billing flow starts, so a purchase that
     * arrives later can be matched back to the app's order and product by its Google product id.
     */
    public static class GooglePayInfo implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 应用商品id
         */
        String appProductId;
        /**
         * 谷歌商品id
         */
        String googleProductId;
        /**
         * 应用订单id
         */
        String appOrderId;
        //谷歌订单id
        String googleOrderId;

        /**
         * Used by pay, which sets the fields one by one after creating the object.
         */
        public GooglePayInfo() {
        }

        @Override
        public String toString() {
            return "GooglePayInfo{" +
                    "appProductId='" + appProductId + '\'' +
                    ", googleProductId='" + googleProductId + '\'' +
                    ", appOrderId='" + appOrderId + '\'' +
                    ", googleOrderId='" + googleOrderId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order here must match the read order in the Parcel constructor; changing
            // either side alone shifts every field into the wrong slot.
            parcel.writeString(appProductId);
            parcel.writeString(googleProductId);
            parcel.writeString(appOrderId);
            parcel.writeString(googleOrderId);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
         */
        public final static Parcelable.Creator<GooglePayInfo> CREATOR = new Parcelable.Creator<GooglePayInfo>() {

            @Override
            public GooglePayInfo createFromParcel(Parcel parcel) {
                return new GooglePayInfo(parcel);
            }

            @Override
            public GooglePayInfo[] newArray(int i) {
                return new GooglePayInfo[i];
            }
        };

        /**
         * Reads the four strings in the same order that writeToParcel wrote them.
         */
        public GooglePayInfo(Parcel parcel) {
            appProductId = parcel.readString();
            googleProductId = parcel.readString();
            appOrderId = parcel.readString();
            googleOrderId = parcel.readString();
        }
    }

    /**
     * 本地存储键前缀，按userId区分
     */
    public String storageKeyPrefix = BaseApplication.getInstance().getUserInfo().userId + "_googlepayinfo_";

    /**
     * 谷歌支付商品详情集合
     */
    public List<ProductDetails> productDetailsList = new ArrayList<>();

    /**
     * 等待谷歌支付回调的Map集合
     * key：商品id
     * value：支付回调
     */
    public Map<String/*productId*/, PayCallback> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Listener for consumeAsync in processConsume; it only logs, and only when the response is OK,
     * so a failed consume leaves no trace here.
     */
    public static void onConsumeResult(BillingResult billingResult, String s) {
        // 处理响应
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            CloudLog.log(LOG_TAG, "processConsume end => " + billingResult);
        }
    }

    /**
     * 查询商品详细信息结果
     * @param billingResult
     * @param productDetailsList
     */
    private void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        CloudLog.log(LOG_TAG, "queryProductDetails end => %s %s", billingResult, productDetailsList);

        // Replaces the list instead of merging it, so after each query only the products it
        // returned can be bought through pay; the this prefix is needed because the parameter
        // shadows the field.
        this.productDetailsList.clear();//替换所有商品
        this.productDetailsList.addAll(productDetailsList);
    }

    /**
     * 查询商品是否有购买历史记录结果
     *
     * @param billingResult
     * @param list
     */
    private void onPurchasesQueried(BillingResult billingResult, List<Purchase> list) {
        CloudLog.log(LOG_TAG, "queryPurchases end. %s", billingResult);
        // When the account owns no in-app purchases, the default callback gets exactly one result,
        // with status "8080"; nothing is sent if endConnection already cleared the callback.
        if (list == null || list.isEmpty()) {
            CloudLog.log(LOG_TAG, "queryPurchases purchases is null or empty");
            //当商品无历史购买记录，回调一次结果
            PayResult e = new PayResult();
            e.resultStatus = "8080";
            if (callback != null) callback.onResult(e);
            return;
        }
        //有历史购买记录，处理这些购买列表
        for (Purchase purchase : list) {
            handlePurchase(purchase);
        }
    }

    /**
     * 购买结果更新回调
     * @param billingResult
     * @param purchases
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Registered on the BillingClient in startConnection, so it receives the result of every
        // billing flow that launchBillingFlow starts.
        CloudLog.log(LOG_TAG, "onPurchasesUpdated => billingResult: %s %s purchases: %s", billingResult, billingResult.getResponseCode(), purchases);
        // An OK code with a null list does not enter this branch; it falls through to the last one
        // and reports "7002".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {//支付成功
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            // 处理用户取消购买流程所导致的错误
            PayResult e = new PayResult();
            // Cancellation and other errors go to the default callback from startConnection, not
            // to the per-product callback stored by pay.
            e.resultStatus = "7001";
            if (callback != null) callback.onResult(e);
        } else {
            // Handle any other error codes.
            // 处理任何其他错误代码
            PayResult e = new PayResult();
            e.resultStatus = "7002";
            if (callback != null) callback.onResult(e);
        }
    }

    @Override
    public void pay(Activity activity, Map<String, Object> params, PayCallback callback) {
        // All three values are expected as Strings; a value of another type makes the cast throw.
        String googleProductId = (String) params.get("googleProductId");
        String appProductId = (String) params.get("appProductId");
        String bralavanOrderId = (String) params.get("bralavanOrderId");
        CloudLog.log(LOG_TAG, "pay => productId: %s bralavanOrderId: %s appProductId: %s productDetailsList: %s",googleProductId, bralavanOrderId, appProductId, productDetailsList);
        //支付前先判断商品详情列表是否为空
        if (productDetailsList.isEmpty()) {
            // productDetailsList is filled only after the query from startConnection returns, so a
            // pay call before that reports STATUS_PENDING and starts no flow.
            PayResult e = new PayResult();
            e.resultStatus = PayProvider.STATUS_PENDING;
            callback.onResult(e);
            return;
        }

        ProductDetails productDetails = null;
        // The loop does not stop at a match, so if two entries share the id, the last one is used;
        // a null googleProductId matches nothing and leads to "8001".
        for (ProductDetails item : productDetailsList) {
            if (item.getProductId().equals(googleProductId)) {
                productDetails = item;
            }
        }

        //判断当前支付的商品详情是否存在
        if (productDetails != null) {
            // The callback and the local record are stored only after the flow launched with OK; a
            // second pay for the same product replaces both the callback and the record.
            if (launchBillingFlow(activity, productDetails)) {
                //拉起支付，并放入等待回调的map集合
                pendingCallbacks.put(googleProductId, callback);

                //本地存储一份数据
                GooglePayInfo googlePayInfo = new GooglePayInfo();
                googlePayInfo.appOrderId = bralavanOrderId;
                googlePayInfo.appProductId = appProductId;
                googlePayInfo.googleProductId = googleProductId;

                // For example, userId 42 and product "199" give the key "42_googlepayinfo_199", so
                // each user keeps one record per product.
                String key = storageKeyPrefix + googleProductId;
                KvStore.putParcelable(key, googlePayInfo);

                CloudLog.log(LOG_TAG, "pay => key: %s value: %s", key, googlePayInfo);
            } else {//拉起支付失败
                PayResult e = new PayResult();
                // Status "8002" means the flow could not be started; nothing is stored in that
                // case.
                e.resultStatus = "8002";
                callback.onResult(e);
            }
        } else {//支付商品的商品信息不存在，无法购买
            PayResult e = new PayResult();
            // Status "8001" means the product id is not among the loaded product details.
            e.resultStatus = "8001";
            callback.onResult(e);
        }
    }

    @UiThread
    @Override
    public void startConnection(Context context, List<String> productIds, PayCallback callback) {
        // This becomes the default callback, used for purchases without a pending per-product
        // callback and for the error results in onPurchasesUpdated.
        this.callback = callback;
        // Cleared so that the price lookup in handlePurchase only sees the entries from the latest
        // call.
        this.productJsonList.clear();
        //解析产品id
        final List<String> ids = new ArrayList<>();
        for (String productInfos : productIds) {
            try {
                // Each entry must be a JSON object string; entries that fail to parse are skipped,
                // and an entry without "googlepid" adds an empty id because optString returns an
                // empty string.
                JSONObject productInfoJson = new JSONObject(productInfos);
                String productId = productInfoJson.optString("googlepid");
                ids.add(productId);
                this.productJsonList.add(productInfoJson);
            } catch (Throwable t) {
                // continue
            }
        }
        CloudLog.log(LOG_TAG, "startConnection productIds => " + ids);

        // An existing client is reused with its listener; endConnection sets it to null, so the
        // next call builds a new one.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(this::onPurchasesUpdated)
                    .enablePendingPurchases()
                    .build();
        }
        //连接客户端进行初始化
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                CloudLog.log(LOG_TAG, "onBillingSetupFinished => " + billingResult);
                // Details and purchases are queried only after a successful setup; a failed setup
                // is logged but sends no result to the callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(ids);
                    queryPurchases();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                if (billingClient != null) {
                    CloudLog.log(LOG_TAG, "onBillingServiceDisconnected state: " + billingClient.getConnectionState());
                    // Replaces reconnectRunnable with a task that, when run, drops the client and
                    // calls startConnection again with the parsed ids if the client is still
                    // disconnected.
                    mainHandler.removeCallbacks(reconnectRunnable);
                    reconnectRunnable = () -> {
                        if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                            billingClient = null;
                            startConnection(context, ids, callback);
                        }
                    };
                }
            }
        };

        //开始连接
        try {
            CloudLog.log(LOG_TAG, "startConnection isReady => " + billingClient.isReady());
            // When the client is not ready, the queries run from the setup listener; when it is
            // already connected, they run at once.
            if (!billingClient.isReady()) {
                // 取消待执行的重连任务
                mainHandler.removeCallbacks(reconnectRunnable);
                billingClient.startConnection(billingClientStateListener);
            } else {
                queryProductDetails(ids);
                queryPurchases();
            }
        } catch (Throwable error) {
            // Any error here is only logged, so the callback receives no result for it.
            CloudLog.log(LOG_TAG, "startConnection onError " + error);
        }
    }

    @Override
    public void endConnection() {
        CloudLog.log(LOG_TAG, "endConnection");
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Both queued tasks are removed so neither runs after the client is set to null; callbacks
        // from later purchase updates then find no default callback.
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.removeCallbacks(purchaseQueryRunnable);
        billingClient = null;
        callback = null;
        if (pendingCallbacks != null) {
            pendingCallbacks.clear();
        }
    }

    @Override
    public void notifyConsume(Object obj) {
        // obj must be a Map holding a String under "googleProductId" and the Purchase object under
        // "purchase", as handlePurchase puts them into its result extra.
        Map<String, Object> params = (Map<String, Object>) obj;
        String googleProductId = (String) params.get("googleProductId");
        Purchase purchase = (Purchase) params.get("purchase");
        //消耗商品
        processConsume(purchase);
        //移除已消耗的数据
        String key = storageKeyPrefix + googleProductId;
        // The record is removed right after consumeAsync is called, without waiting for the
        // consume result.
        KvStore.remove(key);
        CloudLog.log(LOG_TAG, "notifyConsume remove key: " + key);
    }

    /**
     * 处理已购买的谷歌商品
     * @param purchase
     */
    public final void handlePurchase(Purchase purchase) {
        //处理用户订单状态
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Only the first product of the purchase is used, both for the callback lookup and for
            // the stored record.
            final String googleProductId = purchase.getProducts().get(0);
            CloudLog.log(LOG_TAG, "handlePurchase googleProductId: %s googleOrderId:%s purchase:%s", googleProductId, purchase.getOrderId(), purchase);
            //首先取出当前支付的商品回调
            PayCallback callbackNow = pendingCallbacks.get(googleProductId);
            //在处理购买回调的时候，去读取本地订单号
            String bralavanOrderId = "";//吾界应用订单号
            String appProductId = "";//吾界应用商品id
            // Returns null when no record exists for this user and product; then both app ids stay
            // as empty strings in the result.
            GooglePayInfo googlePayInfo = KvStore.getParcelable(storageKeyPrefix + googleProductId, GooglePayInfo.class, null);
            if (googlePayInfo != null) {
                bralavanOrderId = googlePayInfo.appOrderId;
                appProductId = googlePayInfo.appProductId;
                CloudLog.log(LOG_TAG, "handlePurchase googlePayInfo:" + "%s", googlePayInfo);
            }
            CloudLog.log(LOG_TAG, "handlePurchase googleOrderId equal bralavanOrderId: %s appProductId: %s", bralavanOrderId, appProductId);
            //如果存在则使用回调，不存在则使用默认的回调
            PayCallback payCallback = callbackNow != null ? callbackNow:callback;
            Map<String, Object> data = new HashMap<>();
            //直接回调支付成功
            PayResult e = new PayResult();
            e.resultStatus = PayProvider.STATUS_SUCCESS;
            e.extra = data;
            // The Purchase is passed on under "purchase" so the caller can hand it back to
            // notifyConsume for consuming.
            data.put("purchase", purchase);
            data.put("purchaseToken", purchase.getPurchaseToken());
            data.put("bralavanOrderId", "" + bralavanOrderId);
            data.put("appProductId", "" + appProductId);
            data.put("googleOrderId", purchase.getOrderId());
            data.put("googleProductId", "" + googleProductId);
            // Success is reported before anything is consumed; consuming waits for the caller's
            // notifyConsume.
            payCallback.onResult(e);
            // Errors in the analytics part are caught, so they cannot affect the result already
            // delivered above.
            try {
                //分析支付成功事件数据
                double amount = 0;
                // The revenue is the "actualpriceyuan" value of the JSON entry whose "googlepid"
                // matches; with no matching entry the amount stays 0.
                for (JSONObject productJson : productJsonList) {
                    String productId = productJson.optString("googlepid");
                    if (googleProductId.equals(productId)) {
                        amount = productJson.optDouble("actualpriceyuan");
                        break;
                    }
                }
                CloudLog.log(LOG_TAG, "adjustEvent => revenue: %s", amount);
                Map<String, Object> callbackParameter = new HashMap<>();
                callbackParameter.put("orderId", purchase.getOrderId());
                callbackParameter.put("uid", BaseApplication.getInstance().getUserInfo().userId);
                Analysis.newEvent("5ldhqm").adjust()
                        .param("revenue", amount)
                        .param("orderId", purchase.getOrderId())
                        .param("callbackId", BaseApplication.getInstance().getUserInfo().userId)
                        .param("callbackParameter", callbackParameter)
                        .send();
                //节点事件
                if ("199".equals(googleProductId)) {
                    //vipmonth_purchase月卡购买成功
                    Analysis.newEvent("vipmonth_purchase").send();
                    Analysis.newEvent("feuzh9").adjust().send();
                    CloudLog.log(LOG_TAG, "adjustEvent => vipmonth_purchase");
                } else if ("200".equals(googleProductId)) {
                    //svipmonth_purchase购买成功
                    Analysis.newEvent("svipmonth_purchase").send();
                    Analysis.newEvent("mp19vt").adjust().send();
                    CloudLog.log(LOG_TAG, "adjustEvent => svipmonth_purchase");
                } else if ("102".equals(googleProductId)) {
                    Analysis.newEvent("svipannual_purchase").send();
                    Analysis.newEvent("7y4h0w").adjust().send();
                    CloudLog.log(LOG_TAG, "adjustEvent => svipannual_purchase");
                }
            } catch (Throwable t) {
                CloudLog.log(LOG_TAG, "processConsume start => " + purchase);
            }
        } else {//设备上有挂起的待支付订单
            // States other than PURCHASED, such as PENDING, are not reported to any callback;
            // instead the purchases are queried again 5 seconds later.
            CloudLog.log(LOG_TAG, "handlePurchase purchaseState: %s", purchase.getPurchaseState());
            //5秒后重新查询购买记录
            mainHandler.removeCallbacks(purchaseQueryRunnable);
            // A method reference makes a new object each time, so it is kept in the field for
            // removeCallbacks to find; removing first keeps at most one retry queued even when
            // several pending purchases come in one list.
            purchaseQueryRunnable = this::retryQueryPurchases;
            mainHandler.postDelayed(purchaseQueryRunnable, 5000L);
        }
    }

    /**
     * Returns true only when Play reports OK for the launch; any exception, such as a null client
     * after endConnection, is logged and gives false.
     */
    public final boolean launchBillingFlow(Activity activity, ProductDetails productDetails) {
        CloudLog.log(LOG_TAG, "launchBillingFlow => productDetails: %s", productDetails);
        // Each flow carries exactly one product.
        ImmutableList productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync
                        .setProductDetails(productDetails)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        //捕获拉起支付过程中的异常
        try {
            final BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            CloudLog.log(LOG_TAG, "launchBillingFlow => billingResult: %s", billingResult);
            return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        } catch (Throwable t) {
            CloudLog.log(LOG_TAG, "launchBillingFlow => billingResult fail: %s", Log.getStackTraceString(t));
        }
        return false;
    }

    /**
     * 消耗一次性商品
     * @param purchase
     */
    public final void processConsume(Purchase purchase) {
        // Consuming lets the same one-time product be bought again; the result arrives in
        // onConsumeResult.
        CloudLog.log(LOG_TAG, "processConsume start => " + purchase);
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener listener = GooglePayOld::onConsumeResult;
        try {
            // Failures are only logged, and notifyConsume still removes the stored record.
            billingClient.consumeAsync(consumeParams, listener);
        } catch (Throwable e) {
            CloudLog.log(LOG_TAG, "processConsume error => " + e);
        }
    }

    /**
     * 查询商品详情
     */
    public void queryProductDetails(List<String> productIds) {
        CloudLog.log(LOG_TAG, "queryProductDetails start => " + productIds);

        // Every id is queried as an INAPP product, so only one-time products can come back with
        // details.
        final List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)//应用内商品 SKU id
                            .setProductType(BillingClient.ProductType.INAPP)// 商品类型：应用内商品
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(products).build();

        try {
            // The result arrives asynchronously in onProductDetailsResult, which replaces
            // productDetailsList.
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    this::onProductDetailsResult
            );
        } catch (Throwable e) {
            CloudLog.log(LOG_TAG, "queryProductDetails error => " + e);
        }
    }

    /**
     * 查询现存商品是否有历史购买记录
     */
    public void queryPurchases() {
        CloudLog.log(LOG_TAG, "queryPurchases start");
        try {
            // Asks for the in-app purchases the account currently owns; results go to
            // onPurchasesQueried, which handles each one or reports "8080" when there are none.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    this::onPurchasesQueried
            );
        } catch (Throwable e) {
            CloudLog.log(LOG_TAG, "queryPurchases e ==> " + e);
        }
    }

    /**
     * Posted by handlePurchase through purchaseQueryRunnable to re-run queryPurchases while a
     * purchase is not yet in the PURCHASED state.
     */
    private void retryQueryPurchases() {
        queryPurchases();
    }

}
