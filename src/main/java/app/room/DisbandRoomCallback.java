/*
 * Confirm handler for the disband-room dialog. On confirm it sends a dismiss request for the room
 * to the server. It passes itself to DisbandRoomResponse, which reads these fields to tidy up
 * local state and report the outcome.
 */
package app.room;

import android.app.Activity;

import app.prefs.CallbackHolder;

import api.CloudApiClient;

import rx.RxSchedulers;

import com.prinono.cloud.view.dialog.DialogHelper;

public class DisbandRoomCallback extends DialogHelper.DialogCallback {
    public final RoomController ctx;
    public final RoomState room;
    public final Activity activity;
    /**
     * When true and activity is non-null, a successful disband also leaves the room and finishes
     * the activity.
     */
    public final boolean popResult;
    public final CallbackHolder.Callback2<Boolean> callback;

    public DisbandRoomCallback(RoomController ctx, RoomState room, Activity activity, boolean popResult, CallbackHolder.Callback2<Boolean> callback) {
        this.ctx = ctx;
        this.room = room;
        this.activity = activity;
        this.popResult = popResult;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The numeric room id is sent as text by concatenating it with an empty string.
        CloudApiClient.getInstance().dismissRoom(room.roomId + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DisbandRoomResponse(this));
    }
}
