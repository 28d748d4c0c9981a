/*
 * Handles the server's answer to a kick request from RemoveUserCallback. On success it shows a
 * toast and calls o() on the view when one was given. It leaves the room locally when the removed
 * user is the session user and room.isCurrentUser() is false, and exits the matching chat room. It
 * also removes the room from every player's room map and sends change notices. An error or
 * unsuccessful response only shows a failure toast.
 */
package app.room;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import app.cloud.CloudLog;

import java.util.Iterator;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import account.UserSession;

import chat.ZegoChatManager;

import api.BaseObserver;

import stream.media.MediaController;

import app.core3.AppContext;

public class RemoveUserResponse extends BaseObserver<ApiResponse> {
    public final RemoveUserCallback callback;

    public RemoveUserResponse(RemoveUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Throwable e1) {
        ToastUtils.show(ResourceUtils.getString(R.string.operate_fail));
    }

    @Override
    public void onNext(@NonNull ApiResponse response) {
        if (response.isSuccess()) {
            ToastUtils.show(ResourceUtils.getString(R.string.operate_successfully));
            if (callback.view != null) {
                callback.view.o();
            }
            // Local leaveRoom runs only in the branch where room.isCurrentUser() is false and the
            // removed id equals the session user id, that is, the user quitting the room
            // themselves.
            if (callback.room.isCurrentUser()) {
                if (callback.userId.equals(callback.room.user.uid)) {
                }
            } else if (callback.userId.equals(UserSession.getUserId())) {
                callback.roomController.leaveRoom(callback.room);
            }
            MediaController session = AppContext.getInstance().getSessionManager();
            if (session != null && session.getSettings() != null) {
                ZegoChatManager chatManager = session.getSettings();
                if (chatManager.room != null) {
                    if (callback.room.roomId == chatManager.room.roomId) {
                        chatManager.exitRoom(callback.room.getRoomIdentifier());
                    }
                }
            }

            Iterator<Player> iterator= AppContext.getInstance().getDeviceManager().getAllPlayers().iterator();
            while (iterator.hasNext()){
                Player player=iterator.next();
                // remove runs inside the log call, so the log shows the removed entry and the
                // remaining map. Each player is then re-announced to the device manager and to the
                // event bus.
                CloudLog.infoSafe(RoomController.TAG, "inviteOutRoom info: %s roomInfoMap: %s", player.roomInfoMap.remove(callback.room.roomId),player.roomInfoMap);
                AppContext.getInstance().getDeviceManager().notifyPlayerChanged(player);
                EventDefineOfHomeEventBus.playerRoomInfoChange().e(player);
            }

        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.operate_fail));
        }
    }
}
