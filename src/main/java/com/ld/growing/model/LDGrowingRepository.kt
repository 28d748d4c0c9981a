/*
 * Wraps the growth server endpoints for the game ad list, game awards, award results, ad award
 * info and event reports. Callback-style requests are enqueued on payApiService, and the nested
 * callback classes cast the untyped result and hand it to the caller on the main thread through
 * runMain. Suspend wrappers turn those callbacks into coroutine results, and the award-result and
 * ad-award-info queries are exposed as cold Flows. The game list falls back to a cached copy when
 * the request fails. It is then filtered against installed packages, per-package status from
 * LDGrowingCacheHelper and the first-open state in LDGrowingCache, and its uninstalled entries are
 * published to LDGameHelper.unInstallAdList.
 */
package com.ld.growing.model

import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDAwardResult
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGameList
import com.ld.growing.LDGrowing
import com.ld.growing.LDReportResult
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.event.LDGameHelper
import com.ld.growing.launch.AppLauncher
import com.ld.smile.bean.LDResult
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every request goes through payApiService, which this class inherits from LDApiModel.
 */
internal class LDGrowingRepository : LDApiModel<LDGrowingService>() {


    override fun getApiClass() = LDGrowingService::class.java

    /**
     * Uses the same key that saveCacheGameList writes. The whole expression is null when
     * LDCache.getInstance() returns null.
     */
    private fun getCacheGameList() = LDCache.getInstance()?.load(
        "KEY_LD_CPI_LIST", Long.MAX_VALUE, LDGameList::class.java
    )

    private fun saveCacheGameList(bean: LDGameList) {
        LDCache.getInstance()?.save("KEY_LD_CPI_LIST", bean)
    }


    /**
     * Any Throwable from the request is logged and treated like a null response, so both fall back
     * to the cached list. A response whose ads is null or empty is returned as is and does not
     * overwrite the cache; only a non-empty list is saved.
     */
    private suspend fun getAllGameList(uniqueId: String, extUniqueId: String): LDGameList? {
        val ret = try {
            getAdListCoroutine(uniqueId, extUniqueId)
        } catch (e: Throwable) {
            LDLog.e("getAllGameList -> getAdList error: $e")
            null
        }
        if (ret == null) {
            LDLog.e("getAllGameList -> getCacheGameList ...")
            return getCacheGameList()
        } else if (!ret.ads.isNullOrEmpty()) {
            LDLog.e("getAllGameList -> saveCacheGameList: ${LDUtil.toJson(ret.ads)}")
            saveCacheGameList(ret)
        }
        return ret
    }


    /**
     * 请求游戏列表接口是协程方式使用
     */
    private suspend fun getAdListCoroutine(
        uniqueId: String, extUniqueId: String
    ): LDGameList? = suspendCancellableCoroutine { cont ->
        getAdList2(uniqueId, extUniqueId, object : LDCallback<LDGameList> {
            // An exception takes precedence over the result. A result is delivered only while the
            // continuation is still active, and the empty lambda means cancellation needs no
            // cleanup.
            override fun done(result: LDGameList?, exception: LDException?) {
                if (exception != null) {
                    cont.resumeWithException(exception)
                } else if (!cont.isCancelled) {
                    cont.resume(result) {}
                }
            }
        })
    }


    /**
     * 获取广告游戏列表，并根据本机安装情况和缓存状态进行过滤
     */
    suspend fun getFilteredAdList(uniqueId: String, extUniqueId: String): ArrayList<LDGameInfo>? {
        // Returns null when neither the server nor the cache yields a list, or when that list has
        // no ads.
        val ret = getAllGameList(uniqueId, extUniqueId) ?: return null
        val list = ret.ads
        if (list.isNullOrEmpty()) return null
        val filterList = ArrayList<LDGameInfo>()
        //过滤安装的包名
        var isFirstOpen = LDGrowingCache.INSTANCE.isFirstOpen()
        val allList = ArrayList<String>()
        list.forEach {
            val isInstalled = AppLauncher.isAppEnabled(it.packageName)
            val isOpen = LDGrowingCache.INSTANCE.getInstalledAppList().contains(it.packageName)
            // A game that is installed and already in the stored installed-app list is dropped
            // entirely.
            if (isOpen && isInstalled) {
                return@forEach
            }
            // 从持久化存储的已安装包中获取指定包名的应用信息
            val cacheItem = LDGrowingCacheHelper.instance.loadCurrentList()?.find { item ->
                it.packageName == item.packageName
            }
            // A cached status of 2 survives only while the package is still installed. Otherwise
            // it is reset to 0 and persisted. For example, cached 2 plus uninstalled gives 0,
            // which also places the game in unInstallAdList.
            if (cacheItem?.status == 2) {
                if (isInstalled) {
                    it.status = 2
                } else {
                    it.status = 0
                    LDGrowingCacheHelper.instance.updateGameStatus(it)
                }
            } else if (cacheItem?.status == 3) {
                // A cached status of 3 overrides the server status, so the filter below excludes
                // this game.
                it.status = 3
            } else if (isInstalled) {
                // Reached only when the cache holds neither 2 nor 3 and the package is installed.
                // A game that is not installed and has no such cache status keeps the status the
                // server sent.
                if (isFirstOpen) {
                    allList.add(it.packageName)
                    return@forEach
                }
                it.status = 1
            }
            // Status 3, whether it came from the cache or the server, keeps a game out of the
            // result.
            if (it.status != 3) {
                filterList.add(it)
            }
        }
        // The first-open flag is saved only after the loop, so every game in this pass is judged
        // with the same flag.
        if (isFirstOpen) {
            LDGrowingCache.INSTANCE.saveFirstOpen()
        }
        if (allList.isNotEmpty()) {
            // Runs only on a first open that found installed games; an empty list is never saved.
            LDGrowingCache.INSTANCE.saveInstalledAppList(allList)
        }
        // Replaced with a new list on every call, so it holds only the status-0 games from the
        // latest filtered result.
        LDGameHelper.unInstallAdList = ArrayList()
        filterList.forEach {
            if (it.status == 0) {
                LDGameHelper.unInstallAdList!!.add(it)
            }
        }
        return filterList
    }


    /**
     * 请求广告游戏列表接口，结果在主线程回调 callback
     */
    private fun getAdList2(uniqueId: String, extUniqueId: String, callback: LDCallback<LDGameList>) {
        // A custom device id, when set, takes precedence over the Android ID.
        val deviceId = LDGrowing.getCustomDeviceId() ?: LDDeviceUtils.androidID
        val params =
            mapOf("uniqueId" to uniqueId, "extUniqueId" to extUniqueId, "deviceId" to deviceId)
        LDLog.e("getAdList params：$params")
        // Asynchronous: the call returns immediately, and the result arrives later through
        // GameListApiCallback.
        payApiService.getAdList(toRequestBody(params)).enqueue(GameListApiCallback(callback))
    }


    /**
     * The cast throws ClassCastException if the result is non-null and not an LDGameList. A null
     * callback makes delivery a no-op.
     */
    class GameListApiCallback(private val callback: LDCallback<LDGameList>?) :
        LDApiCallback<LDGameList>() {
        override fun done(result: Any?, exception: LDException?) {
            notifyDone(result as LDGameList?, exception)
        }

        fun notifyDone(result: LDGameList?, exception: LDException?) {
            runMain { callback?.done(result, exception) }
        }
    }


    /**
     * 请求发放游戏奖励接口，结果在主线程回调 callback
     */
    private fun receiveAward2(adInfo: LDGameInfo, callback: LDCallback<LDAwardResult>) {
        // Unlike getAdList2, this method takes the user identity from global state rather than
        // from its arguments; adInfo supplies only the game fields.
        val deviceId = LDGrowing.getCustomDeviceId() ?: LDDeviceUtils.androidID
        val params = mapOf(
            "uniqueId" to LDIdentifiers.advertId,
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId,
            "partner" to adInfo.partner,
            "regionCode" to adInfo.regionCode,
            "packageName" to adInfo.packageName
        )
        LDLog.e("receiveAward params：$params")
        payApiService.receiveAward(toRequestBody(params)).enqueue(AwardApiCallback(callback))
    }

    class AwardApiCallback(private val callback: LDCallback<LDAwardResult>?) :
        LDApiCallback<LDAwardResult>() {
        override fun done(result: Any?, exception: LDException?) {
            notifyDone(result as LDAwardResult?, exception)
        }

        fun notifyDone(result: LDAwardResult?, exception: LDException?) {
            runMain { callback?.done(result, exception) }
        }
    }


    /**
     * 请求奖励结果接口
     */
    fun getAwardResult(game: LDGameInfo, serialNumber: String): Flow<LDResult<LDAwardResult>> {
        // Unlike the other requests, this one sends no deviceId. The parameters are captured when
        // this method is called, not when the flow is collected.
        val params = mapOf(
            "uniqueId" to LDIdentifiers.advertId,
            "extUniqueId" to LDGrowing.getUserId(),
            "partner" to game.partner,
            "regionCode" to game.regionCode,
            "packageName" to game.packageName,
            "serialNumber" to serialNumber
        )
        LDLog.e("getAwardResult params：$params")
        // The flow is cold, so each collection sends a new request and emits exactly one LDResult.
        // The raw continuation is handed to the service's suspend-style getAwardResult.
        return flow { emit(suspendCoroutineUninterceptedOrReturn<LDResult<LDAwardResult>> { payApiService.getAwardResult(toRequestBody(params), it) }) }
    }

    /**
     * 上报事件状态接口
     */

    fun reportEvent2(
        event: ReportEvent,
        game: LDGameInfo,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        // The tracking hook runs for every event. RECEIVED stops right after it, with no server
        // request, and onCompletion is never invoked for it.
        LDGrowing.getGrowingConfig()?.trackEventAction?.invoke(event.tag, game)
        if(event == ReportEvent.RECEIVED) return
        val deviceId = LDGrowing.getCustomDeviceId() ?: LDDeviceUtils.androidID
        val params = mapOf(
            "event" to event.tag,
            "uniqueId" to LDIdentifiers.advertId,
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId,
            "partner" to game.partner,
            "regionCode" to game.regionCode,
            "packageName" to game.packageName
        )
        // onCompletion defaults to a no-op, so fire-and-forget callers can omit it.
        payApiService.reportEvent(toRequestBody(params))
            .enqueue(ReportEventApiCallback(onCompletion))
    }

    class ReportEventApiCallback(val onCompletion: (LDException?) -> Unit) :
        LDApiCallback<LDReportResult>() {
        override fun done(result: Any?, exception: LDException?) {
            notifyDone(result as LDReportResult?, exception)
        }

        /**
         * There are three outcomes, each delivered on the main thread. An exception or a null
         * result passes the received exception through. Status 1 passes null to mean success. Any
         * other status is wrapped as LDException(-1, prompt).
         */
        fun notifyDone(result: LDReportResult?, exception: LDException?) {
            if (exception != null || result == null) {
                LDLog.e("reportEvent error: $exception")
                runMain { onCompletion.invoke(exception) }
            } else if (result.status == 1) {
                LDLog.e("reportEvent success")
                runMain { onCompletion.invoke(null) }
            } else {
                LDLog.e("reportEvent error: ${result.status} , ${result.prompt}")
                runMain { onCompletion.invoke(LDException(-1, result.prompt)) }
            }
        }
    }


    /**
     * Follows the same cold single-emission flow pattern as getAwardResult, but includes the
     * deviceId.
     */
    fun getAdAwardInfo(): Flow<LDResult<LDAdAwardInfo>> {
        val deviceId = LDGrowing.getCustomDeviceId() ?: LDDeviceUtils.androidID
        val params = mapOf(
            "uniqueId" to LDIdentifiers.advertId,
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId
        )
        return flow { emit(suspendCoroutineUninterceptedOrReturn<LDResult<LDAdAwardInfo>> { payApiService.getAdAwardInfo(toRequestBody(params), it) }) }
    }


    /**
     * 获取激励广告奖励接口
     */
    private fun receiveAdAward(callback: LDCallback<LDAwardResult>) {
        val deviceId = LDGrowing.getCustomDeviceId() ?: LDDeviceUtils.androidID
        val params = mapOf(
            "uniqueId" to LDIdentifiers.advertId,
            "extUniqueId" to LDGrowing.getUserId(),
            "deviceId" to deviceId
        )
        LDLog.e("receiveAdAward params：$params")
        // AdAwardApiCallback moves the outcome to the main thread before receiveAdAwardCoroutine
        // resumes.
        payApiService.receiveAdAward(toRequestBody(params)).enqueue(AdAwardApiCallback(callback))
    }

    class AdAwardApiCallback(private val callback: LDCallback<LDAwardResult>?) :
        LDApiCallback<LDAwardResult>() {
        override fun done(result: Any?, exception: LDException?) {
            notifyDone(result as LDAwardResult?, exception)
        }

        fun notifyDone(result: LDAwardResult?, exception: LDException?) {
            runMain { callback?.done(result, exception) }
        }
    }

    /**
     * 领取游戏奖励接口，协程方式
     */
    suspend fun receiveAwardCoroutine(adInfo: LDGameInfo) = suspendCancellableCoroutine { csn ->
        receiveAward2(adInfo, object : LDCallback<LDAwardResult> {
            // Unlike the game-list wrapper, a null result is a failure here. It rethrows the
            // exception, or a fallback LDException(-1) when there is none. A non-null result
            // resumes the caller even if an exception is also present.
            override fun done(result: LDAwardResult?, exception: LDException?) {
                if (result == null) {
                    csn.resumeWithException(exception ?: LDException(-1, "exception is null"))
                } else if (!csn.isCancelled) {
                    csn.resume(result) {}
                }
            }
        })
    }


    /**
     * 领取激励广告奖励结果接口, 协程方式
     */
    suspend fun receiveAdAwardCoroutine() = suspendCancellableCoroutine { csn ->
        receiveAdAward(object : LDCallback<LDAwardResult> {
            // Follows the same rule as receiveAwardCoroutine: a null result fails with the
            // received or fallback exception, and a non-null result resumes only while the
            // continuation is not cancelled.
            override fun done(result: LDAwardResult?, exception: LDException?) {
                if (result == null) {
                    csn.resumeWithException(exception ?: LDException(-1, "exception is null"))
                } else if (!csn.isCancelled) {
                    csn.resume(result) {}
                }
            }
        })
    }
}
