/*
 * When the user confirms the dialog, joins the observer's room by its code through
 * DeviceNames.joinRoom.
 */
package app.room2;

import com.prinono.cloud.view.dialog.DialogHelper;

public class DeviceNames$RoomJoinObserver$JoinConfirmCallback extends DialogHelper.DialogCallback {
    public final DeviceNames$RoomJoinObserver observer;

    public DeviceNames$RoomJoinObserver$JoinConfirmCallback(DeviceNames$RoomJoinObserver observer) {
        this.observer = observer;
    }

    /**
     * Receives the join result code and ignores it.
     */
    public static void acceptResult(Integer integer) {
    }

    @Override
    public void onConfirm() {
        DeviceNames.joinRoom(this.observer.activity, this.observer.roomCode, integer -> acceptResult(integer));
    }
}
