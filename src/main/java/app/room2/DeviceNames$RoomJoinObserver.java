/*
 * Handles the room lookup made for a clipboard invite code and decides whether to offer the user a
 * join. onNext acts only on a successful response. It skips the prompt when the room belongs to
 * the signed-in user, when its wjroomid matches a roomId already in the RoomController's list, or
 * when the activity is missing or finishing. Otherwise it shows the join dialog with a
 * JoinConfirmCallback, which later reads activity and roomCode from this observer.
 */
package app.room2;

import account.UserSession;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.view.dialog.DialogHelper;

import java.util.Iterator;

import api.BaseObserver;
import app.core3.AppContext;
import app.room.RoomController;
import app.room.RoomState;

import com.blankj.utilcode.util.ClipboardUtils;

public class DeviceNames$RoomJoinObserver extends BaseObserver<ApiResponse<RoomItemBean>> {

    public final Activity activity;

    public final String roomCode;

    public DeviceNames$RoomJoinObserver(Activity activity, String roomCode) {
        this.activity = activity;
        this.roomCode = roomCode;
    }

    @Override
    public void onNext(@NonNull ApiResponse<RoomItemBean> apiResponse) {
        if (apiResponse.isSuccess()) {
            // The clipboard is cleared whenever the owner differs from the current user, before
            // the other checks, so this happens even if the user is already in the room.
            if (!UserSession.getUid().equals(apiResponse.data.uid)) {
                ClipboardUtils.clear();
            }
            RoomController roomController = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
            boolean alreadyInRoom = false;
            // With no RoomController, alreadyInRoom stays false and only the owner check can block
            // the dialog.
            if (roomController != null) {
                Iterator<RoomState> it = roomController.getRoomList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().roomId == apiResponse.data.wjroomid) {
                        alreadyInRoom = true;
                        break;
                    }
                }
            }
            if (UserSession.getUid().equals(apiResponse.data.uid) || alreadyInRoom) {
                return;
            }
            Activity activity = this.activity;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DialogHelper.showJoinUserRoomDialog(this.activity, apiResponse.data.userName, apiResponse.data.roomName, new DeviceNames$RoomJoinObserver$JoinConfirmCallback(this));
        }
    }
}
