/*
 * Once an uploaded log has been filed as feedback, shows a confirmation toast and sends an
 * upload-log command to the player held by the callback.
 */
package com.prinono.cloud.view.room;

import androidx.annotation.NonNull;

import device.PlayerCommands;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;

import app.prefs.AppHolder;
import app.prefs.ToastUtils;

import api.BaseObserver;

public class FeedbackSubscriber extends BaseObserver<ApiResponse<Object>> {

    private final LogUploadCallback callback;

    public FeedbackSubscriber(LogUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(@NonNull ApiResponse<Object> response) {
        ToastUtils.show(AppHolder.appContext.getString(R.string.feedback_submitted));
        // Runs for any delivered response without checking isSuccess; deviceId comes from the
        // callback's package-private player field.
        PlayerCommands.uploadLogFile(callback.player.deviceId, true);
    }
}
