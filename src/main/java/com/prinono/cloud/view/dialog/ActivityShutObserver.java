/*
 * Logs the server's reply to the activity-closing request that the coupon dialog sends when it is
 * closed. Both callbacks let the base observer handle the event first, then write the response or
 * error under the dialog's log tag.
 */
package com.prinono.cloud.view.dialog;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;

import app.cloud.CloudLog;

import api.BaseObserver;

public class ActivityShutObserver extends BaseObserver<ApiResponse> {

    private final DialogVipActToGetCouponView dialog;

    public ActivityShutObserver(DialogVipActToGetCouponView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        CloudLog.infoSafe(DialogVipActToGetCouponView.LOG_TAG, "payActivityShut onError ==> %s", e);
    }

    @Override
    public void onNext(@NonNull ApiResponse integerApiResponse) {
        super.onNext(integerApiResponse);
        CloudLog.infoSafe(DialogVipActToGetCouponView.LOG_TAG, "payActivityShut ==> %s", integerApiResponse);
    }
}
