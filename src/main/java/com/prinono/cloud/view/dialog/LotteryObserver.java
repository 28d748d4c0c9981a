/*
 * Handles the coupon-draw response for a DialogCouponRewardView. An error logs and shows the
 * network-error toast, a successful response passes its coupon to showCoupon, and a failed one
 * shows the server message as a toast.
 */
package com.prinono.cloud.view.dialog;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.CouponItemInfo;

import api.BaseObserver;

import app.cloud.CloudLog;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

public class LotteryObserver extends BaseObserver<ApiResponse<CouponItemInfo>> {

    private final DialogCouponRewardView owner;

    public LotteryObserver(DialogCouponRewardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);

        CloudLog.infoSafe("Pay--BuyVipFragment:", "payActivityLottery ==> onError %s", e);
        ToastUtils.show(ResourceUtils.getString(R.string.network_error_oh));
    }

    @Override
    public void onNext(@NonNull final ApiResponse<CouponItemInfo> apiResponse) {
        super.onNext(apiResponse);
        CloudLog.infoSafe("Pay--BuyVipFragment:", "payActivityLottery ==> %s", apiResponse);
        // Checked after logging, so every response is logged, but nothing reaches the owner when
        // B() is true.
        if (owner.B()) return;
        if (apiResponse.isSuccess()) {
            owner.showCoupon(apiResponse.data);
        } else {
            ToastUtils.show(apiResponse.message);
        }
    }
}
