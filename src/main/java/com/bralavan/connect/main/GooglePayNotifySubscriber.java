/*
 * Turns the order-check reply into a Boolean callback. Response codes 200 and 205 give TRUE, and
 * any other code gives FALSE. A stream error also gives FALSE, after BaseObserver's own error
 * handling has run. A null callback is allowed, and the reply is then only logged.
 */
package com.bralavan.connect.main;

import androidx.annotation.NonNull;

import api.BaseObserver;

import app.prefs.CallbackHolder;

import app.cloud.CloudLog;

import com.ld.sdk.account.api.result.ApiResponse;

public class GooglePayNotifySubscriber extends BaseObserver<ApiResponse> {
    private final GooglePayNotifyCallback notifyCallback;
    private final CallbackHolder.Callback2 resultCallback;

    public GooglePayNotifySubscriber(GooglePayNotifyCallback callback, CallbackHolder.Callback2 Callback2) {
        this.notifyCallback = callback;
        this.resultCallback = Callback2;
    }

    @Override
    public void onNext(@NonNull ApiResponse t) {
        CloudLog.infoSafe("Pay--PayManager::", "handleGooglePayNotify data ==> " + t);
        // Example: a reply with code 205 is treated exactly like 200, while a reply with code 400
        // takes the else branch.
        if (t.code == 200 || t.code == 205) {
            if (this.resultCallback != null) {
                this.resultCallback.invoke(Boolean.TRUE);
            }
        } else {
            if (this.resultCallback != null) this.resultCallback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CloudLog.infoSafe("Pay--PayManager::", "handleGooglePayNotify e ==>" + e);
        // The base class handles the error before the callback is told, so the FALSE answer is the
        // last step.
        super.onError(e);
        if (this.resultCallback != null) {
            this.resultCallback.invoke(Boolean.FALSE);
        }
    }

}
