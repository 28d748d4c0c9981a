/*
 * Manages a catalogue of promoted games and their rewards. It loads the filtered game list and
 * moves each game through status 1 (installed), 2 (launched) and 3 (award received), or status 4
 * when a claim is rejected. Repository and network calls run on IO coroutines launched from one
 * Main-dispatcher scope. Results reach the UI through UnPeekLiveData fields: the game list,
 * balance, ad award info, per-game events and the failed-start game. Launch validation depends on
 * call order: startGame records a pending game, onBackground stamps the time, and onForeground
 * judges how long the game ran. Every status change ends in sendGameEvent.
 */
package com.ld.growing.event

import android.content.Context
import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.growing.LDLoadingState
import com.ld.growing.R
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.launch.AppLauncher
import com.ld.growing.model.LDGrowingRepository
import com.ld.growing.model.catchLDException
import com.ld.growing.model.mapToBalance
import com.ld.growing.model.unwrapResult
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.base.R as SmileR
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.UnPeekLiveData
import com.ld.smile.util.runMain
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object LDGameHelper {
    /**
     * The scope is never cancelled. Most work switches to Dispatchers.IO, but the failed-start
     * clearing timer in onForeground runs on Main.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds at most one event per package name, because sendGameEvent replaces any older one. This
     * same mutable list instance is what gets posted to mGameEventLiveData.
     */
    private var adGameEventList = arrayListOf<GameEvent>()
    val mGameEventLiveData = UnPeekLiveData<List<GameEvent>>()

    /**
     * Null values are allowed so that loadGameList can post null after a failed load.
     */
    val gameListLiveData by lazy {
        UnPeekLiveData.Builder<ArrayList<LDGameInfo>>().setAllowNullValue(true).create()
    }
    /**
     * Written by loadGameList as it progresses. preloadGameList reads it to decide whether to
     * reload.
     */
    @JvmField
    internal var getGameListState: LDLoadingState = LDLoadingState.NONE

    val balanceData = UnPeekLiveData<String>()

    private val mRepository by lazy {
        LDGrowingRepository()
    }

    /**
     * Read once, when the object is first initialised.
     */
    private val gameClickTime = LDGrowing.getClickInterval()

    /**
     * Once getOrUpdateStartCount returns 3 or more, startGame marks the game launched at once,
     * without timing a background period.
     */
    private const val START_VALID_TIMES = 3

    /**
     * Otherwise the app must stay in the background for more than 15000 ms between onBackground
     * and onForeground for the launch to count.
     */
    private const val START_VALID_MIN_TIME = 15 * 1000L

    //15S
    private const val START_TIPS_SHOW_TIME = 15 * 1000L

    /**
     * Null means there is no failed start to show. startGame clears it, and the timer in
     * onForeground clears it 15 s after a failure.
     */
    val mStartFailedGameLiveData by lazy {
        UnPeekLiveData.Builder<LDGameInfo>().setAllowNullValue(true).create()
    }

    /**
     * Set by startGame only while the start count is below the threshold. onForeground consumes it
     * and then sets it to null.
     */
    private var mLaunchingGame: LDGameInfo? = null
    private var mLaunchingTime: Long = 0

    val adAwardInfoLiveData = UnPeekLiveData<LDAdAwardInfo>()

    /**
     * Kept so that a new failure cancels the old timer; otherwise the old timer could clear the
     * newer game's tip early.
     */
    private var clearStartFailedGameJob: Job? = null

    /**
     * Games that are not yet installed. A status-1 event for a listed package removes that package
     * from this list.
     */
    var unInstallAdList: ArrayList<LDGameInfo>? = null

    /**
     * Polls the award result until a balance arrives. An LDException with code -100 stops retrying
     * at once. Any other error waits 1 s and retries while attempt < 10, so there are at most 10
     * retries. The final error is logged and toasted, and a success posts the balance.
     */
    private fun checkAwardResult(gameInfo: LDGameInfo, serialNumber: String): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            mRepository.getAwardResult(gameInfo, serialNumber)
                .mapToBalance().retryWhen { cause, attempt ->
                    if (cause is LDException && cause.code == -100) return@retryWhen false
                    delay(1000L)
                    attempt < 10
                }.catchLDException {
                    LDLog.e("checkAwardResult -> error：$it")
                    LDUtil.toast(it.toString())
                }.collect {
                    LDLog.e("checkAwardResult -> success：$it")
                    balanceData.postValue(it)
                }
        }
    }

    /**
     * Installed games take priority: the first status-1 game gets the start-game dialog. Only when
     * there is none does the first status-2 game get the receive-award dialog, with false because
     * no fresh launch triggered it. A missing config action is only logged.
     */
    @JvmStatic
    fun checkShowGameDialog() {
        val list = gameListLiveData.value
        // status 1: installed
        val awardGame = list?.find { it.status == 1 }
        if (awardGame != null) {
            val startGameDialogAction = LDGrowing.getGrowingConfig()?.startGameDialogAction
            if (startGameDialogAction == null) {
                LDLog.e("startGameDialogAction is null :$awardGame")
            } else {
                startGameDialogAction.invoke(awardGame)
            }
        } else {
            // status 2: launched
            val receiveGame = list?.find { it.status == 2 }
            if (receiveGame != null) {
                val receiveAwardDialogAction =
                    LDGrowing.getGrowingConfig()?.receiveAwardDialogAction
                if (receiveAwardDialogAction == null) {
                    LDLog.e("receiveAwardDialogAction is null :$receiveGame")
                } else {
                    receiveAwardDialogAction.invoke(false, receiveGame)
                }
            } else {
                LDLog.e("checkShowGameDialog : no INSTALLED or LAUNCHED status game")
            }
        }
    }


    @JvmStatic
    fun getAdAwardInfo(): Job {
        // Unwraps the repository result, toasts any LDException, and posts a successful value to
        // adAwardInfoLiveData.
        return coroutineScope.launch(Dispatchers.IO) {
            mRepository.getAdAwardInfo().unwrapResult().catchLDException {
                LDLog.e("getAdAwardInfo -> error：$it")
                LDUtil.toast(it.toString())
            }.collect {
                LDLog.e("getAdAwardInfo -> success：$it")
                adAwardInfoLiveData.postValue(it)
            }
        }
    }

    @JvmStatic
    fun installGame(context: Context, data: LDGameInfo) {
        mRepository.reportEvent2(ReportEvent.DOWNLOADED, data)
        runBlocking(Dispatchers.IO) {
            LDGrowingCacheHelper.getInstance().checkGameClickTime(data, gameClickTime) {
                reportGameClick(data.replaceUrlArgs(data.directLink ?: data.clickUrl ?: ""))
            }
            if (LDApi.getInstance().servicesAvailable.isGoogleAvailable(context)) {
                AppLauncher.openInGooglePlay(context, data.packageName)
            } else {
                LDUtil.toast(LDSdk.getApp().getString(SmileR.string.ld_google_service))
            }
        }
    }

    /**
     * Outcomes: a missing advertiser id gives FAILED and posts null. A null list from the
     * repository gives FAILED, and a non-null list gives SUCCESS. Any exception also gives FAILED
     * and posts null. A null userId is sent as an empty string.
     */
    private fun loadGameList(userId: String?): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            try {
                getGameListState = LDLoadingState.LOADING
                val advertiserId = LDIdentifiers.cacheAndReturnIdentifiers().advertiserId
                if (advertiserId.isNullOrEmpty()) {
                    getGameListState = LDLoadingState.FAILED
                    gameListLiveData.postValue(null)
                } else {
                    val filteredList =
                        mRepository.getFilteredAdList(
                            advertiserId!!,
                            userId ?: ""
                        )
                    getGameListState =
                        if (filteredList != null) LDLoadingState.SUCCESS else LDLoadingState.FAILED
                    gameListLiveData.postValue(filteredList)
                }
            } catch (e: Throwable) {
                getGameListState = LDLoadingState.FAILED
                gameListLiveData.postValue(null)
            }
        }
    }

    /**
     * Moves the game to status 2, persists it, and emits the event. It then opens the
     * receive-award dialog with true, marking that a launch has just been validated.
     */
    private fun onStartGameValid(game: LDGameInfo) {
        // status 2: launched
        game.status = 2
        LDGrowingCacheHelper.getInstance().updateGameStatus(game)
        sendGameEvent(GameEvent(game.packageName, game.status))
        val receiveAwardDialogAction =
            LDGrowing.getGrowingConfig()?.receiveAwardDialogAction
        if (receiveAwardDialogAction == null) {
            LDLog.e("receiveAwardDialogAction is null :$game")
        } else {
            receiveAwardDialogAction.invoke(true, game)
        }

    }

    /**
     * Returns null when the load is skipped, so callers only get a Job to wait on when a load
     * actually starts.
     */
    fun preloadGameList(userId: String? = null, force: Boolean = false): Job? {
        LDLog.e("preloadGameList -> userId：$userId")
        return if (force || getGameListState.needPreload()) {
            loadGameList(userId)
        } else null
    }

    @JvmStatic
    fun randomUnInstallGame(): LDGameInfo? {
        // Returns null when the list is null or empty; otherwise it returns a uniformly random
        // entry.
        return unInstallAdList?.takeIf { it.isNotEmpty() }?.random()
    }

    @JvmStatic
    fun receiveAdAward(onCompletion: (LDAdAwardInfo?, LDException?) -> Unit) {
        runMain {
            try {
                LDApi.getInstance().servicesAvailable.showLoading()
            } catch (e: Throwable) {
            }
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val awardResult = mRepository.receiveAdAwardCoroutine()
                if (awardResult.applyStatus == 1) {
                    LDLog.e("receiveAdAward -> apply success，awardBean = $awardResult")
                    runMain {
                        onCompletion.invoke(
                            LDAdAwardInfo(
                                awardResult.balance,
                                awardResult.limitTime ?: 10, awardResult.rewardTime ?: 10
                            ), null
                        )
                    }
                } else {
                    LDLog.e("receiveAdAward -> apply error：$awardResult")
                    LDUtil.toast(
                        awardResult.prompt +
                                "(" + awardResult.applyStatus + ")"
                    )
                    runMain {
                        onCompletion.invoke(
                            null,
                            LDException(-1, awardResult.prompt)
                        )
                    }
                }
            } catch (e: Throwable) {
                LDLog.e("receiveAdAward -> error：$e")
                runMain {
                    onCompletion.invoke(
                        null,
                        LDException(e)
                    )
                }
            }
            runMain {
                try {
                    LDApi.getInstance().servicesAvailable.dismissLoading()
                } catch (e: Throwable) {
                }
            }
        }
    }

    @JvmStatic
    fun receiveAward(
        game: LDGameInfo,
        showSuccessDialog: Boolean = false,
        onCompletion: (LDException?) -> Unit = {}
    ) {
        runMain {
            try {
                LDApi.getInstance().servicesAvailable.showLoading()
            } catch (e: Throwable) {
            }
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val awardResult = mRepository.receiveAwardCoroutine(game)
                if (awardResult.applyStatus == 1) {
                    gameListLiveData.value?.remove(game)
                    // status 3: award received
                    game.status = 3
                    LDGrowingCacheHelper.getInstance().updateGameStatus(game)
                    LDGrowingCache.INSTANCE.saveReceiveGame(game.packageName)
                    sendGameEvent(
                        GameEvent(
                            game.packageName, game.status,
                            AwardResult(
                                game.awardAmount,
                                showSuccessDialog
                            )
                        )
                    )
                    mRepository.reportEvent2(ReportEvent.RECEIVED, game)
                    if (!showSuccessDialog)
                        LDUtil.toast(R.string.ld_growing_claimed)
                    runMain {
                        onCompletion(null)
                    }
                    // If the claim response carries no balance, checkAwardResult polls for it,
                    // with an empty serial number when none is given.
                    val balance = awardResult.balance
                    if (!balance.isNullOrEmpty()) {
                        LDLog.e("receiveAward -> success：${awardResult.balance}")
                        balanceData.postValue(balance)
                    } else {
                        LDLog.e("receiveAward -> start loop query balance....")
                        checkAwardResult(game, awardResult.serialNumber ?: "")
                    }
                } else {
                    LDLog.e("receiveAward -> apply error：$awardResult")
                    // Status 4 emits a status-4 event and deletes the cached game before the error
                    // toast.
                    if (awardResult.applyStatus == 4) {
                        sendGameEvent(GameEvent(game.packageName, 4))
                        LDGrowingCacheHelper.getInstance().deleteGame(game.packageName)
                    }
                    LDUtil.toast(awardResult.prompt + "(" + awardResult.applyStatus + ")")
                    runMain {
                        onCompletion(LDException(-1, awardResult.prompt))
                    }
                }
            } catch (e: Throwable) {
                LDLog.e("receiveAward -> error：$e")
                runMain {
                    onCompletion(LDException(e))
                }
                LDUtil.toast(R.string.ld_growing_claimed_failed)
            }
            runMain {
                try {
                    LDApi.getInstance().servicesAvailable.dismissLoading()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Fire-and-forget: an empty or null URL is skipped, and the outcome is only logged by
     * GameClickCallback.
     */
    internal fun reportGameClick(url: String?) {
        if (url.isNullOrEmpty()) return
        val request = Request.Builder()
            .url(url)
            .build()
        LDSdk.getOkHttpClient().newCall(request).enqueue(GameClickCallback())
    }

    internal class GameClickCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            LDLog.e("reportGameClick error:$e")
        }

        override fun onResponse(call: Call, response: Response) {
            LDLog.e("reportGameClick success")
        }

    }

    @JvmStatic
    fun startGame(game: LDGameInfo) {
        mRepository.reportEvent2(ReportEvent.LAUNCHED, game)
        mStartFailedGameLiveData.postValue(null)
        AppLauncher.launchApp(game.packageName)
        val startCount = LDGrowingCacheHelper.getInstance().getOrUpdateStartCount(game)
        LDLog.e("startGame startCount :$startCount")
        // With a count of 3 or more, the launch is validated immediately. Below that, the game
        // waits for the background/foreground timing.
        if (startCount >= START_VALID_TIMES) {
            onStartGameValid(game)
        } else {
            mLaunchingGame = game
        }
    }

    fun onBackground() {
        // Only stamps the time while a launch is pending, so unrelated backgrounding is ignored.
        mLaunchingGame ?: return
        mLaunchingTime = System.currentTimeMillis()
        LDLog.e("onBackground :$mLaunchingGame , $mLaunchingTime")
    }

    fun onForeground() {
        // Example: returning 16000 ms after onBackground validates the launch. Returning after
        // 10000 ms posts the game as failed and clears it 15 s later. The pending game is cleared
        // either way, so a later foreground does nothing.
        mLaunchingGame?.let { game ->
            val success = System.currentTimeMillis() - mLaunchingTime > START_VALID_MIN_TIME
            LDLog.e("onForeground :$game, $success")
            if (success) {
                onStartGameValid(game)
            } else {
                clearStartFailedGameJob?.cancel()
                clearStartFailedGameJob = null
                mStartFailedGameLiveData.postValue(game)
                clearStartFailedGameJob = coroutineScope.launch {
                    delay(START_TIPS_SHOW_TIME)
                    mStartFailedGameLiveData.postValue(null)
                }
            }
            mLaunchingGame = null
        }
    }

    /**
     * A status-1 event proceeds only if its package is still in unInstallAdList. It then reports
     * INSTALLED, removes the game from that list, sets status 1 and opens the start-game dialog.
     * Otherwise the method returns without posting anything.
     */
    fun sendGameEvent(event: GameEvent) {
        // status 1: installed
        if (event.status == 1) {
            unInstallAdList?.find { it.packageName == event.packageName }
                ?.let {
                    mRepository.reportEvent2(ReportEvent.INSTALLED, it)
                    unInstallAdList?.remove(it)
                    it.status = 1
                    val startGameDialogAction = LDGrowing.getGrowingConfig()?.startGameDialogAction
                    if (startGameDialogAction == null) {
                        LDLog.e("startGameDialogAction is null :$it")
                    } else {
                        startGameDialogAction.invoke(it)
                    }
                } ?: return
        }
        // Replaces any earlier event for the same package, so observers see only the latest status
        // per game.
        adGameEventList.find { it.packageName == event.packageName }?.let {
            adGameEventList.remove(it)
        }
        adGameEventList.add(event)
        mGameEventLiveData.postValue(adGameEventList)
    }

}
