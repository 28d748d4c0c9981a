/*
 * Holds one shared LDApi instance and a static LDConfig, and exposes the config's values through
 * getters. Required IDs throw LDException when the config or the value is missing, while optional
 * settings fall back to null, false or a default object. Events go to every track in the config.
 * Each track receives either the event name or the event code, depending on isTrackTokenName().
 * setConfig should run before any getter is read, or the required getters throw.
 */
package com.ld.smile

import android.content.Context
import android.os.Bundle
import com.ld.smile.cache.LDCache
import com.ld.smile.cache.LDFileCache
import com.ld.smile.internal.DefaultServiceAvailable
import com.ld.smile.internal.IServicesAvailable
import com.ld.smile.internal.LDException
import com.ld.smile.track.ITrack
import com.ld.smile.util.LDLog
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okhttp3.EventListener
import okhttp3.Interceptor

class LDApi private constructor() {
    /**
     * This is re-read from config on every access, so it follows later setConfig calls; with no
     * config it is an empty list and nothing is tracked.
     */
    private val tracks: List<ITrack>
        get() = config?.tracks() ?: arrayListOf()

    companion object {
        @Synchronized
        @JvmStatic
        fun getInstance(): LDApi {
            // Because the method is @Synchronized, concurrent first calls still create only one
            // instance.
            return cachedInstance ?: LDApi().also { cachedInstance = it }
        }

        @Volatile
        private var cachedInstance: LDApi? = null

        // The config is static and is shared by every caller; Java code can also assign the field
        // directly without going through setConfig.
        @JvmField
        var config: LDConfig? = null

        @JvmStatic
        fun setConfig(config: LDConfig) {
            Companion.config = config
        }
    }

    /**
     * This throws when config is null or when appId() returns null, so it must not be read before
     * setup.
     */
    val appId: String
        get() = config?.appId() ?: throw LDException("Set by calling LDConfig.Builder().setAppId " + " in Application attachBaseContext()")

    val appSecretKey: String
        get() = config?.appSecretKey() ?: throw LDException("Set by calling LDConfig.Builder().setAppSecretKey " + " in Application attachBaseContext()")

    val lineChannelId: String
        get() = config?.lineChannelId() ?: throw LDException("Set by calling LDConfig.Builder().setLineChannelId " + " in Application attachBaseContext()")

    val channelId: String
        get() = config?.channelId() ?: throw LDException("Set by calling LDConfig.Builder().setChannelId" + " in Application")

    val googleClientId: String
        get() = config?.googleClientId() ?: throw LDException("Set by calling LDConfig.Builder().setGoogleClientId " + " in Application attachBaseContext()")

    val subChannelId: String
        get() = config?.subChannelId() ?: throw LDException("Set by calling LDConfig.Builder().setSubChannelId" + " in Application")

    val subAppId: String?
        get() = config?.subAppId()

    val successCode: Int
        get() = 200

    val eventListener: EventListener?
        get() = config?.eventListener()

    val interceptors: List<Interceptor>?
        get() = config?.interceptors()

    /**
     * With no config, each read builds a new LDFileCache instead of reusing one.
     */
    val ldCache: LDCache
        get() = config?.ldCache() ?: LDFileCache()

    val servicesAvailable: IServicesAvailable
        get() = config?.servicesAvailable() ?: DefaultServiceAvailable()

    val debugLogEnable: Boolean
        get() = config?.debugLogEnabled() ?: false

    fun isTestMode(): Boolean {
        return config?.isTestMode() ?: false
    }

    fun usePurePwd(): Boolean {
        return config?.usePurePwd() ?: false
    }

    fun initTrack(context: Context) {
        // Failures are dropped silently, and an exception in one track skips init for every track
        // after it.
        runCatching {
            tracks.forEach { track ->
                track.init(context)
            }
        }
    }

    /**
     *@param tokenName event name, used by tracks that track token names
     *@param tokenCode event code, used by the other tracks
     */
    fun trackEvent(tokenName: String, tokenCode: String, bundle: Bundle? = Bundle()) {
        LDLog.e("trackEvent-> tokenName: $tokenName , tokenCode = $tokenCode,tracks = ${tracks.size}")
        runCatching {
            tracks.forEach {
                // For example, with tokenName "" and tokenCode "c1", only tracks that use codes
                // receive "c1", and name-based tracks are skipped.
                if (it.isTrackTokenName() && tokenName.isNotEmpty()) {
                    it.trackEvent(tokenName, bundle)
                } else if (!it.isTrackTokenName() && tokenCode.isNotEmpty()) {
                    it.trackEvent(tokenCode, bundle)
                }
            }
        }.onFailure {
            LDLog.e("trackEvent fail: $it")
        }
    }

    /**
     *@param tokenName event name, used by tracks that track token names
     *@param tokenCode event code, used by the other tracks
     *@param price 订单价格
     *@param currency 币种
     */
    fun trackPayEvent(tokenName: String, tokenCode: String, price: Double, currency: String?) {
        LDLog.e("trackPayEvent-> tokenName: $tokenName , tokenCode = $tokenCode,tracks = ${tracks.size}")
        runCatching {
            tracks.forEach {
                // The same name-or-code routing as trackEvent applies; price and currency are
                // passed through unchanged.
                if (it.isTrackTokenName() && tokenName.isNotEmpty()) {
                    it.trackPayEvent(tokenName, price, currency)
                } else if (!it.isTrackTokenName() && tokenCode.isNotEmpty()) {
                    it.trackPayEvent(tokenCode, price, currency)
                }
            }
        }.onFailure {
            LDLog.e("trackPayEvent fail: $it")
        }

    }
}
