/*
 * Bottom popup showing one room member's avatar, name, join date and device count. Which actions
 * appear depends on the current room and on whether the member is the signed-in user. E looks up
 * the views from room_remove_user, sets texts and visibilities, and attaches the click handlers.
 * The remove or quit button only hands the member to the callback set through setCallback1. The
 * operator text opens a confirm dialog whose callback calls setRoomUserAuth; on success it updates
 * user.memberType, posts a room user op change event, calls o on the dialog and on this view, and
 * shows a toast.
 */
package com.prinono.cloud.view.room;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfRoomEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.room.RoomState;

import app.prefs.CallbackHolder.Callback2;

import app.core3.AppContext;

import account.UserSession;

import api.BaseObserver;
import api.CloudApiClient;

import rx.RxSchedulers;

public class RoomRemoveUserView extends BottomPopupView {

    public TextView removeButton;
    public RoomUser user;
    public TextView nameText;
    public ImageView avatarView;
    /**
     * Receives the member when the remove or quit button is tapped. It must be set before then,
     * since onRemoveClicked calls it without a null check.
     */
    public Callback2<RoomUser> callback;
    public View reportButton;

    /**
     * Latest confirm dialog from onOperatorClicked; the success handlers also call o on it.
     */
    public BasePopupView popup;
    /**
     * Only displayed, formatted into room_device_count.
     */
    public int deviceCount;

    public RoomRemoveUserView(@NonNull Context context, RoomUser user, int deviceCount) {
        super(context);
        this.user = user;
        this.deviceCount = deviceCount;
    }

    public void setCallback1(Callback2<RoomUser> callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.room_remove_user;
    }

    @Override
    public void E() {
        super.E();
        removeButton = findViewById(R.id.remove_user);
        nameText = findViewById(R.id.user_name);
        avatarView = findViewById(R.id.user_avatar);
        TextView deviceCountText = findViewById(R.id.player_count);
        TextView joinTimeText = findViewById(R.id.join_time);
        TextView addOpPermissionText = findViewById(R.id.add_op_permission);
        reportButton = findViewById(R.id.report_user);

        // Read once here and captured by the operator click handler, so the dialogs it opens act
        // on this room's id.
        RoomState roomState = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();

        // Starts hidden so only the branches below can reveal it; INVISIBLE keeps its layout
        // space.
        addOpPermissionText.setVisibility(INVISIBLE);
        // 不是房主，且点击的是自己，那么是退出房间；否则是不显示“移除房间”
        if (roomState.isCurrentUser()) {
            if (user.uid.equals(roomState.user.uid)) {
                removeButton.setVisibility(INVISIBLE);
            } else {
                removeButton.setVisibility(VISIBLE);
                removeButton.setText(R.string.remove_from_room);
            }
            if (roomState.roomModel == 2) {
                if (user.memberType == 2) {
                    addOpPermissionText.setText(R.string.room_delete_operate_auth);
                    addOpPermissionText.setVisibility(VISIBLE);
                } else if (user.memberType == 0) {
                    addOpPermissionText.setText(ResourceUtils.getString(R.string.room_add_operate_auth));
                    addOpPermissionText.setVisibility(VISIBLE);
                }
            }
        } else {
            if (user.uid.equals(UserSession.getUid())) {
                removeButton.setVisibility(VISIBLE);
                removeButton.setText(R.string.quit_room);
            } else {
                removeButton.setVisibility(INVISIBLE);
            }
        }
        // Runs after the branches above and overrides them: on the signed-in user's own entry the
        // operator text is hidden and the report button is removed from layout.
        if (user.uid.equals(UserSession.getUid())) {
            addOpPermissionText.setVisibility(INVISIBLE);
            reportButton.setVisibility(GONE);
        }
        // jointime is in seconds while Date takes milliseconds, so 90 becomes 90000. The date is
        // formatted in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.jointime * 1000L));
        joinTimeText.setText(
                getContext().getString(R.string.join_room_time, time));

        // deviceCount + "" turns the count into a string for the format argument.
        deviceCountText.setText(getContext().getString(R.string.room_device_count,
                deviceCount + ""));

        removeButton.setOnClickListener(this::onRemoveClicked);
        ImageLoader.load(getContext(), avatarView, user.avatar, R.drawable.ic_room_default_header);
        nameText.setText(user.name);

        reportButton.setOnClickListener(this::onReportClicked);
        addOpPermissionText.setOnClickListener(v -> onOperatorClicked(roomState, v));
    }

    private void onOperatorClicked(RoomState roomState, View v) {
        // Only memberType 0 and 2 open a dialog; for any other value the click does nothing. An
        // earlier dialog gets o called on it before popup is replaced.
        if (user.memberType == 0) {
            if (popup != null) {
                popup.o();
            }
            popup = DialogHelper.showConfirmDialog(getContext(), "", ResourceUtils.getString(R.string.room_allows_operate_auth_tips), "", ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.sure), false, true, true,
                    new AddOperatorCallback(this, roomState));
        } else if (user.memberType == 2) {
            // 移除操作权限
            if (popup != null) {
                popup.o();
            }
            popup = DialogHelper.showSimpleConfirm4Dialog(getContext(),
                    ResourceUtils.getString(R.string.room_delete_operate_auth_tips), "",
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.sure), new RemoveOperatorCallback(this, roomState));
        }
    }

    private void onRemoveClicked(View view) {
        // Passes the member on unchanged; the callback's owner decides what removing or quitting
        // does.
        callback.invoke(user);
    }

    private void onReportClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceUtils.getString(R.string.room_report));
        bundle.putString("uid", this.user.uid);
        // getContext() must be an LDActivity, or this cast throws ClassCastException. The feedback
        // fragment's result is ignored.
        LDActivity activity = ((LDActivity) getContext());
        activity.startFragment("com.ld.mine.fragment.FeedbackFragment", bundle, (code, result) -> {
                });
    }

    /**
     * Static class that holds the view and the room as explicit fields. Confirming sends
     * setRoomUserAuth with key "m2_userpower", value 0 and the member's uid.
     */
    private static class RemoveOperatorCallback extends DialogHelper.DialogCallback {
        private final RoomRemoveUserView removeUserView;
        private final RoomState roomState;

        public RemoveOperatorCallback(RoomRemoveUserView removeUserView, RoomState roomState) {
            this.removeUserView = removeUserView;
            this.roomState = roomState;
        }

        @Override
        public void onConfirm() {
            super.onConfirm();
            CloudApiClient.getInstance()
                    .setRoomUserAuth(roomState.getRoomId(), "m2_userpower", 0,
                            removeUserView.user.uid)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new RemoveOperatorObserver(this));
        }

        /**
         * On success it sets memberType to 0 locally and posts "0" in the op change event. A
         * failed response shows the server message, and a transport error shows network_error.
         */
        private class RemoveOperatorObserver extends BaseObserver<ApiResponse> {
            private final RemoveOperatorCallback removeOperatorCallback;

            public RemoveOperatorObserver(RemoveOperatorCallback removeOperatorCallback) {
                this.removeOperatorCallback = removeOperatorCallback;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.showText(ResourceUtils.getString(R.string.network_error));
            }

            @Override
            public void onNext(@NonNull ApiResponse apiResponse) {
                super.onNext(apiResponse);
                if (apiResponse.isSuccess()) {
                    removeOperatorCallback.removeUserView.user.memberType = 0;
                    EventDefineOfRoomEvent.onRoomUserOpChange().e("0");
                    if (removeOperatorCallback.removeUserView.popup != null) {
                        removeOperatorCallback.removeUserView.popup.o();
                    }
                    removeOperatorCallback.removeUserView.o();
                    ToastUtils.showText(ResourceUtils.getString(R.string.set_success));
                } else {
                    ToastUtils.showText(apiResponse.message);
                }
            }
        }
    }

    /**
     * Same flow as RemoveOperatorCallback, but it sends value 2 and on success sets memberType to
     * 2 and posts "2".
     */
    private static class AddOperatorCallback extends DialogHelper.DialogCallback {
        private final RoomRemoveUserView removeUserView;
        private final RoomState roomState;

        public AddOperatorCallback(RoomRemoveUserView removeUserView, RoomState roomState) {
            this.removeUserView = removeUserView;
            this.roomState = roomState;
        }

        @Override
        public void onConfirm() {
            super.onConfirm();
            CloudApiClient.getInstance()
                    .setRoomUserAuth(roomState.getRoomId(), "m2_userpower", 2,
                            removeUserView.user.uid)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new AddOperatorObserver(this));
        }

        private class AddOperatorObserver extends BaseObserver<ApiResponse> {
            private final AddOperatorCallback addOperatorCallback;

            public AddOperatorObserver(AddOperatorCallback addOperatorCallback) {
                this.addOperatorCallback = addOperatorCallback;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.showText(ResourceUtils.getString(R.string.network_error));
            }

            @Override
            public void onNext(@NonNull ApiResponse apiResponse) {
                super.onNext(apiResponse);
                if (apiResponse.isSuccess()) {
                    addOperatorCallback.removeUserView.user.memberType = 2;
                    EventDefineOfRoomEvent.onRoomUserOpChange().e("2");
                    if (addOperatorCallback.removeUserView.popup != null) {
                        addOperatorCallback.removeUserView.popup.o();
                    }
                    addOperatorCallback.removeUserView.o();
                    ToastUtils.showText(ResourceUtils.getString(R.string.set_success));
                } else {
                    ToastUtils.showText(apiResponse.message);
                }

            }
        }
    }
}
