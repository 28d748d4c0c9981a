package com.ld.smile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ld.smile.net.LDApiClient
import okhttp3.OkHttpClient
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Entry of the SDK: holds the Application, a background executor, the session id and the current
 * top activity. The app turns auto-init off and calls sdkInitialized once LDApi has its config.
 */
object LDSdk {
    @Volatile
    private var application: Application? = null
    @Volatile
    private var autoInit = true
    private var topActivity: WeakReference<Activity>? = null
    private val sharedExecutor: Executor by lazy { Executors.newCachedThreadPool() }
    private val sessionId: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    val app: Application
        @JvmName("appValue") get() = getApp()

    @JvmStatic
    fun getApp(): Application =
        application ?: throw IllegalStateException("LDSdk.sdkInitialized(application) has not been called")

    @JvmStatic
    fun setAutoInit(enable: Boolean) {
        autoInit = enable
    }

    @JvmStatic
    fun isAutoInit(): Boolean = autoInit

    /** Stores the application, follows its activities and starts the configured tracks. */
    @JvmStatic
    @Synchronized
    fun sdkInitialized(app: Application) {
        if (application != null) return
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity?.get() === activity) topActivity = null
            }
        })
        LDApi.getInstance().initTrack(app)
    }

    @JvmStatic
    fun isInitialized(): Boolean = application != null

    @JvmStatic
    fun getTopActivity(): Activity? = topActivity?.get()?.takeUnless { it.isFinishing }

    @JvmStatic
    fun getExecutor(): Executor = sharedExecutor

    /** Session id of this process, sent with the SDK's events. */
    @JvmStatic
    fun getSid(): String = sessionId

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = LDApiClient.getInstance().plainClient

    /** The SDK's local log file, or null when nothing was written yet. */
    @JvmStatic
    fun getLogFile(): File? {
        val file = File(getApp().filesDir, "ldsdk/ld_sdk.log")
        return if (file.exists()) file else null
    }

    /** Sends an event to every configured track, by name and by code alike. */
    @JvmStatic
    fun trackEvent(eventName: String, bundle: Bundle?) {
        LDApi.getInstance().trackEvent(eventName, eventName, bundle)
    }
}
