/*
 * Handles the lock-room reply for RoomActivity: a successful response shows a success toast and
 * marks the activity's room as locked, while a failed response or an error shows the lock-failure
 * toast and leaves the room state unchanged.
 */
package com.prinono.cloud.view.room;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;

import app.prefs.ToastUtils;

import api.BaseObserver;

public class LockRoomSubscriber extends BaseObserver<ApiResponse> {

    private final RoomActivity activity;

    public LockRoomSubscriber(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ToastUtils.show(activity.getString(R.string.room_lock_fail));
    }

    @Override
    public void onNext(@NonNull ApiResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(activity.getString(R.string.room_locked));
            // The local flag changes only after the server confirms, so it follows the server
            // result.
            RoomActivity.getRoom(activity).setRoomLocked(true);
        } else {
            ToastUtils.show(activity.getString(R.string.room_lock_fail));
        }
    }
}
