package com.ld.smile.net

import com.ld.smile.LDApi
import com.ld.smile.LDConst
import okhttp3.RequestBody

/**
 * Base of the SDK's request models: builds the Retrofit service named by getApiClass on the pay
 * centre host (the test host in test mode).
 */
abstract class LDApiModel<T> {

    abstract fun getApiClass(): Class<T>

    open fun getBaseUrl(): String =
        if (LDApi.getInstance().isTestMode()) LDConst.DEFAULT_PAY_BASE_TEST_URL else LDConst.DEFAULT_PAY_BASE_URL

    val payApiService: T
        @JvmName("payApiServiceValue") get() = getPayApiService()

    fun getPayApiService(): T = LDApiClient.getInstance().createService(getBaseUrl(), getApiClass())

    protected fun toRequestBody(params: Map<String, Any?>): RequestBody =
        com.ld.smile.util.toRequestBody(params)
}
