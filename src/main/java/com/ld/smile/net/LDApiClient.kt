/*
 * Builds and shares the HTTP stack for service calls through one process-wide instance.
 * okHttpClient chains the request interceptor, a debug log interceptor, the interceptors and event
 * listener registered on LDApi, and a custom DNS. The shared Retrofit builder wraps that client
 * with the JSON converter, and createService binds it to a base URL.
 */
package com.ld.smile.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.smile.LDApi
import com.ld.smile.LDConst
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.internal.LDValidate
import com.ld.smile.net.converter.JsonConverterFactory
import com.ld.smile.net.log.LogInterceptor
import com.ld.smile.net.log.LogLevel2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class LDApiClient private constructor() {

    // lateinit 只能用来修饰 var, 不能用来修饰 val
    private lateinit var retrofit: Retrofit

    /**
     * This client is built on first use, so interceptors or an event listener registered on LDApi
     * after that point are not picked up.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val okHttpClientBuilder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order they are added, so the log interceptor
        // added next records the request as RequestInterceptor leaves it.
        okHttpClientBuilder.addInterceptor(RequestInterceptor())

        // 添加完 RequestInterceptor 后, 在添加完应用拦截器之前添加 LogInterceptor
        okHttpClientBuilder.addInterceptor(createLogInterceptor())

        // 添加额外的拦截器
        LDApi.getInstance().interceptors?.forEach {
            okHttpClientBuilder.addInterceptor(it)
        }

        // 添加事件监听器
        LDApi.getInstance().eventListener?.let {
            okHttpClientBuilder.eventListener(it)
        }

        // 设置 CONNECT_TIME_OUT
        val conn = LDConst.INSTANCE.getDEFAULT_CONNECT_TIME_OUT()
        okHttpClientBuilder.connectTimeout(conn.toLong(), TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .dns(LDDns())

        return@lazy okHttpClientBuilder.build()
    }

    /**
     * Unlike okHttpClient, this client has no RequestInterceptor, extra interceptors, event
     * listener or LDDns resolver.
     */
    val plainClient: OkHttpClient by lazy {
        val okHttpClientBuilder = OkHttpClient.Builder()

        // 添加日志拦截器
        okHttpClientBuilder.addInterceptor(createLogInterceptor())

        // 设置 CONNECT_TIME_OUT
        val conn = LDConst.INSTANCE.getDEFAULT_CONNECT_TIME_OUT()
        okHttpClientBuilder.connectTimeout(conn.toLong(), TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)

        return@lazy okHttpClientBuilder.build()
    }

    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory.createDefault())
    }

    fun <T> createService(url: String, service: Class<T>): T {
        LDValidate.notEmpty(url, "url")
        // Each call sets the base URL on the one shared builder and stores the newly built
        // Retrofit in retrofit, replacing the previous one.
        retrofit = retrofitBuilder.baseUrl(url).build()
        return retrofit.create(service)
    }

    companion object {
        @Volatile
        private var instance: LDApiClient? = null

        var captcha: CaptchaBean? = null

        /**
         * This method is synchronized on the companion, so concurrent first calls create only one
         * LDApiClient.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LDApiClient {
            if (instance == null) {
                instance = LDApiClient()
            }
            return instance!!
        }

        @JvmStatic
        fun createGson(): Gson {
            // The built Gson writes dates as year-month-day hour:minute:second, keeps nulls as
            // JSON null, indents its output and leaves characters such as < and > unescaped.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setPrettyPrinting()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()
        }

        /**
         * 创建日志拦截器
         */
        fun createLogInterceptor(): LogInterceptor {
            // 定制日志信息
            return LogInterceptor.Builder()
                .setLevel(LogLevel2.LEVEL_DEBUG)
                .logHeaders()
                .requestTag("request")
                .responseTag("response")
                .build()
        }
    }

}
