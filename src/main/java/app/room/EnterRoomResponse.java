/*
 * Observes the delayed enter-room push sent by RoomController.scheduleEnterRoomNotify. A
 * successful response marks the room key in hasNotified, so later entries skip the push. An error
 * or failed response leaves the key unset, so the next entry schedules the push again.
 */
package app.room;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;

import app.cloud.CloudLog;

import api.BaseObserver;

public class EnterRoomResponse extends BaseObserver<ApiResponse> {
    public final RoomController roomController;
    public final String key;
    public EnterRoomResponse(RoomController roomController, String key) {
        this.roomController=roomController;
        this.key=key;
    }

    @Override
    public void onError(@NonNull Throwable e1) {
        super.onError(e1);
    }

    @Override
    public void onNext(@NonNull ApiResponse apiResponse) {
        super.onNext(apiResponse);
        CloudLog.infoSafe(RoomController.TAG, "notifyEnterRoom onNext -> [%s %s]", key, apiResponse);

        if (apiResponse.isSuccess()) {
            roomController.hasNotified.put(key, true);
        }
    }
}
