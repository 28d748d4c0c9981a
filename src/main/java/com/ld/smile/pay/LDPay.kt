/*
 * Acts as the single static entry point for payments, queries and tracking. startPay keeps the
 * caller's callback in shared state, checks the user and order ids, and launches LDPayActivity
 * with the request as Intent extras. notifyCallBack later takes that stored callback, clears the
 * shared state and reports either an error or a success. Each startPay is meant to be answered by
 * one notifyCallBack. The query methods pass their arguments straight to the OrderRepository
 * singleton, the tracking methods hand theirs to a new PayTracker, and openPlayStoreSubscriptions
 * opens the subscription page from the top activity.
 */
package com.ld.smile.pay

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.check.PayValidator
import com.ld.smile.pay.internal.OrderRepository
import com.ld.smile.pay.track.PayTracker
import com.ld.smile.pay.ui.LDPayActivity
import com.ld.smile.util.LDUtil

object LDPay {

    /**
     * Holds the callback of the most recent startPay until notifyCallBack consumes it. A second
     * startPay before that overwrites it, so only the latest caller receives the result.
     */
    private var mCallback: LDPayCallback? = null
    /**
     * Set by startPay and cleared together with mCallback in release.
     */
    private var mOwner: LifecycleOwner? = null
    private const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    /**
     * Filled with the sku, then the package name. For example, sku sub_month and package
     * com.demo.app give ...subscriptions?sku=sub_month&package=com.demo.app.
     */
    private const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"


    /**
     * Exposed as a static getter for Java callers and always returns the same literal.
     */
    @JvmStatic
    val sdkVersion: String get() = "1.1.0"

    /**
     * 发起支付
     *
     * @param owner 宿主
     * @param userId 用户编号
     * @param orderCode 订单编号
     * @param payType 支付方式
     * @param productType 商品类型
     * @param callback 支付结果回调
     */
    @JvmStatic
    fun startPay(
        owner: ComponentActivity,
        userId: String,
        orderCode: String,
        productType: ProductType,
        payType: PayType? = PayType.GOOGLE,
        callback: LDPayCallback?
    ) {
        // The callback is stored before validation. If a check below fails, the validator receives
        // the callback and startPay returns without launching, leaving the callback stored.
        this.mCallback = callback
        if (this.mOwner != owner) {
            this.mOwner = owner
        }
        if (!PayValidator.checkNotEmpty(userId, "useId", callback)) return
        if (!PayValidator.checkNotEmpty(orderCode, "orderCode", callback)) return
        try {
            // The request reaches LDPayActivity only through these extra keys. A null payType puts
            // a null pay code.
            val intent = Intent(owner, LDPayActivity::class.java)
            intent.putExtra("key_user_id", userId) // 用户编号
            intent.putExtra("key_order_code", orderCode) // 订单编号
            intent.putExtra("key_pay_code", payType?.code) // 支付方式
            intent.putExtra("key_product_type", productType.code) // 商品类型
            owner.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the callback to a local and releases state before calling it, so a new startPay made
     * from inside the callback keeps its own callback. An error takes priority over success. On
     * success, type must be non-null, because type!! throws otherwise.
     */
    fun notifyCallBack(type: PayType?, o: Any?, e: LDException?) {
        // 结果返回回调
        val callback = mCallback
        release()
        if (e != null) {
            callback?.onError(e)
        } else {
            callback?.onSuccess(type!!, o)
        }
    }

    private fun release() {
        mCallback = null
        mOwner = null
    }


    /**
     * 汇率查询
     *
     * @param appUid 用户编号
     * @param platformUid 用户平台编号
     * @param sourceCurrency 源币种
     * @param targetCurrency 目标币种
     * @param amount 原始金额
     * @param payChannelCodes 支付方式列表
     * @param callback 获取汇率回调
     */
    @JvmStatic
    fun exchange(
        appUid: String,
        platformUid: String,
        sourceCurrency: String,
        targetCurrency: String,
        amount: String,
        payChannelCodes: MutableList<String>,
        callback: LDCallback<LDExchangeInfo>?,
    ) {
        // Arguments are forwarded unchanged to the OrderRepository singleton, which answers
        // through the given callback; the other query methods follow the same pattern.
        OrderRepository.getInstance().exchange(
            appUid,
            platformUid,
            sourceCurrency,
            targetCurrency,
            amount,
            payChannelCodes,
            callback
        )
    }

    /**
     * 商品查询
     * @param appUid 用户编号
     */
    @JvmStatic
    fun queryGrades(
        appUid: String,
        platformUid: String? = null,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        goodsCode: String? = null,
    ) {
        OrderRepository.getInstance().queryGrades(appUid, platformUid, callback, goodsCode)
    }

    /**
     * 商品查询拉起支付
     */
    @JvmStatic
    fun queryGradesByProductId(
        appUid: String,
        platformUid: String? = null,
        goodsId: Long? = null,
        appGoodsId: String? = null,
        platformGoodsId: String? = null,
        callback: LDCallback<List<LDGradeProductInfo>>?,
    ) {
        OrderRepository.getInstance().queryGradeProducts(
            appUid,
            platformUid,
            goodsId,
            appGoodsId,
            platformGoodsId,
            callback
        )
    }

    /**
     * 支付方式查询
     *
     * @param appUid 用户编号
     * @param platformUid 用户中心编号
     * @param currency 支付币种
     * @param country 支付国家
     * @param queryChannels 待查询支付方式
     * @param callback 查询回调
     */
    @JvmStatic
    fun queryChannels(
        appUid: String,
        platformUid: String,
        currency: String,
        country: String,
        queryChannels: MutableList<String>,
        callback: LDCallback<MutableMap<String, LDChannelQueryInfo>>?,
    ) {
        OrderRepository.getInstance().queryChannels(
            appUid,
            platformUid,
            currency,
            country,
            queryChannels,
            callback
        )
    }

    /**
     * 跳转到 Play Store订阅内容 页面的接口。
     * 示例: https://play.google.com/store/account/subscriptions?sku=subscription_id&package=com.package.name
     * @param sku 订阅内容ID
     */
    @JvmStatic
    fun openPlayStoreSubscriptions(sku: String?) {
        val activity = LDUtil.getTopActivity()
        // Returns early when the validator rejects the top activity; there is no callback here to
        // notify.
        if (!PayValidator.checkGoogleAvailable(activity, null)) return
        // Without a sku, the general subscriptions page opens. With one, the deep link is built
        // from the sku and the top activity's package name.
        val url = if (sku == null) PLAY_STORE_SUBSCRIPTION_URL
        else String.format(
            PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL,
            sku,
            activity!!.packageName
        )
        // The view Intent is started from the top activity found above, not from mOwner.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            activity!!.startActivity(this)
        }
    }

    /**
     * 商品展示记录
     * @param appUserId 游戏用户编号
     * @param platformUserId 中心用户编号
     * @param appGoodsId 游戏商品编号
     * @param platformGoodsId 中台商品编号
     */
    @JvmStatic
    fun trackGoodsDisplay(
        appUserId: String,
        platformUserId: String?,
        appGoodsId: String,
        platformGoodsId: String?
    ) {
        // A new PayTracker instance is created for each tracking call, here and in
        // trackOrderCheckOut.
        PayTracker().onGoodsDisplay(
            appUserId, platformUserId,
            appGoodsId, platformGoodsId
        )
    }

    /**
     * 商品点击及支付返回数据记录
     * @param eventInfo 支付事件信息
     */
    @JvmStatic
    fun trackOrderCheckOut(eventInfo: LDPayEvent) {
        PayTracker().onOrderCheckOut(eventInfo)
    }
}
