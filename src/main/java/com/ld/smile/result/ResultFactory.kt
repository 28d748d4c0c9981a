/*
 * Launches an activity for result through a headless ResultFragment added to the given activity.
 * Each launch gets a fresh request code, and the fragment is removed once its result arrives.
 */
package com.ld.smile.result

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ld.smile.internal.LDCallback1

object ResultFactory {
    var requestCode = 0
        set(value) {
            // Wraps the counter, so stepping up from Int.MAX_VALUE - 1 stores 1 instead of
            // Int.MAX_VALUE.
            field = if (value >= Int.MAX_VALUE) 1 else value
        }

    @JvmStatic
    fun launchActivityForResult(
        activity: FragmentActivity?,
        intent: Intent,
        callback: LDCallback1<Intent>? = null
    ) {
        // With no activity nothing launches and the callback is never called.
        if (activity == null) return
        val fragmentManager = activity.supportFragmentManager
        val fragment = ResultFragment()
        requestCode = requestCode + 1
        fragment.init(requestCode, intent) {
            callback?.done(it)
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragmentManager.beginTransaction().add(fragment, ResultFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
