/*
 * Receives the outcome of the audio recording permission request started by RoomController. On
 * grant it toggles publishing of the current room's stream named by the user id. On denial it
 * keeps the library's default handling.
 */
package app.room;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class PermissionCallback implements OnPermissionCallback {
    public final RoomController roomController;

    public PermissionCallback(RoomController roomController) {
        this.roomController = roomController;
    }

    @Override
    public void onGranted(@NonNull List<String> permission, boolean allGranted) {
        roomController.toggleStream(roomController.getCurrentRoom(),roomController.getUserId());
    }

    @Override
    public void onDenied(@NonNull List<String> permission, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(permission, doNotAskAgain);
    }
}
