/*
 * A process-wide singleton holds the SDK config, the host activity and a user id, and serves them
 * through static getters that fall back to defaults or throw LDException when position or openId
 * are missing. init stores the config and moves lifecycle observation to the new activity.
 * Observed onCreate registers a package-change receiver, and onDestroy clears state and
 * unregisters it. Game lists load through LDGameHelper into the reward fragment.
 */
package com.ld.growing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.growing.ad.LDAdAdapter
import com.ld.growing.ad.LDApplovinAdapter
import com.ld.growing.event.ApkReceiver
import com.ld.growing.event.LDGameHelper
import com.ld.growing.ui.LDRewardFragment
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.UnPeekLiveData
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Job

object LDGrowing : DefaultLifecycleObserver{

    /**
     * Weak so the singleton does not keep a destroyed activity alive; the lifecycle callbacks read
     * it to register and unregister the receiver.
     */
    private var mActivityRef: WeakReference<Activity>?=null
    private var mGrowingConfig: LDGrowingConfig?=null
    private var mOwner: LifecycleOwner?=null
    /**
     * Set by preloadGameList, even to null, and takes precedence over the config userId in
     * getUserId.
     */
    private var mUserId: String? = null
    private var mApkReceiver: ApkReceiver? = null

    /**
     * Created once and reused across init calls, so lists observed in loadGameList reach the same
     * instance getGrowingFragment returns.
     */
    private val rewardFragment by lazy { LDRewardFragment() }

    const val DEFAULT_AD_LIMIT_TIME = 10
    const val ERROR_CODE_NON_LOOP = -100

    @JvmStatic
    fun getSdkVersion(): String = "1.0.12"

    @JvmStatic
    fun getGrowingFragment() = rewardFragment

    @JvmStatic
    fun getClickInterval(): Long{
        // Falls back to 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes, before init or after
        // onDestroy clears the config.
        return mGrowingConfig?.clickInterval ?: 30 * 60 * 1000L
    }

    @JvmStatic
    fun getPosition(): String {
        return mGrowingConfig?.position ?: throw LDException("Set by calling LDGrowingConfig.Builder().setPosition  in LDGrowing.init()")
    }

    @JvmStatic
    fun getOpenId(): String {
        return mGrowingConfig?.openId ?: throw LDException("Set by calling LDGrowingConfig.Builder().setOpenId  in LDGrowing.init()")
    }

    @JvmStatic
    fun getAdAdapter(): LDAdAdapter{
        // Without a config, each call builds a new LDApplovinAdapter.
        return mGrowingConfig?.adAdapter ?: LDApplovinAdapter()
    }

    @JvmStatic
    fun getUserId(): String {
        // Example: after preloadGameList(null) this returns the config userId, or an empty string
        // when neither is set.
        return mUserId ?: mGrowingConfig?.userId ?: ""
    }

    @JvmStatic
    fun getCustomDeviceId(): String?{
        return mGrowingConfig?.customDeviceId
    }

    @JvmStatic
    fun getGrowingConfig() = mGrowingConfig

    @JvmStatic
    fun getAdThemeStyle(): AdThemeStyle? {
        return mGrowingConfig?.growingThemeStyle?.getAdThemeStyle()
    }

    @JvmStatic
    fun getCpiThemeStyle(): CpiThemeStyle? {
        return mGrowingConfig?.growingThemeStyle?.getCpiThemeStyle()
    }

    @JvmStatic
    fun getBalanceLiveData(): UnPeekLiveData<String> {
        return LDGameHelper.balanceData
    }

    @JvmStatic
    fun getAdAwardInfoLiveData(): UnPeekLiveData<LDAdAwardInfo> {
        return LDGameHelper.adAwardInfoLiveData
    }

    @JvmStatic
    fun registerAppStatusChangedListener(application: Application){
        application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                // Only the step from zero to one started activity reports foreground, so moving
                // between this app's activities does not.
                if (++startCount == 1) {
                    LDGameHelper.onForeground()
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                if (--startCount == 0) {
                    LDGameHelper.onBackground()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            // Each registration has its own counter, so registering twice reports every transition
            // twice.
            private var startCount = 0
        })
    }

    @JvmStatic
    fun init(activity: ComponentActivity, config: LDGrowingConfig){
        mActivityRef = WeakReference(activity)
        mGrowingConfig = config
        LDValidate.notNull(mGrowingConfig?.openId, "openId")
        LDValidate.notNull(mGrowingConfig?.position, "position")
        // Re-initialising with the same activity keeps the current observer. A different one first
        // unregisters the receiver from the old owner.
        if (mOwner != activity) {
            (mOwner as? Context)?.let { unRegisterApkReceiver(it) }
            mOwner?.lifecycle?.removeObserver(this)
            mOwner = activity
            // Adding an observer replays events up to the current state, so onCreate runs at once
            // for an already created activity.
            activity.lifecycle.addObserver(this)
        }
    }

    @JvmStatic
    fun preloadGameList(userId: String? = null, force: Boolean = false): Job?{
        mUserId = userId
        return LDGameHelper.preloadGameList(mUserId, force)
    }

    @JvmStatic
    fun loadGameList(owner: LifecycleOwner, force: Boolean = false): Job?{
        // getUserId is read before preloadGameList overwrites mUserId, so the stored or configured
        // id carries over.
        val job = preloadGameList(getUserId(), force)
        val liveData = LDGameHelper.gameListLiveData
        // Each call adds another observer bound to the owner's lifecycle.
        liveData.observe(owner) {
            rewardFragment.setGameList(it)
        }
        return job
    }

    private fun registerApkReceiver(context: Context) {
        mApkReceiver = ApkReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI, so without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package")
        context.registerReceiver(mApkReceiver, filter)
    }

    private fun unRegisterApkReceiver(context: Context) {
        // Nulling the field makes a repeated call a no-op.
        mApkReceiver?.let { context.unregisterReceiver(it); mApkReceiver = null }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mActivityRef?.get()?.let { registerApkReceiver(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, getters fall back or throw until init runs again.
        mOwner = null
        mGrowingConfig = null
        mActivityRef?.get()?.let { unRegisterApkReceiver(it) }
    }

}
