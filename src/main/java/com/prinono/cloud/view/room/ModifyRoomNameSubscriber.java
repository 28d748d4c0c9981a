/*
 * Handles the rename reply: on success it toasts, returns RESULT_OK with the new name under the
 * roomName extra and finishes the host activity; a failed response or an error only toasts,
 * leaving the screen open for another try.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import api.BaseObserver;

public class ModifyRoomNameSubscriber extends BaseObserver<ApiResponse> {

    private final ModifyRoomNameFragment fragment;
    private final String roomName;

    public ModifyRoomNameSubscriber(ModifyRoomNameFragment fragment, String roomName) {
        this.fragment = fragment;
        this.roomName = roomName;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
    }

    @Override
    public void onNext(@NonNull ApiResponse response) {
        if (response.isSuccess()) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_success));
            Intent intent = new Intent();
            intent.putExtra("roomName", roomName);
            // setResult comes before finish so the caller receives the extra.
            ModifyRoomNameFragment.getHostActivity(fragment).setResult(Activity.RESULT_OK, intent);
            ModifyRoomNameFragment.getHostActivityToFinish(fragment).finish();
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
        }
    }
}
