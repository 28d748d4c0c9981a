/*
 * Shows a room's entry permission and whether members may add devices, and lets the user change
 * both. On view creation it fetches the current room from the room controller held by the app
 * context. If the controller or the room is missing, it finishes the activity. Each change is
 * posted through CloudApiClient, and the local RoomState field changes only after a successful
 * response; updateAuthView then redraws the permission text. Mode 1 is posted at once, while mode
 * 2 first needs a confirmation dialog, and the static observers reach back to the fragment through
 * their listener chain.
 */
package com.prinono.cloud.view.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentSettingRoomBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogRoomModeSelectView;

import api.BaseObserver;
import api.CloudApiClient;

import app.core3.AppContext;

import app.cloud.CloudLog;

import app.room.RoomController;
import app.room.RoomState;

import rx.RxSchedulers;

import app.prefs.ResourceUtils;

public class SettingRoomFragment extends LDFragment<FragmentSettingRoomBinding> {
    public static final String LOG_TAG = "Room--SettingRoomFragment:";
    /**
     * Set in onViewCreated and shared by every listener and observer below, which write roomModel
     * and inDevice on this same object.
     */
    public RoomState room;
    /**
     * Latest mode-selection dialog; it is replaced on each click of the permission row, and o() is
     * called on it once a choice or confirmation is handled.
     */
    public DialogRoomModeSelectView modePopup;

    @Override
    public FragmentSettingRoomBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSettingRoomBinding.inflate(inflater);
    }

    /**
     * Any roomModel other than 2, including 1 or an unexpected value, shows the free-entry texts
     * and hides the add-device container. Call it again after every roomModel change.
     */
    public final void updateAuthView() {
        if (room.roomModel == 2) { //普通免审核：1，人工审核：2
            binding.roomPermissionDesc.setText(R.string.room_auth_manual);
            binding.subTitle.setText(ResourceUtils.getString(R.string.room_auth_manual_tips));
            binding.permissionAddDeviceContainer.setVisibility(View.VISIBLE);
        } else {
            binding.roomPermissionDesc.setText(R.string.room_auth_free);
            binding.subTitle.setText(ResourceUtils.getString(R.string.room_auth_free_tips));
            binding.permissionAddDeviceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning right after finish() keeps the code below from using a null controller or
        // room.
        RoomController roomModule = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
        if (roomModule == null) {
            activity.finish();
            return;
        }

        room = roomModule.getCurrentRoom();
        if (room == null) {
            activity.finish();
            return;
        }

        // Only inDevice 1 counts as checked. The switch is set before its listener is attached, so
        // this initial state sends no request.
        if (room.inDevice == 1) {
            binding.addDevice.setChecked(true);
        } else {
            binding.addDevice.setChecked(false);
        }

        updateAuthView();

        //进房权限
        binding.roomPermissionContainer.setOnClickListener(new AuthModeClickListener(this));

        //开启入房 禁止添加设备
        binding.addDevice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Posts "m2_set" with 1 when checked and 0 otherwise; inDevice is written only on
                // success, and the switch keeps whatever state the user gave it.
                CloudApiClient.getInstance().setRoomOptionAuth(room.getRoomId(), "m2_set", isChecked ? 1 : 0)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse>() {
                            @Override
                            public void onNext(@NonNull ApiResponse response) {
                                super.onNext(response);
                                CloudLog.infoSafe(LOG_TAG, "setRoomModel onNext " + response.isSuccess());
                                if (response.isSuccess()) {
                                    room.inDevice = isChecked ? 1 : 0;
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.room_operate_manage));
        // Back finishes the host activity instead of popping the fragment.
        toolbar.getBackButton().setOnClickListener((v) -> getActivity().finish());
    }

    /**
     * Holds the fragment explicitly for the static observers, but it also reads room through the
     * enclosing instance.
     */
    public class AuthModeClickListener implements View.OnClickListener {
        public final SettingRoomFragment fragment;

        public AuthModeClickListener(SettingRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            //普通免审核：1，人工审核：2
            if (fragment.modePopup != null) {
                // Called on the previous dialog before a new one takes its place in modePopup.
                fragment.modePopup.o();
            }
            // Passes the current roomModel and a callback that forwards the chosen mode to
            // onModeSelected.
            fragment.modePopup = DialogHelper.showRoomModeSelectDialog(fragment.activity, room.roomModel, (mode) -> {
                onModeSelected(mode);
            });
        }

        private void onModeSelected(Integer mode) {
            // The comparison unboxes mode, so the dialog must deliver a non-null value.
            if (mode == 1) {
                CloudApiClient.getInstance().setRoomPermission(room.getRoomId(), "model", 1)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new RoomModelObserver(AuthModeClickListener.this));
                // Resolves to the enclosing fragment's field. o() is called right after
                // subscribing, without waiting for the response.
                if (modePopup != null) {
                    modePopup.o();
                }
            } else {
                // Every mode other than 1 asks for confirmation first, with the message wrapped in
                // a red HTML font tag.
                String version = "<font color='#F53F3F'>" + ResourceUtils.formatString(R.string.room_operate_version, "1.2.37") + "</font>";
                DialogHelper.showConfirmDialog(fragment.activity, ResourceUtils.getString(R.string.open_auth_manual_title), version,
                        "", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), false, true, true,
                        new AuthDialogListener(AuthModeClickListener.this));
            }
        }
    }

    /**
     * On success it sets roomModel to 1 and redraws; on failure the view keeps the old mode.
     */
    public static class RoomModelObserver extends BaseObserver<ApiResponse> {
        public final AuthModeClickListener listener;

        public RoomModelObserver(AuthModeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onNext(@NonNull ApiResponse response) {
            super.onNext(response);
            CloudLog.infoSafe(LOG_TAG, "setRoomModel onNext " + response.isSuccess());
            if (response.isSuccess()) {
                listener.fragment.room.roomModel = 1;
                listener.fragment.updateAuthView();
            }
        }
    }

    /**
     * Cancel leaves the mode unchanged. Both cancel and confirm call o() on the mode dialog.
     */
    public static class AuthDialogListener extends DialogHelper.DialogCallback {
        public final AuthModeClickListener listener;

        public AuthDialogListener(AuthModeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (listener.fragment.modePopup != null) {
                listener.fragment.modePopup.o();
            }
        }

        @Override
        public void onConfirm() {
            super.onConfirm();
            // Posts "model" 2 for the room; the switch to manual review only shows once
            // CutRoomSetObserver sees success.
            CloudApiClient.getInstance().setRoomPermission(listener.fragment.room.getRoomId(), "model", 2)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CutRoomSetObserver(AuthDialogListener.this));
            if (listener.fragment.modePopup != null) {
                listener.fragment.modePopup.o();
            }
        }
    }

    /**
     * Logs the response message, and on success sets roomModel to 2 and redraws, which also
     * reveals the add-device container.
     */
    public static class CutRoomSetObserver extends BaseObserver<ApiResponse> {
        public final AuthDialogListener dialogListener;

        public CutRoomSetObserver(AuthDialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        @Override
        public void onNext(@NonNull ApiResponse response) {
            super.onNext(response);
            CloudLog.infoSafe(LOG_TAG, "cutRoomSet onNext " + response.message);
            if (response.isSuccess()) {
                dialogListener.listener.fragment.room.roomModel = 2;
                dialogListener.listener.fragment.updateAuthView();
            }
        }
    }
}
