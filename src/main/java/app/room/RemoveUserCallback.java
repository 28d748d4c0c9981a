/*
 * Confirm handler for the remove-user or quit-room dialog built by
 * RoomController.confirmRemoveUser. On confirm it asks the server to kick the given user from the
 * room. It passes itself to RemoveUserResponse, which uses these fields to update the view and the
 * local room state.
 */
package app.room;

import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.room.RoomRemoveUserView;

import api.CloudApiClient;

import rx.RxSchedulers;

public class RemoveUserCallback extends DialogHelper.DialogCallback {
    public final RoomController roomController;
    public final RoomState room;
    public final String userId;
    public final RoomRemoveUserView view;

    public RemoveUserCallback(RoomController ctx, RoomState room, String userId, RoomRemoveUserView view) {
        this.roomController = ctx;
        this.room = room;
        this.userId = userId;
        this.view = view;
    }


    @Override
    public void onConfirm() {
        CloudApiClient.getInstance().kickRoomUser(room.roomId, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RemoveUserResponse(this));
    }
}
