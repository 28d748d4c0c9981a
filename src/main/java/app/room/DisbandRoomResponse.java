/*
 * Handles the server's answer to a disband request started by DisbandRoomCallback, reading that
 * callback's controller, room, activity and listener. On success it leaves the room and closes the
 * screen when asked, and exits the chat room if it is the one disbanded. It then strips the room
 * from every player's room map, refetches the room device list, shows a toast and reports true. On
 * a network error or an unsuccessful response it shows a failure toast and reports false.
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

import chat.ZegoChatManager;

import api.BaseObserver;

import stream.media.MediaController;

import app.core3.AppContext;

public class DisbandRoomResponse extends BaseObserver<ApiResponse> {
    public final DisbandRoomCallback callback;

    public DisbandRoomResponse(DisbandRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull Throwable e1) {
        ToastUtils.show(ResourceUtils.getString(R.string.failure));
        if (callback.callback != null) {
            callback.callback.invoke(false);
        }

    }

    @Override
    public void onNext(@NonNull ApiResponse response) {
        if (response.isSuccess()) {
            // The room is left and the screen finished only when an activity was given and
            // popResult is true; otherwise the caller keeps its screen.
            if (callback.activity != null) {
                if (callback.popResult) {
                    callback.ctx.leaveRoom(callback.room);
                    callback.activity.finish();
                }
            }

            MediaController session = AppContext.getInstance().getSessionManager();
            if (session != null && session.getSettings() != null) {
                ZegoChatManager chatManager = session.getSettings();
                if (chatManager.room != null) {
                    // The chat room is exited only when it is the same room that was disbanded, so
                    // a chat in another room stays up.
                    if (callback.room.roomId == chatManager.room.roomId) {
                        chatManager.exitRoom(callback.room.getRoomIdentifier());
                    }
                }
            }

            Iterator<Player> iterator= AppContext.getInstance().getDeviceManager().getAllPlayers().iterator();
            while (iterator.hasNext()){
                Player player=iterator.next();
                // The remove call runs as a log argument, so the log shows both the removed entry
                // and the map left after removal. Each player is then announced as changed to the
                // device manager and to the event bus.
                CloudLog.infoSafe(RoomController.TAG, "delRoom info: %s roomInfoMap: %s", player.roomInfoMap.remove(callback.room.roomId),player.roomInfoMap);
                AppContext.getInstance().getDeviceManager().notifyPlayerChanged(player);
                EventDefineOfHomeEventBus.playerRoomInfoChange().e(player);
            }

            AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);

            ToastUtils.show(ResourceUtils.getString(R.string.succeed));

            if (callback.callback != null) {
                callback.callback.invoke(true);
            }
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.failure));
            if (callback.callback != null) {
                callback.callback.invoke(false);
            }
        }
    }
}
