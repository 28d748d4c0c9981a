/*
 * Checks payment inputs and turns a price given in hundredths into display text. Each check
 * returns false on failure and also posts an LDException to the callback on the main thread, so
 * the caller can stop at once and the error still reaches its callback.
 */
package com.ld.smile.pay.check

import android.app.Activity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.base.R
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

object PayValidator {

    @JvmStatic
    fun formatAmount(price: String): String {
        // The input is in hundredths, so "1999" becomes 19.99 and "500" becomes 5.0. A non-numeric
        // string makes toFloat throw.
        var amount = price.toFloat() * 0.01f
        if (amount < 0) {
            amount = 0f
        }
        val amountInt = amount.toInt()
        return if (amount == amountInt.toFloat()) {
            // 整数返回数字
            amountInt.toString()
        } else {
            String.format("%.2f", amount)
        }
    }

    @JvmStatic
    fun checkNotEmpty(o: Any?, name: String, callback: LDPayCallback?): Boolean {
        // This reads as (empty String) or null, so any other non-null object passes the check.
        if (o is String && o.isEmpty() || o == null) {
            runMain {
                callback?.onError(LDException("Argument '$name' cannot be null or empty"))
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun checkGoogleAvailable(activity: Activity?, callback: LDPayCallback?): Boolean {
        if (activity == null) {
            runMain {
                LDLog.e("checkGoogleAvailable -> context is null")
                callback?.onError(LDException("context is null"))
            }
            return false
        }
        if (!LDApi.getInstance().servicesAvailable.isGoogleAvailable(activity)) {
            runMain {
                LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                callback?.onError(
                    LDException(LDSdk.app.getString(R.string.ld_google_service))
                )
            }
            return false
        }
        return true
    }
}
