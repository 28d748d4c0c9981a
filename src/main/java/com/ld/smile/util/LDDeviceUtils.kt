package com.ld.smile.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.ld.smile.LDSdk

/** Device and app facts the SDK sends with its requests. */
object LDDeviceUtils {

    val androidID: String
        @JvmName("androidIdValue") get() = getAndroidID()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(): String {
        return Settings.Secure.getString(LDSdk.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun getAppVersionName(): String {
        return try {
            val app = LDSdk.getApp()
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
