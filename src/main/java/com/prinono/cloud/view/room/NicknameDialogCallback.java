/*
 * Input handler for the nickname dialog in RoomActivity: empty input is rejected with a toast and
 * keeps the dialog open; otherwise the nickname is sent for the activity's current room and the
 * popup's o method is called right after the request starts, before any reply arrives.
 */
package com.prinono.cloud.view.room;

import android.text.TextUtils;

import com.ld.playstream.R;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;

import app.prefs.ToastUtils;

import api.CloudApiClient;

import rx.RxSchedulers;

public class NicknameDialogCallback extends DialogHelper.DialogCallback {

    /**
     * Public so NicknameSubscriber can toast through the activity and update this user's nickname
     * on success.
     */
    public final RoomActivity activity;
    public final RoomUser user;

    public NicknameDialogCallback(RoomActivity activity, RoomUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onInput(BasePopupView popupView, String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(activity.getString(R.string.input_cannot_empty));
            return;
        }
        String roomCode = "";
        // The numeric room id is sent as text.
        String roomId = RoomActivity.getRoom(activity).getRoomId() + "";
        CloudApiClient.getInstance().renameRoomNickname(roomId, roomCode, nickname).compose(RxSchedulers.applySchedulers()).subscribe(new NicknameSubscriber(this, nickname));
        popupView.o();
    }
}
