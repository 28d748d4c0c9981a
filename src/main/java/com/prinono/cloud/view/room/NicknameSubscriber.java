/*
 * Handles the nickname-change reply; only a successful response writes the new nickname onto the
 * RoomUser held by the dialog callback, so on a failure or an error the local name stays as it
 * was.
 */
package com.prinono.cloud.view.room;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;

import app.prefs.ToastUtils;

import api.BaseObserver;

public class NicknameSubscriber extends BaseObserver<ApiResponse> {

    private final NicknameDialogCallback callback;
    private final String nickname;

    public NicknameSubscriber(NicknameDialogCallback callback, String nickname) {
        this.callback = callback;
        this.nickname = nickname;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ToastUtils.show(callback.activity.getString(R.string.modify_fail));
    }

    @Override
    public void onNext(@NonNull ApiResponse response) {
        if (response.isSuccess()) {
            ToastUtils.show(callback.activity.getString(R.string.modify_success));
            // Only the field is written; nothing here refreshes a view that shows the name.
            callback.user.nickname = nickname;
        } else {
            ToastUtils.show(callback.activity.getString(R.string.modify_fail));
        }
    }
}
