package com.ld.mine.fragment

import api.BaseObserver
import app.prefs.ResourceUtils
import app.prefs.ToastUtils
import com.ld.mine.R
import com.ld.projectcore.entity.VipRewardInfo
import com.ld.sdk.account.api.result.ApiResponse
import java.lang.ref.WeakReference

/**
 * Result of claiming the sponsored-game reward on the ad list: a granted reward is announced and
 * the VIP time shown is fetched again; a refusal shows the server's message.
 */
class AdRewardSubscriber(fragment: GlobalADListFragment) : BaseObserver<ApiResponse<VipRewardInfo>>() {
    private val fragmentRef = WeakReference(fragment)

    override fun onNext(result: ApiResponse<VipRewardInfo>) {
        super.onNext(result)
        val fragment = fragmentRef.get()
        if (result.isSuccess) {
            ToastUtils.show(ResourceUtils.getString(R.string.ld_growing_claimed))
            if (fragment != null && fragment.isAdded) fragment.loadUserInfo()
        } else {
            ToastUtils.show(result.message ?: ResourceUtils.getString(R.string.ld_growing_claimed_failed))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        ToastUtils.show(ResourceUtils.getString(R.string.ld_growing_claimed_failed))
    }
}
