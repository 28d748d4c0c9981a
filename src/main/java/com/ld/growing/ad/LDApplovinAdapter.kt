/*
 * Connects the AppLovin MAX SDK to the LDAdAdapter contract for three ad formats: app-open,
 * interstitial and rewarded. Each init method ties its format to the given activity's lifecycle,
 * creates the MAX ad object, and maps MAX listener and revenue events onto the caller's
 * IAdCallback as LDImpressionData priced in USD before starting the first load. The show methods
 * store a one-shot hidden or reward lambda that the listener later invokes, so init must run
 * before show for anything to appear. Every format keeps its ad object, owner, callback and lambda
 * in fields, which the matching destroy method clears when the owning activity is destroyed.
 */
package com.ld.growing.ad

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.ld.growing.LDGrowing
import com.ld.growing.LDImpressionData
import com.ld.smile.util.LDLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All state lives in per-format field groups, so the three formats can be initialised, shown and
 * torn down independently of one another.
 */
class LDApplovinAdapter: LDAdAdapter() {
    private var interstitialAd: MaxInterstitialAd? = null
    private var maxAppOpenAd: MaxAppOpenAd? = null
    private var maxRewardedAd: MaxRewardedAd? = null

    /**
     * Set by showInterstitialAd and invoked from the interstitial onAdHidden; it stays set after
     * it runs, so a later hide calls it again unless show replaces it.
     */
    private var onHidden: (() -> Unit)? = null
    private var onAppOpenHidden: (() -> Unit)? = null
    /**
     * Receives the MaxReward from onUserRewarded, typed as Any? to match the adapter contract.
     */
    private var onReward: ((Any?) -> Unit)? = null

    private var mInterstitialCallback: IAdCallback? = null
    /**
     * Owner fields let the lifecycle observers tell whether a destroyed activity is still the
     * current host of that format.
     */
    private var mInterstitialOwner: androidx.lifecycle.LifecycleOwner? = null
    private var mAppOpenCallback: IAdCallback? = null
    private var mAppOpenOwner: androidx.lifecycle.LifecycleOwner? = null
    private var mRewardedCallback: IAdCallback? = null
    private var mOwner: androidx.lifecycle.LifecycleOwner? = null

    /**
     * Rewarded-load timeout coroutine; it is cancelled on load, on show of a ready ad and on
     * rewarded teardown.
     */
    private var timingJob: Job? = null

    /**
     * Runs only from the app-open lifecycle observer; after it, isAppOpenAdReady returns false and
     * load and show do nothing until initAppOpenAd runs again.
     */
    private fun onAppOpenAdDestroy() {
        LDLog.e("LDApplovinAdapter-> onAppOpenAdDestroy...")

        maxAppOpenAd?.destroy()
        maxAppOpenAd = null

        mAppOpenOwner = null
        mAppOpenCallback = null
        onAppOpenHidden = null
    }

    private fun onInterstitialDestroy() {
        LDLog.e("LDApplovinAdapter-> onInterstitialDestroy...")

        interstitialAd?.destroy()
        interstitialAd = null

        mInterstitialOwner = null
        mInterstitialCallback = null
        onHidden = null
    }

    /**
     * Besides clearing the rewarded fields, this cancels the pending timeout so no timeout failure
     * is reported after the activity is gone.
     */
    private fun onRewardedDestroy() {
        LDLog.e("LDApplovinAdapter-> onRewardedDestroy...")

        maxRewardedAd?.destroy()
        maxRewardedAd = null

        mOwner = null
        mRewardedCallback = null
        onReward = null

        timingJob?.cancel()
        timingJob = null
    }

    override fun initAppOpenAd(
        activity: ComponentActivity,
        adUnitId: String,
        callback: IAdCallback?
    ) {
        // Adds an observer only when the owner changes, so calling init repeatedly with the same
        // activity does not stack observers.
        if (mAppOpenOwner != activity) {
            mAppOpenOwner = activity
            mAppOpenOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // An earlier activity keeps its observer after a newer one takes over; this
                    // check stops its destruction from tearing down the newer activity's ad.
                    if (owner == mAppOpenOwner) {
                        onAppOpenAdDestroy()
                    }
                }
            })
        }

        mAppOpenCallback = callback

        // A new MaxAppOpenAd replaces the field on each call, and the listener below reads the
        // callback field, so events report to the latest callback.
        maxAppOpenAd = MaxAppOpenAd(adUnitId, activity)
        maxAppOpenAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoaded: ${p0}");
                mAppOpenCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdDisplayed(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayed: ${p0}");
            }

            override fun onAdHidden(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdHidden: ${p0}");
                mAppOpenCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )

                // Unlike the interstitial and rewarded formats, the app-open hide does not reload,
                // so the caller must call loadAppOpenAd before the next show.
                onAppOpenHidden?.let {
                    it()
                }
            }

            override fun onAdClicked(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdClicked: ${p0}");
            }

            override fun onAdLoadFailed(p0: String, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoadFailed: ${p0} , ${p1}");
                mAppOpenCallback?.onAdLoadFailed(LDAdLoadFailedException(p1.code, p1.message))
            }

            // Display failures go through onAdLoadFailed as well; callers tell them apart by the
            // exception type.
            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayFailed: ${p0} , ${p1}");
                mAppOpenCallback?.onAdLoadFailed(LDAdDisplayFailedException(p1.code, p1.message))
            }
        })
        maxAppOpenAd?.setRevenueListener {
            LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdRevenuePaid: ${it}");
            mAppOpenCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    it.adUnitId,
                    it.format?.label,
                    it.networkName,
                    it.placement,
                    it.revenue,
                    "USD"
                )
            )
        }

        loadAppOpenAd()
    }

    override fun initInterstitialAd(
        activity: ComponentActivity,
        adUnitId: String,
        callback: IAdCallback?
    ) {
        // Same owner-change guard as the app-open format, keyed on the interstitial owner field.
        if (mInterstitialOwner != activity) {
            mInterstitialOwner = activity
            mInterstitialOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (owner == mInterstitialOwner) {
                        onInterstitialDestroy()
                    }
                }
            })
        }

        mInterstitialCallback = callback

        interstitialAd = MaxInterstitialAd(adUnitId, activity)
        interstitialAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoaded: ${p0}");

                mInterstitialCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdDisplayed(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayed: ${p0}");
            }

            override fun onAdHidden(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdHidden: ${p0}");
                // Reloads first so a fresh ad is already loading before the caller's hidden lambda
                // and callback run; loadInterstitialAd returns early if one is already ready.
                loadInterstitialAd()

                onHidden?.let {
                    it()
                }

                mInterstitialCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdClicked(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdClicked: ${p0}");
            }

            override fun onAdLoadFailed(p0: String, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoadFailed: ${p0} , ${p1}");
                mInterstitialCallback?.onAdLoadFailed(LDAdLoadFailedException(p1.code, p1.message))
            }

            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayFailed: ${p0} , ${p1}");
                mInterstitialCallback?.onAdLoadFailed(LDAdDisplayFailedException(p1.code, p1.message))
            }
        })
        interstitialAd?.setRevenueListener {
            LDLog.e("LDApplovinAdapter-> interstitialAd onAdRevenuePaid: ${it}");
            mInterstitialCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    it.adUnitId,
                    it.format?.label,
                    it.networkName,
                    it.placement,
                    it.revenue,
                    "USD"
                )
            )
        }

        loadInterstitialAd()
    }

    override fun initRewardedAd(activity: ComponentActivity, adUnitId: String, callback: IAdCallback?) {
        // Same owner-change guard, using mOwner for the rewarded format.
        if (mOwner != activity) {
            mOwner = activity
            mOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (owner == mOwner) {
                        onRewardedDestroy()
                    }
                }
            })
        }

        // The instance is fetched for this ad unit and activity, and the listener and callback are
        // then replaced on it.
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        mRewardedCallback = callback
        maxRewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoaded: ${p0}");
                // A successful load stops the timeout, for example a load at 4 s cancels a 30 s
                // timer, so no timeout failure follows.
                timingJob?.cancel()

                mRewardedCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdDisplayed(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayed: ${p0}");
            }

            override fun onAdHidden(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdHidden: ${p0}");
                // Starts the next rewarded load as soon as the ad closes, before the caller is
                // told it was hidden.
                loadRewardedAd()

                mRewardedCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        p0.adUnitId,
                        p0.format?.label,
                        p0.networkName,
                        p0.placement,
                        p0.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdClicked(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdClicked: ${p0}");
            }

            override fun onAdLoadFailed(p0: String, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoadFailed: ${p0} , ${p1}");
                mRewardedCallback?.onAdLoadFailed(LDAdLoadFailedException(p1.code, p1.message))
            }

            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayFailed: ${p0} , ${p1}");
                mRewardedCallback?.onAdLoadFailed(LDAdDisplayFailedException(p1.code, p1.message))
            }

            override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onUserRewarded: ${p0} , ${p1}");
                // Does nothing if showRewardedAd has not stored a reward lambda yet.
                onReward?.let {
                    it(p1)
                }
            }

            // The listener's video start and completion notices; they only log.
            override fun onRewardedVideoStarted(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onRewardedVideoStarted: ${p0}");
            }

            override fun onRewardedVideoCompleted(p0: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onRewardedVideoCompleted: ${p0}");
            }
        })
        maxRewardedAd?.setRevenueListener {
            LDLog.e("LDApplovinAdapter-> rewardedAd onAdRevenuePaid: ${it}");
            mRewardedCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    it.adUnitId,
                    it.format?.label,
                    it.networkName,
                    it.placement,
                    it.revenue,
                    "USD"
                )
            )
        }

        // If the ad is already ready this call does nothing, and the check below then skips the
        // timer.
        loadRewardedAd()

        // Cancels any timer from an earlier init so at most one is pending.
        timingJob?.cancel()
        if (isRewardedReady()) {
            return
        }

        // Reports a load failure if the rewarded ad has not loaded within the configured timeout
        timingJob = activity.lifecycleScope.launch {
            // Uses the configured adTimeout when both config and value are present, otherwise 30 *
            // 1000L = 30000 ms; the coroutine belongs to the activity's lifecycleScope and stops
            // with it.
            val timeout: Long = LDGrowing.getGrowingConfig()?.adTimeout ?: 30 * 1000L;
            delay(timeout)

            LDLog.e("LDApplovinAdapter-> rewardAd is timeout")

            // Code -1 marks the timeout failure, unlike the MAX error codes passed through by the
            // listener.
            mRewardedCallback?.onAdLoadFailed(LDAdTimeoutException(-1, "rewardAd is timeout"))

            timingJob?.cancel()
        }
    }

    /**
     * The mediation provider and optional user identifier are set before initialization; callback
     * runs from the SDK's initialization-complete handler.
     */
    override fun initSDK(ctx: Context, userId: String?, callback: () -> Unit) {
        val sdk = AppLovinSdk.getInstance(ctx)
        sdk.mediationProvider = "max"
        userId?.let {
            sdk.userIdentifier = it
        }

        AppLovinSdk.initializeSdk(ctx) {
            callback()
        }
    }

    override fun isAppOpenAdReady(): Boolean {
        // A format that has not been initialised, or has been destroyed, reports not ready instead
        // of failing.
        return maxAppOpenAd?.isReady ?: false
    }

    override fun isInterstitialAdReady(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun isRewardedReady(): Boolean {
        return maxRewardedAd?.isReady ?: false
    }

    /**
     * Skips the request when an ad is already loaded, so repeated calls do not replace a ready ad;
     * with no ad object it does nothing.
     */
    override fun loadAppOpenAd() {
        if (isAppOpenAdReady()) {
            return
        }

        maxAppOpenAd?.loadAd()
    }

    override fun loadInterstitialAd() {
        if (isInterstitialAdReady()) {
            return
        }

        interstitialAd?.loadAd()
    }

    override fun loadRewardedAd() {
        if (isRewardedReady()) {
            return
        }

        maxRewardedAd?.loadAd()
    }

    /**
     * The lambda is stored before showAd so onAdHidden can find it; readiness is not checked here,
     * so callers should test isAppOpenAdReady first.
     */
    override fun showAppOpenAd(hiddenCallback: () -> Unit) {
        this.onAppOpenHidden = hiddenCallback;
        maxAppOpenAd?.showAd()
    }

    /**
     * Same order as the app-open show: store the hidden lambda, then ask MAX to show without a
     * readiness check.
     */
    override fun showInterstitialAd(hiddenCallback: () -> Unit) {
        this.onHidden = hiddenCallback
        interstitialAd?.showAd()
    }

    /**
     * The reward lambda is stored even when no ad is shown, so a later show whose reward fires
     * will invoke it.
     */
    override fun showRewardedAd(placement: String?, customData: String?, reward: (Any?) -> Unit) {
        this.onReward = reward
        if (isRewardedReady()) {
            LDLog.e("LDApplovinAdapter-> ad is ready\uff0cjust show")
            maxRewardedAd?.showAd(placement, customData)

            // The ad is on screen, so a pending load timeout no longer applies.
            timingJob?.cancel()
        } else {
            LDLog.e("LDApplovinAdapter-> ad is not ready\uff0cjust load")
            // Only a load is requested and no timer is started; the caller learns the outcome
            // through onAdLoaded or onAdLoadFailed and must call show again.
            loadRewardedAd()
        }
    }
}
