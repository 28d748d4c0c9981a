/*
 * Sends payment-related requests to the server and hands each reply to the caller on the main
 * thread. Each public method puts its arguments into a parameter map, turns the map into a request
 * body and enqueues the matching call on the service returned by getPayApiService. An
 * LDApiCallback receives the outcome, casts the untyped result to the expected type and passes it
 * with any exception to the caller's LDCallback through runMain. getApiClass gives the base
 * LDApiModel the LDPayService interface.
 */
package com.ld.smile.pay.model

import com.ld.smile.LDApi
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDApiModel
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody

internal class PayModel : LDApiModel<LDPayService>() {

    /**
     * 初始化订单
     */
    fun initOrder(uid: String, orderCode: String, pltType: String, callback: LDCallback<LDOrderInfo>?) {
        // appId is read from the LDApi singleton on every call, and uid is not part of the
        // request.
        val params = mapOf(
                "appId" to LDApi.getInstance().appId,
                "orderCode" to orderCode,
                "pltType" to pltType
        )
        getPayApiService().initPage(params.toRequestBody()).enqueue(object : LDApiCallback<LDOrderInfo>() {
            override fun done(result: Any?, exception: LDException?) {
                // uid is only known locally, so it is written onto the returned order. When the
                // result is null, nothing is set and the caller gets null with the exception.
                val orderInfo = result as LDOrderInfo?
                orderInfo?.uid = uid
                // Switching to the main thread lets callers touch UI in done. A null callback
                // means the outcome is dropped.
                runMain { callback?.done(orderInfo, exception) }
            }
        })
    }

    /**
     * 通知服务端支付结果
     */
    fun notifyPayment(saveInfo: LDSaveInfo, callback: LDCallback<LDNotifyInfo>?) {
        // Each nullable field of saveInfo becomes an empty string, so every key is always present
        // in the body.
        val params = mapOf(
                "appId" to LDApi.getInstance().appId,
                "appUid" to (saveInfo.uid ?: ""),
                "orderId" to (saveInfo.orderId ?: ""),
                "otherOrderId" to (saveInfo.otherOrderId ?: ""),
                "productId" to (saveInfo.productId ?: ""),
                "token" to (saveInfo.purchaseToken ?: "")
        ).toMutableMap()
        getPayApiService().notify(params.toRequestBody()).enqueue(object : LDApiCallback<LDNotifyInfo>() {
            override fun done(result: Any?, exception: LDException?) {
                val orderInfo = result as LDNotifyInfo?
                runMain { callback?.done(orderInfo, exception) }
            }
        })
    }

    /**
     * 查询等级档位商品
     */
    fun queryGradeProducts(virtualCurrencyType: String, firstCountryCode: String?, productId: Long?, appProductId: String?, currencyOfGradePrice: String?,
                           callback: LDCallback<List<LDGradeProductInfo>>?) {
        // productId is the only optional argument not replaced by an empty string, so a null
        // productId stays null in the map.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (firstCountryCode ?: ""),
            "productId" to productId,
            "appProductId" to (appProductId ?: ""),
            "currencyOfGradePrice" to (currencyOfGradePrice ?: "")
        ).toMutableMap()
        getPayApiService().queryGradesByProductId(params.toRequestBody()).enqueue(object : LDApiCallback<List<LDGradeProductInfo>>() {
                override fun done(result: Any?, exception: LDException?) {
                    // A null result stays null after the cast. The caller must check the exception
                    // to tell a failure from an empty reply.
                    runMain { callback?.done(result as List<LDGradeProductInfo>?, exception) }
                }
            })
    }

    /**
     * 查询等级档位
     */
    fun queryGrades2(virtualCurrencyType: String, firstCountryCode: String?, callback: LDCallback<List<LDGradeQueryInfo>>?,
                     appUid: String?) {
        val params = mapOf(
                "virtualCurrencyType" to virtualCurrencyType,
                "firstCountryCode" to (firstCountryCode ?: "")
        ).toMutableMap()
        // appUid is left out entirely when null, while a null firstCountryCode is still sent as an
        // empty string.
        if (appUid != null) {
            params["appUid"] = appUid
        }
        getPayApiService().queryGrades(params.toRequestBody()).enqueue(object : LDApiCallback<List<LDGradeQueryInfo>>() {
                    override fun done(result: Any?, exception: LDException?) {
                        runMain { callback?.done(result as List<LDGradeQueryInfo>?, exception) }
                    }
                })
    }

    /**
     * 查询支付渠道
     */
    fun queryChannels2(virtualCurrencyType: String, fromCountryCode: String, fromCurrencyUnit: String, toCountryCode: String, amounts: List<String>, callback: LDCallback<Map<String, LDChannelQueryInfo>>?) {
        // The map mixes String values with the amounts list, so how the list is encoded depends on
        // toRequestBody.
        val params = mapOf(
                "virtualCurrencyType" to virtualCurrencyType,
                "fromCountryCode" to fromCountryCode,
                "fromCurrencyUnit" to fromCurrencyUnit,
                "toCountryCode" to toCountryCode,
                "amounts" to amounts
        ).toMutableMap()
        getPayApiService().queryChannels(params.toRequestBody()).enqueue(object : LDApiCallback<Map<String, LDChannelQueryInfo>>() {
                    override fun done(result: Any?, exception: LDException?) {
                        // The reply is a map keyed by String, cast as a whole. Its entries are not
                        // checked here.
                        runMain { callback?.done(result as Map<String, LDChannelQueryInfo>?, exception) }
                    }
                })
    }

    /**
     * 获取汇率转换后的价格
     */
    fun exchange2(virtualCurrencyType: String, fromCountryCode: String, fromCurrencyUnit: String, toCountryCode: String, toCurrencyUnit: String, amounts: List<String>, callback: LDCallback<LDExchangeInfo>?) {
        // The parameters are the same as in queryChannels2, plus toCurrencyUnit, which sets the
        // target currency.
        val params = mapOf(
                "virtualCurrencyType" to virtualCurrencyType,
                "fromCountryCode" to fromCountryCode,
                "fromCurrencyUnit" to fromCurrencyUnit,
                "toCountryCode" to toCountryCode,
                "toCurrencyUnit" to toCurrencyUnit,
                "amounts" to amounts
        ).toMutableMap()
        getPayApiService().exchange(params.toRequestBody()).enqueue(object : LDApiCallback<LDExchangeInfo>() {
                    override fun done(result: Any?, exception: LDException?) {
                        runMain { callback?.done(result as LDExchangeInfo?, exception) }
                    }
                })
    }

    /**
     * The base model uses this class to know which service interface getPayApiService returns.
     */
    override fun getApiClass(): Class<LDPayService> {
        return LDPayService::class.java
    }
}
