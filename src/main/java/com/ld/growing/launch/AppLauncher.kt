package com.ld.growing.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ld.smile.LDSdk
import com.ld.smile.util.LDLog

/**
 * Opens the games of the wall: in the store to install, or launched when installed.
 */
object AppLauncher {

    /** Whether the package is installed, enabled and has a launcher entry. */
    @JvmStatic
    fun isAppEnabled(packageName: String): Boolean {
        val pm = LDSdk.getApp().packageManager
        return try {
            pm.getApplicationInfo(packageName, 0).enabled && pm.getLaunchIntentForPackage(packageName) != null
        } catch (e: Exception) {
            false
        }
    }

    /** Opens the package's page in Google Play, or in the browser when Play is missing. */
    @JvmStatic
    fun openInGooglePlay(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage("com.android.vending")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(web)
            } catch (e2: ActivityNotFoundException) {
                LDLog.e(e2)
            }
        }
    }

    @JvmStatic
    fun launchApp(packageName: String) {
        val app = LDSdk.getApp()
        val intent = app.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            LDLog.e("launchApp: no launch intent for $packageName")
            return
        }
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
