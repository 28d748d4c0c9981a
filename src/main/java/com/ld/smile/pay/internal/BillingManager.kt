/*
 * Wraps a Google Play BillingClient to query products and purchases, launch purchase flows and
 * report each outcome to the server and to listeners. initClient must run first, because every
 * other method uses the lateinit client. pay records the order and callback, looks up product
 * details through ProductDetails or the older SkuDetails API, then launches the billing flow. The
 * purchase result arrives later in onPurchasesUpdated, which matches it against the stored order
 * and passes it to handlePurchase for server notification through OrderRepository. Query results
 * reach listeners on the main thread through runMain. queryCacheOrders and repairOrder re-notify
 * saved or unacknowledged purchases through checkAndNotify.
 */
package com.ld.smile.pay.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ld.smile.LDApi
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.OrderCache
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

/**
 * Google Play Billing 管理器
 */
class BillingManager(listener: LDGooglePayHandler.BillingEventListener) {

    /**
     * Receives every billing event: connection, queries, launches, purchases and notifications.
     * This is separate from the per-payment callback.
     */
    private val listener: PayEventListener = listener
    /**
     * Set only by initClient, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBillingClient: BillingClient
    /**
     * This one listener is registered on the client, so every purchase update goes to
     * onPurchasesUpdated, including updates not started by pay.
     */
    private val mPurchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }
    /**
     * The order currently being paid. pay sets it, onPurchasesUpdated reads it to handle incoming
     * purchases, and any reported error or notify success clears it. Only one order is tracked, so
     * a second pay overwrites the first.
     */
    private var mOrderInfo: LDPayInfo? = null
    /**
     * Replaced by each pay and nulled by release. Later results then reach no caller, because
     * every use is a safe call.
     */
    private var callback: LDPayCallback? = null

    companion object

    /**
     * 检查产品详情支持情况（通过 FEATURE_PRODUCT_DETAILS）
     * @return Pair(是否支持QueryProductDetails, BillingResult)
     */
    fun isProductDetailsSupported(): Pair<Boolean, BillingResult> {
        // The raw result is returned alongside the flag so callers can log its debug message.
        val billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (!ok) {
            LDLog.e("your devices does not support PRODUCT_DETAILS："+billingResult)
        }
        return Pair(ok, billingResult)
    }

    /**
     * Must be called before any other method. The client is built with pending purchases enabled
     * and with the shared purchase listener.
     */
    fun initClient(context: Context) {
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(mPurchasesListener).build()
    }

    // 查询一下本地订单进行补单
    fun queryCacheOrders() {
        // A null list means no saved orders and does nothing.
        val localList = OrderCache.getInstance().getSaveInfoList()
        if (localList != null) {
            LDLog.e("GooglePayHelper -> queryCacheOrder: local orders = ${localList.size}")
            for (ld in localList) {
                // Each saved order is re-sent to the server. Entries with a blank token or product
                // id are skipped inside checkAndNotify.
                checkAndNotify(ld)
            }
        }
    }

    /**
     * Every id is queried with the same product type. The result goes to the listener passed in,
     * not the class-level one, on the main thread through dispatchProductDetails.
     */
    fun queryProductDetails(
        productType: ProductType,
        ids: MutableList<String>,
        listener: PayEventListener
    ) {
        // 使用 ProductDetails 获取商品详情
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (productId in ids) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType.value)
                .build()
            productList.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        mBillingClient.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
            dispatchProductDetails(listener, productType, billingResult, skuDetailsList)
        }
    }

    /**
     * The connection starts only when the client is not ready, and the method returns true in
     * every case. The outcome arrives asynchronously through GooglePayBillingListener. If the
     * client is already ready, no connection callback fires.
     */
    fun connect(connectionListener: LDGooglePayHandler.ConnectionListener) : Boolean {
        if (!mBillingClient.isReady) {
            mBillingClient.startConnection(GooglePayBillingListener(connectionListener, listener))
        }
        return true
    }

    /**
     * Clears only the payment callback. The client and mOrderInfo are left as they are.
     */
    fun release() {
        LDLog.e("GooglePayHelper -> release")
        callback = null
    }

    /**
     * The callback and order are stored before any check, so even the early feature-check error
     * reaches this caller's callback.
     */
    fun pay(activity: Activity, info: LDPayInfo, callback: LDPayCallback?) {
        this.callback = callback
        mOrderInfo = info
        val sku = info.productId
        // Only SUBS is checked; every other product type passes. On failure, postPayRequest clears
        // mOrderInfo and calls onError with code -15.
        if (!isFeatureSupported(info.productType)) { // check subscriptions feature on devices.
            postPayRequest(info, LDException(-15, "your devices does not support SUBSCRIPTIONS "))
            return
        }
        val skuList = ArrayList<String>()
        skuList.add(sku)

        // 使用 ProductDetails API
        val pairInfo = isProductDetailsSupported()
        val useProduct = pairInfo.first
        if (useProduct && info.useQueryProductDetails) {
            LDLog.e("GooglePayHelper -> use queryProductDetails")
            queryProductDetails(info.productType, skuList, object : PayEventListener {
                override fun onProductDetailsResult(
                    billingResult: BillingResult,
                    productType: ProductType,
                    detailsList: List<ProductDetails>
                ) {
                    // An empty or null list wins over the response code. A non-OK result that also
                    // has an empty list is reported as -12, not as the billing code.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || detailsList.isNullOrEmpty()) {
                        forwardPayRequestError(
                            info, LDException(
                                if (detailsList.isNullOrEmpty()) -12 else billingResult.responseCode,
                                if (detailsList.isNullOrEmpty()) "Payment failed : productDetails is empty" else "Payment failed : " + billingResult.debugMessage
                            )
                        )
                        return
                    }
                    // The list is searched by id rather than taking its first entry. If no entry
                    // matches, the error is -13.
                    val details = detailsList.firstOrNull { it.productId == sku }
                    if (details == null) {
                        forwardPayRequestError(info, LDException(-13, "Payment failed"))
                        return
                    }
                    // launchProductDetailsFlow already reports through postPayRequest.
                    // notifyLaunchResult also passes the chosen details to the listener.
                    val launch = launchProductDetailsFlow(activity, info, productType, details)
                    notifyLaunchResult(info, details, launch)
                }
            })
        } else {
            @Suppress("DEPRECATION")
            LDLog.e("GooglePayHelper -> use querySkuDetails: ${pairInfo.second.debugMessage} : ${info.useQueryProductDetails}")
            querySkuDetails(info.productType, skuList, object : PayEventListener {
                override fun onSkuDetailsResult(
                    billingResult: BillingResult,
                    productType: ProductType,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // As in the ProductDetails branch, an empty list is reported as -7 before any
                    // billing response code.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList.isNullOrEmpty()) {
                        forwardPayRequestError(
                            info, LDException(
                                if (skuDetailsList.isNullOrEmpty()) -7 else billingResult.responseCode,
                                if (skuDetailsList.isNullOrEmpty()) "Payment failed : skusList is empty" else "Payment failed : " + billingResult.debugMessage
                            )
                        )
                        return
                    }
                    // No matching SKU gives -8.
                    val details = skuDetailsList.firstOrNull { it.sku == sku }
                    if (details == null) {
                        forwardPayRequestError(info, LDException(-8, "Payment failed"))
                        return
                    }
                    val launch = launchSkuDetailsFlow(activity, info, details)
                    notifyLaunchResult(info, details, launch)
                }
            })
        }
    }

    /**
     * The purchase is reported to the listener before notification starts. A save record is then
     * built from the order. The first callback decides the payment outcome, and the second passes
     * every notify result to postPayNotify.
     */
    private fun handlePurchase(mOrderInfo: LDPayInfo, purchase: Purchase) {
        LDLog.e("GooglePayHelper -> mOrderInfo: " + LDUtil.toJson(mOrderInfo))
        LDLog.e("GooglePayHelper -> handlePurchase: " + purchase)
        postPayCallback(mOrderInfo, purchase, null)
        OrderRepository.getInstance().createSaveInfoFromPayInfo(mOrderInfo, purchase).let { info ->
            if (mOrderInfo.callNotify) {
                // 3 is passed as the allow-retry argument.
                OrderRepository.getInstance().notifyPayAllowRetry(3, info,
                    object : LDCallback<LDNotifyInfo> {
                        override fun done(p0: LDNotifyInfo?, p1: LDException?) {
                            val data = p0
                            val error = p1
                            // On success the save record is removed by purchase token, so
                            // queryCacheOrders will not send it again.
                            if (error == null) {
                                OrderRepository.getInstance().removeSaveInfo(purchase.purchaseToken)
                                onNotifySuccess(data)
                            } else {
                                // ALREADY_PAY and ORDER_ERROR also drop the record. Any other
                                // error keeps it, so a later queryCacheOrders can retry it.
                                if (error.errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.code || error.errorCode == PayErrorCode.ERROR_CODE_ORDER_ERROR.code) {
                                    OrderRepository.getInstance()
                                        .removeSaveInfo(purchase.purchaseToken)
                                }
                                onNotifyError(error)
                            }
                        }
                    },null, object : LDCallback<LDNotifyInfo> {
                        override fun done(p0: LDNotifyInfo?, p1: LDException?) {
                            postPayNotify(mOrderInfo, purchase, p0, p1)
                        }

                    })
            } else {
                // Without server notification, success is reported locally. A null amount becomes
                // empty, and a null currency becomes USD.
                runMain {
                    val data = LDNotifyInfo(
                        mOrderInfo.amount ?: "",
                        mOrderInfo.payCurrency ?: "USD",
                        info,
                        mOrderInfo.basePlanId
                    )
                    onNotifySuccess(data)
                }
            }
        }
    }



    /**
     * The listener is always told. Only an error clears the order and calls onError; a null error
     * means the flow launched and the order stays for onPurchasesUpdated.
     */
    private fun postPayRequest(info: LDPayInfo?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postPayRequest info: $info , error: $error")
        listener.onPayError(info, error)
        if (error != null) {
            mOrderInfo = null
            runMain { callback?.onError(error) }
        }
    }

    /**
     * Same rule as postPayRequest: a null error keeps mOrderInfo, because handlePurchase calls
     * this before notifying.
     */
    private fun postPayCallback(info: LDPayInfo?, purchase: Purchase?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postPayCallback info: $info , purchase: $purchase , error: $error")
        listener.onPurchaseResult(info, purchase, error)
        if (error != null) {
            mOrderInfo = null
            runMain { callback?.onError(error) }
        }
    }

    /**
     * 是否支持订阅
     */
    fun isFeatureSupported(productType: ProductType): Boolean {
        // Only subscriptions need a device feature check.
        if (productType == ProductType.SUBS) {
            val billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            val supported = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            if (!supported) {
                LDLog.e("your devices does not support SUBSCRIPTIONS："+billingResult)
                return false
            }
        }
        return true
    }

    /**
     * 商品信息查询（旧版 SkuDetails API）
     */
    fun querySkuDetails(productType: ProductType, skuList: MutableList<String>, listener: PayEventListener) {
        // Deprecated SkuDetails query. The result is delivered on the main thread to the listener
        // passed in.
        @Suppress("DEPRECATION")
        mBillingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(skuList)
                .setType(productType.value).build()
        ) { billingResult, skuDetailsList ->
            dispatchSkuDetails(listener, productType, billingResult, skuDetailsList)
        }
    }

    @Suppress("DEPRECATION")
    private fun dispatchSkuDetails(
        listener: PayEventListener,
        productType: ProductType,
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // The SKU list may be null here, so callers must null-check it.
        runMain { listener.onSkuDetailsResult(billingResult, productType, skuDetailsList) }
    }

    // InAppMessage：展示原生应用内消息
    fun showInAppMessages(activity: Activity, listener: LDGooglePayHandler.InAppMessageListener) {
        // Only the TRANSACTIONAL in-app message category is requested.
        val params = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()
        mBillingClient.showInAppMessages(activity, params) { result ->
            dispatchInAppMessage(listener, result)
        }
    }

    private fun dispatchInAppMessage(
        listener: PayEventListener,
        result: InAppMessageResult
    ) {
        // Results go to the caller's listener on the main thread.
        runMain { listener.onInAppMessageResult(result) }
    }

    fun queryPurchaseHistory(productType: ProductType, listener: LDGooglePayHandler.PurchaseHistoryListener) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType.value)
            .build()
        // History records are passed through without filtering. The product type is passed to
        // dispatchPurchaseHistory but not forwarded to the listener.
        mBillingClient.queryPurchaseHistoryAsync(params) { result, purchaseHistoryRecords ->
            dispatchPurchaseHistory(listener, productType, result, purchaseHistoryRecords)
        }
    }

    private fun dispatchPurchaseHistory(
        listener: PayEventListener,
        productType: ProductType,
        result: BillingResult,
        records: MutableList<com.android.billingclient.api.PurchaseHistoryRecord>?
    ) {
        runMain { listener.onPurchaseHistoryResult(result, records) }
    }

    // 订阅/消耗品/非消耗品查询
    fun queryPurchases(productType: ProductType, listener: PayEventListener) {
        // Queries the purchases the client currently reports for one product type, and passes them
        // to the listener on the main thread.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType.value).build()
        mBillingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            dispatchPurchasesQueried(listener, productType, billingResult, purchases)
        }
    }

    private fun dispatchPurchasesQueried(
        listener: PayEventListener,
        productType: ProductType,
        result: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        runMain { listener.onPurchasesResult(result, productType, purchases) }
    }

    private fun dispatchProductDetails(
        listener: PayEventListener,
        productType: ProductType,
        billingResult: BillingResult,
        detailsList: MutableList<ProductDetails>
    ) {
        runMain { listener.onProductDetailsResult(billingResult, productType, detailsList) }
    }

    /**
     * On OK, each returned purchase goes through handleRepairOrder under the same orderId. The
     * callback then gets the full list, including purchases that were skipped. Any non-OK result
     * gives a null list and an exception.
     */
    fun repairOrder(orderId: String, productType: ProductType, callback: LDCallback<List<Purchase>>?) {
        queryPurchases(productType, object : PayEventListener {
            override fun onPurchasesResult(billingResult: BillingResult, productType: ProductType, purchases: MutableList<Purchase>) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    LDLog.e("GooglePayHelper -> " + productType + " repairOrder list: " + purchases)
                    for (purchase in purchases) {
                        handleRepairOrder(orderId, productType, purchase)
                    }
                    callback?.done(purchases, null)
                } else {
                    LDLog.e("GooglePayHelper ->  " + productType + " repairOrder fail: " + billingResult)
                    callback?.done(null, LDException("repairOrder fail: $billingResult"))
                }
            }
        })
    }

    private fun handleRepairOrder(orderId: String, productType: ProductType, purchase: Purchase) {
        // Only PURCHASED purchases are repaired. Pending or other states are logged and skipped.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val purchaseToken = purchase.purchaseToken
            // Only the first product id of a purchase is checked.
            val productId = if (purchase.products.size > 0) purchase.products[0] else ""
            if (purchaseToken.isBlank() || productId.isBlank()) {
                LDLog.e("GooglePayHelper -> handleRepairOrder: token or productId is null")
                return
            }
            // Consumables are always re-notified; non-consumables and subscriptions only when not
            // yet acknowledged. The consume flag is false only for SUBS. For example, an
            // acknowledged INAPP_NON_CONSUME purchase is only logged.
            if (productType == ProductType.INAPP_CONSUME || (productType == ProductType.INAPP_NON_CONSUME && !purchase.isAcknowledged) || (productType == ProductType.SUBS && !purchase.isAcknowledged)) {
                val consume =
                    if (productType == ProductType.SUBS) false else true
                checkAndNotify(OrderRepository.getInstance()
                    .createSaveInfo(orderId, null, productType, null, purchase, consume))
            } else {
                LDLog.e("GooglePayHelper -> handleRepairOrder: "+productId+" is Acknowledged (purchaseToken = "+purchaseToken+" )")
            }
        } else {
            LDLog.e("GooglePayHelper -> no repair order , purchaseState : " + purchase.purchaseState)
        }
    }

    /**
     * Reports a saved order to the listener, then notifies the server. A success is only logged
     * here, and the record is removed only on an ALREADY_PAY error.
     */
    private fun checkAndNotify(info: LDSaveInfo) {
        LDLog.e("GooglePayHelper -> checkAndNotify: info = $info")
        // Null token or product id is treated as blank, so the order is skipped.
        val purchaseToken = info.purchaseToken ?: ""
        val productId = info.productId ?: ""
        // Orders are skipped, with only a log, when the token or product id is blank.
        if (purchaseToken.isBlank() || productId.isBlank()) {
            LDLog.e("GooglePayHelper -> checkAndNotify: token or productId is null")
            return
        }


        LDLog.e("GooglePayHelper -> postRepairOrder info: $info")
        listener.onSaveResult(info)
        if ((info.productType ?: 0) and (ProductType.SUBS.code) != 0) {

        }
        // 3 is passed as the allow-retry argument, as in handlePurchase.
        OrderRepository.getInstance().notifyPayAllowRetry(3, info,
            object : LDCallback<LDNotifyInfo> {
                override fun done(p0: LDNotifyInfo?, p1: LDException?) {
                    if (p1 == null) {
                        LDLog.e("GooglePayHelper -> checkAndNotify success")
                    } else {
                        if (p1.errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.code) {
                            OrderRepository.getInstance().removeSaveInfo(purchaseToken)
                        }
                        LDLog.e("GooglePayHelper -> checkAndNotify failed : " + p1)
                    }
                }
            }, null, object : LDCallback<LDNotifyInfo> {
                // Every notify result for a repaired order is also passed to the listener through
                // postRepairNotify.
                override fun done(p0: LDNotifyInfo?, p1: LDException?) {
                    postRepairNotify(info, p0, p1)
                }
            })
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK response becomes an exception carrying the billing code and debug message.
        val error: LDException? = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) null else LDException(billingResult.responseCode, "onPurchases fail："+billingResult.debugMessage)
        // The listener gets the raw event first, with the current order, which may be null for
        // updates not started by pay.
        runMain { listener.onPurchases(mOrderInfo, purchases, error) }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> when {

                // Purchases are handled only while an order is stored. Without one, they reach
                // only the listener above.
                purchases != null -> for (purchase in purchases) {
                    val info = mOrderInfo
                    if (info != null) {
                        LDLog.e("GooglePayHelper -> mOrderInfo: " + LDUtil.toJson(info))
                        LDLog.e("GooglePayHelper -> handlePurchase: " + purchase)
                        // Consumables are handled whatever their state. Other types must be
                        // PURCHASED and unacknowledged: an acknowledged one fails with -10, and
                        // any other state with -11, prefixed by the state number.
                        if (info.productType == ProductType.INAPP_CONSUME) {
                            handlePurchase(info, purchase)
                        } else {
                            when {
                                purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                                    if (purchase.isAcknowledged) {
                                        postPayCallback(info, purchase, LDException(-10, """Payment failed"""))
                                    } else {
                                        handlePurchase(info, purchase)
                                    }
                                }
                                else -> {
                                    postPayCallback(info, purchase, LDException(-11, """${purchase.purchaseState}:Payment failed"""))
                                }
                            }
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The cancel error keeps the billing response code.
                postPayCallback(mOrderInfo, null, LDException(billingResult.responseCode, "Cancel payment"))
            }
            else -> {
                // With a debug message, the text is that message after a colon; otherwise it is
                // "Payment failed".
                val err = if (!billingResult.debugMessage.isNullOrEmpty()) ":${billingResult.debugMessage}" else """Payment failed"""
                postPayCallback(mOrderInfo, null, LDException(billingResult.responseCode, err))
            }
        }
    }

    /**
     * 使用 ProductDetails 构建支付
     * 支持订阅替换（Replacement），使用 basePlanId 精确选择 offerToken
     */
    fun launchProductDetailsFlow(activity: Activity, info: LDPayInfo, productType: ProductType, productDetails: ProductDetails): BillingResult {
        // One ProductDetailsParams is built, with an offer token only for subscriptions that have
        // offer details.
        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = mutableListOf()
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()

        // 订阅必须设置 offerToken（从 subscriptionOfferDetails 按 basePlanId 选择）
        if (productType == ProductType.SUBS) {
            // The first offer whose base plan matches basePlanId is chosen. With no match, or no
            // basePlanId, the cheapest offer is used. For example, with offers [yearly,
            // monthly-trial, monthly] and basePlanId monthly, monthly-trial is picked by list
            // order.
            val basePlanId = info.basePlanId
            val offerDetails = productDetails.subscriptionOfferDetails
            if (offerDetails != null) {
                var selectedOfferToken: String
                if (basePlanId != null) {
                    // 按 basePlanId 精确匹配
                    selectedOfferToken = offerDetails
                        .filter { it.basePlanId == basePlanId }
                        .let { if (it.isNotEmpty()) it[0].offerToken else findCheapestOfferToken(offerDetails) }
                } else {
                    selectedOfferToken = findCheapestOfferToken(offerDetails)
                }
                productDetailsParamsBuilder.setOfferToken(selectedOfferToken)
            }
        }

        productDetailsParamsBuilder.setProductDetails(productDetails)
        productDetailsParamsList.add(productDetailsParamsBuilder.build())

        // The account id carries the SDK params appended by appendSdkParams, and the order id is
        // sent as the profile id.
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(appendSdkParams(info.userId))
            .setObfuscatedProfileId(info.orderId)
            .setIsOfferPersonalized(true)

        // 订阅升级/降级（基于 ProductDetails API）
        val oldToken = info.oldPurchaseToken
        // A replacement is set up only for a subscription that has an old purchase token.
        if (productType == ProductType.SUBS && oldToken != null) {
            val updateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldToken)

            // 使用自定义 replacementMode，默认为 6
            val replacementMode = info.replacementMode ?: 6
            updateBuilder.setSubscriptionReplacementMode(replacementMode)

            // 如果提供了原始交易ID，设置它
            val originalTxId = info.externalTransactionId
            if (originalTxId != null) {
                updateBuilder.setOriginalExternalTransactionId(originalTxId)
            }

            billingFlowParamsBuilder.setSubscriptionUpdateParams(updateBuilder.build())
        }
        // A non-OK launch clears the order with error -14. An OK launch reports a null error and
        // keeps the order for onPurchasesUpdated.
        val billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build())
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            postPayRequest(info, LDException(-14, """${billingResult.responseCode}:Payment failed："""+billingResult.debugMessage))
        } else {
            postPayRequest(info, null)
        }
        return billingResult
    }

    private fun notifyLaunchResult(info: LDPayInfo, detail: Any?, billingResult: BillingResult) {
        // detail is either ProductDetails or SkuDetails, depending on which pay path called.
        val error: LDException? = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) null else LDException(billingResult.responseCode, "onLaunchBillingFlow fail: "+billingResult.debugMessage)
        runMain { listener.onLaunchBillingFlow(info, detail, error) }
    }

    /**
     * 旧版 SkuDetails 支付流程
     */
    fun launchSkuDetailsFlow(activity: Activity, info: LDPayInfo, skuDetails: SkuDetails): BillingResult {
        // The legacy flow sets no offer token, replacement or personalized-offer flag.
        @Suppress("DEPRECATION")
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setObfuscatedAccountId(appendSdkParams(info.userId))
            .setObfuscatedProfileId(info.orderId).build()
        val billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // A non-OK launch fails with -9; otherwise the order is kept for onPurchasesUpdated.
            postPayRequest(info, LDException(-9, """${billingResult.responseCode}:Payment failed："""+billingResult.debugMessage))
        } else {
            postPayRequest(info, null)
        }
        return billingResult
    }

    /**
     * 从多个 OfferToken 中选择价格最低的一个
     */
    private fun findCheapestOfferToken(offerDetails: List<ProductDetails.SubscriptionOfferDetails>): String {
        // Scans every pricing phase of every offer and keeps the token of the offer that holds the
        // lowest phase price. For example, A with phases [0, 4990000] beats B with [2990000],
        // because its 0 phase is found first. With no phases, the initial empty token is returned.
        var selectedToken = ""
        var minPrice = Int.MAX_VALUE

        for (offer in offerDetails) {
            for (phase in offer.pricingPhases.pricingPhaseList) {
                if (phase.priceAmountMicros < minPrice) {
                    minPrice = phase.priceAmountMicros.toInt()
                    selectedToken = offer.offerToken
                }
            }
        }

        return selectedToken
    }

    /**
     * For user u1 outside test mode this gives u1&v= followed by LDPay.sdkVersion, then &e=1. In
     * test mode it ends &e=0.
     */
    private fun appendSdkParams(accountId: String) = "$accountId&v=${LDPay.sdkVersion}&e=${if (LDApi.getInstance().isTestMode()) 0 else 1}"

    /**
     * The callback is called directly without runMain. In the local branch of handlePurchase it
     * already runs inside runMain.
     */
    private fun onNotifySuccess(data: LDNotifyInfo?) {
        mOrderInfo = null
        callback?.onSuccess(PayType.GOOGLE, data)
    }

    private fun onNotifyError(error: LDException?) {
        // A null error changes nothing.
        if (error != null) {
            mOrderInfo = null
            runMain { callback?.onError(error) }
        }
    }

    private fun postPayNotify(info: LDPayInfo?, purchase: Purchase, data: LDNotifyInfo?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postPayNotify info: $info , purchase: $purchase , data: $data , error: $error")
        // The listener gets every notify result. Only an error clears the order and reaches the
        // payment callback.
        listener.onPurchaseNotified(info, purchase, data, error)
        if (error != null) {
            mOrderInfo = null
            runMain { callback?.onError(error) }
        }
    }

    private fun postRepairNotify(info: LDSaveInfo, data: LDNotifyInfo?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postRepairNotify info: $info , data: $data , error: $error")
        // Repair results go only to the listener and never to the payment callback.
        listener.onSaveNotified(info, data, error)
    }

    private fun forwardPayRequestError(info: LDPayInfo, error: LDException?) {
        postPayRequest(info, error)
    }

    /**
     * 连接状态回调，在主线程转发给连接监听与支付事件监听
     */
    class GooglePayBillingListener(
        connectionListener: LDGooglePayHandler.ConnectionListener,
        private val listener: PayEventListener
    ) : BillingClientStateListener {

        /**
         * Stored as the LDPayListener type, which supplies onConnection and onDisconnected.
         */
        private val connectionListener: LDPayListener = connectionListener

        override fun onBillingServiceDisconnected() {
            // Both listeners run on the main thread, the connection listener first.
            runMain {
                connectionListener.onDisconnected()
                listener.onDisconnected()
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            runMain {
                // A null error means setup succeeded. Otherwise the error carries the billing code
                // and debug message.
                val error: LDException? = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) null else LDException(billingResult.responseCode, "onConnection fail: " + billingResult.debugMessage)
                connectionListener.onConnection(error)
                listener.onConnection2(error)
            }
        }
    }
}
