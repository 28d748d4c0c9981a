/*
 * Handles the reply to a change of a player's operator permission in the current room. On success
 * it toasts, calls o on the dialog view, and stores the new flag in the player's RoomInfo for that
 * room; a failed response shows the server's message instead. Every delivered response and every
 * error is also logged.
 */
package com.prinono.cloud.view.room;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.RoomInfo;
import com.prinono.cloud.view.dialog.DialogRoomOperatorView;

import app.cloud.CloudLog;
import app.prefs.ToastUtils;

import api.BaseObserver;

public class OperatorOptionSubscriber extends BaseObserver<ApiResponse> {

    private final RoomActivity activity;
    private final DialogRoomOperatorView view;
    private final Player player;
    /**
     * The requested state, applied locally only after the server accepts it.
     */
    private final Boolean enabled;

    public OperatorOptionSubscriber(RoomActivity activity, DialogRoomOperatorView view, Player player, Boolean enabled) {
        this.activity = activity;
        this.view = view;
        this.player = player;
        this.enabled = enabled;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ToastUtils.show(activity.getString(R.string.failure));
        CloudLog.infoSafe("Room--RoomActivity:", "modifyOptionauth fail: %s ", e);
    }

    @Override
    public void onNext(@NonNull ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            ToastUtils.show(activity.getString(R.string.succeed));
            view.o();
            // Keyed by the id of RoomActivity's current room; if the player has no entry for that
            // room, nothing local changes.
            RoomInfo roomInfo = player.roomInfoMap.get(RoomActivity.getRoom(activity).roomId);
            if (roomInfo != null) {
                // Stored as an int flag: true becomes 1, false becomes 0.
                roomInfo.roomPlayerAuth = enabled ? 1 : 0;
            }
        } else {
            ToastUtils.show(apiResponse.message);
        }
        // Logged after either branch with code and message, so a failure logs the same message the
        // toast showed.
        CloudLog.infoSafe("Room--RoomActivity:", "modifyOptionauth code: %s message: %s", apiResponse.code, apiResponse.message);
    }
}
