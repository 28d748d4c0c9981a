/*
 * Handles the create-room reply: on success it toasts, refreshes the device manager's room data,
 * and once that refresh reports, opens the new room if it worked, then returns RESULT_OK with the
 * room name and finishes the host activity. A failed response or a stream error only shows a
 * toast, so the create screen stays open for another try.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.room.entry.RoomItemBean;

import app.core3.AppContext;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.room.RoomController;
import app.room.RoomState;

import api.BaseObserver;

public class CreateRoomSubscriber extends BaseObserver<ApiResponse<RoomItemBean>> {

    private final CreateRoomFragment fragment;
    private final String roomName;

    public CreateRoomSubscriber(CreateRoomFragment fragment, String roomName) {
        this.fragment = fragment;
        this.roomName = roomName;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ToastUtils.show(ResourceUtils.getString(R.string.create_room_fail));
    }

    @Override
    public void onNext(@NonNull ApiResponse<RoomItemBean> response) {
        if (response.isSuccess()) {
            ToastUtils.show(ResourceUtils.getString(R.string.create_room_success));
            Intent intent = new Intent();
            intent.putExtra("roomName", roomName);
            // The result and finish wait for the refresh callback, so getRoomById below can see
            // the room that was just created.
            AppContext.getInstance().getDeviceManager().fetchRoomDevices(success->handleRoomCreated(response, intent, success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.create_room_fail));
        }
    }

    /**
     * Even when the refresh fails or no room controller exists, the caller still gets RESULT_OK
     * with the name extra, just without the room being opened.
     */
    private void handleRoomCreated(@NonNull ApiResponse<RoomItemBean> response, Intent intent, Boolean success) {
        if (success) {
            RoomController roomController = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
            if (roomController != null){
                // Looks the room up by the id the server returned and makes it current before
                // RoomActivity starts, so the room screen opens on it.
                RoomState roomState = roomController.getRoomById(response.data.wjroomid);
                AppContext.getInstance().getDeviceManager().getPlayerLinkManager().setCurrentRoom(roomState);
                fragment.startActivity(RoomActivity.class, null, null);
            }
        }
        // The result is set before finish so the caller receives the room name.
        CreateRoomFragment.getHostActivity(fragment).setResult(Activity.RESULT_OK, intent);
        CreateRoomFragment.getHostActivityToFinish(fragment).finish();
    }
}
