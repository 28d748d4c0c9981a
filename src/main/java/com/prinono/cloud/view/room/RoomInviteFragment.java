/*
 * Lets the user invite another account to a room by name, and keeps accounts invited successfully
 * in a shared-preferences list under "shareNameList". Those accounts are offered as
 * prefix-filtered suggestions in a popup anchored to the input. onCreate loads that list,
 * onViewCreated reads roomId and wires the input listeners and the invite button, and
 * onInviteClicked sends inviteRoomUser, whose response InviteObserver handles on the main thread.
 * A success records and persists the name, and accepting the confirm dialog finishes the activity
 * with the name as its result. Error code 2102 instead leads to fetching a room invitation code
 * and offering it as share text.
 */
package com.prinono.cloud.view.room;

import account.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentInviteFriendBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.room.entry.RoomInvitationCodeBean;
import com.prinono.cloud.view.dialog.AccountTipPop;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.SharedPrefUtil;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import api.BaseObserver;
import api.CloudApiClient;

import com.blankj.utilcode.util.ClipboardUtils;

import app.core3.AppContext;

import app.room.RoomState;

import app.room2.DeviceNames;

import rx.RxSchedulers;

public class RoomInviteFragment extends LDFragment<FragmentInviteFriendBinding> {
    /**
     * Room the invitation targets, read from the "roomId" argument in onViewCreated.
     */
    public long roomId;
    /**
     * Previously invited accounts, never null after onCreate. The text watcher, the focus and
     * click listeners, the popup close handler and InviteObserver all share it, and it is written
     * back to preferences after each change.
     */
    public List<String> shareNames;

    /**
     * Latest suggestion popup. showAccountTip replaces it, and dismissPopup calls o on it when it
     * is set.
     */
    public BasePopupView popup;
    /**
     * Set by a suggestion pick so the text change caused by setText closes the popup instead of
     * reopening it. It is cleared by the next watcher call that finds matches.
     */
    public boolean suppressPopup = false;

    /**
     * Handles the inviteRoomUser response for one typed account; the account is kept so a success
     * can record it and hand it back to the caller.
     */
    private class InviteObserver extends BaseObserver<ApiResponse> {
        private final String account;

        public InviteObserver(String account) {
            this.account = account;
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Transport failures only show the invite_fail toast; BaseObserver's onError is not
            // called here.
            ToastUtils.show(ResourceUtils.getString(R.string.invite_fail));
        }

        @Override
        public void onNext(@NonNull ApiResponse apiResponse) {
            super.onNext(apiResponse);
            if (apiResponse.isSuccess()) {
                // Keeps the list free of duplicates, so inviting the same account twice leaves one
                // entry.
                if (!shareNames.contains(account)) {
                    shareNames.add(account);
                }
                DialogHelper.showSimpleConfirmDialog(activity, ResourceUtils.getString(R.string.waiting_for_owner_agree),
                        "", ResourceUtils.getString(R.string.sure),
                        new InviteSuccessCallback());
                SharedPrefUtil.putList(activity, "shareNameList", shareNames);
            } else if (apiResponse.code == 2109) {
                ToastUtils.show(ResourceUtils.getString(R.string.room_owner_can_invite));
            } else if (apiResponse.code == 2102) {
                // The room is taken from the player link manager, so the invitation code is
                // requested for that current room, not for this fragment's roomId field.
                RoomState roomState = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();
                DialogHelper.showSimpleConfirmDialog(activity, ResourceUtils.formatString(R.string.your_friend_not_wj_user,
                        ResourceUtils.getString(R.string.app_name)), ResourceUtils.getString(R.string.next_time),
                        ResourceUtils.getString(R.string.invite), new InviteNonUserCallback(roomState));

            } else {
                // Any other failure code shows the server's message text.
                ToastUtils.show(apiResponse.message);
            }
        }

        /**
         * Confirming puts the invited account in the "roomName" extra, sets RESULT_OK on the host
         * activity and finishes it.
         */
        private class InviteSuccessCallback extends DialogHelper.DialogCallback {

            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("roomName", account);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

        /**
         * Holds the room captured when the 2102 response arrived; confirming the dialog requests
         * an invitation code for that room's roomId.
         */
        private class InviteNonUserCallback extends DialogHelper.DialogCallback {

            private final RoomState roomState;
            public InviteNonUserCallback(RoomState roomState) {
                this.roomState = roomState;
            }

            @Override
            public void onConfirm() {
                CloudApiClient.getInstance()
                        .getRoomInvitationCode(roomState.roomId)
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new InvitationCodeObserver(this));
            }

            private class InvitationCodeObserver extends BaseObserver<ApiResponse<RoomInvitationCodeBean>> {
                private final InviteNonUserCallback nonUserCallback;

                public InvitationCodeObserver(InviteNonUserCallback nonUserCallback) {
                    this.nonUserCallback = nonUserCallback;
                }

                @Override
                public void onNext(@NonNull ApiResponse<RoomInvitationCodeBean> response) {
                    super.onNext(response);
                    if (response.isSuccess()) {
                        // The share text combines the captured room's name with the returned code
                        // and its codevalidhour value. It is copied to the clipboard and announced
                        // by a toast before the share dialog opens.
                        String roomName = nonUserCallback.roomState.roomName;
                        String shareMsg =
                                DeviceNames.buildShareText(roomName, response.data.invitationCode, response.data.codevalidhour);
                        ClipboardUtils.copyText(shareMsg);
                        ToastUtils.show(ResourceUtils.getString(R.string.copy_has_been_copied_automatically));
                        DialogHelper.showShareBottomDialog(activity, shareMsg, new InvitationCodeDialogCallback());
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {

                }

                private class InvitationCodeDialogCallback extends DialogHelper.DialogCallback {
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty list, so every later size(), contains() and add() call runs on a
        // real list.
        shareNames = SharedPrefUtil.getList(activity, "shareNameList");
        if (shareNames == null) {
            shareNames = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here; getLong returns 0 when "roomId" is absent.
        roomId = getArguments().getLong("roomId");

        initView();

        binding.createRoom.setOnClickListener(this::onInviteClicked);
    }

    public final void initView() {
        ((FragmentInviteFriendBinding) binding).roomName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // With no stored accounts the watcher does nothing, so any popup already shown
                // stays as it is.
                if (shareNames.size() > 0) {
                    List<String> result = new ArrayList<>();
                    // 遍历原始列表，将以给定字符串开头的项添加到结果列表中
                    if (!TextUtils.isEmpty(s)) {
                        for (String str : shareNames) {
                            if (str.startsWith(s.toString())) {
                                result.add(str);
                            }
                        }
                    } else {
                        result.addAll(shareNames);
                    }
                    if (result.size() > 0) {
                        // A pick from the popup sets the text, which re-enters this watcher; the
                        // flag turns that one call into a close instead of a new popup.
                        if (suppressPopup) {
                            suppressPopup = false;
                            dismissPopup();
                        } else {
                            showAccountTip(result);
                        }
                    } else {
                        dismissPopup();
                    }
                }
            }
        });
        // Gaining focus shows the whole stored list, not a filtered one; losing focus closes the
        // popup.
        binding.roomName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (shareNames.size() > 0) {
                    showAccountTip(shareNames);
                }
            } else {
                dismissPopup();
            }
        });
        // A tap on a field that already has focus fires no focus change, so this handler reopens
        // the full list in that case.
        binding.roomName.setOnClickListener(v -> {
            if (v.hasFocus()) {
                if (shareNames.size() > 0) {
                    showAccountTip(shareNames);
                }
            } else {
                dismissPopup();
            }
        });
    }

    private void onInviteClicked(View view) {
        // Rejects an empty name and the signed-in user's own name, compared exactly, before any
        // request is sent.
        String name = binding.roomName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(ResourceUtils.getString(R.string.account_cannot_empty));
            return;
        }
        if (UserSession.getCurrentUser().userName.equals(name)) {
            ToastUtils.show(ResourceUtils.getString(R.string.cannot_invite_yourself));
            return;
        }
        CloudApiClient.getInstance()
                .inviteRoomUser(roomId, name)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new InviteObserver(name));
    }

    /**
     * Builds a fresh popup listing result. onClose calls it again with the shrunken list, so a
     * removal redraws the suggestions.
     */
    public final void showAccountTip(List<String> result) {
        AccountTipPop pop = new AccountTipPop(activity, result,
                new AccountTipPop.AccountTipCallback() {
                    @Override
                    public void onSelect(String name) {
                        // Set before setText, because setText runs the text watcher synchronously.
                        // Moving the cursor to the end lets typing continue after the chosen name.
                        suppressPopup = true;
                        binding.roomName.setText(name);
                        binding.roomName.setSelection(binding.roomName.getText().length());
                    }

                    @Override
                    public void onClose(List<String> data, String name) {
                        // Removes the account from the list the popup shows and from shareNames,
                        // persists shareNames, then rebuilds the popup from what remains.
                        data.remove(name);
                        shareNames.remove(name);
                        SharedPrefUtil.putList(activity, "shareNameList", shareNames);
                        showAccountTip(data);
                    }
                });
        // dismissPopup acts on the previous popup before the field is replaced, so popup only ever
        // holds the newest one.
        dismissPopup();
        // The value passed to r0 is the input width minus 24 dp in pixels. For a 600 px wide field
        // where 24 dp is 72 px, that gives 528.
        popup = new XPopup.Builder(activity)
                .F(binding.roomName)
                .V(true)
                .f0(true)
                .o0(PopupAnimation.NoAnimation)
                .b0(true)
                .Z(true)
                .n0((int) DpUtil.dpToPxWithContext(activity, 0))
                .r0((int) (binding.roomName.getWidth() - DpUtil.dpToPxWithContext(activity, 24)))
                .o0(PopupAnimation.ScaleAlphaFromLeftTop)
                .S(false)
                .c0(false)
                .r(pop)
                .K();
    }

    @Override
    public FragmentInviteFriendBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentInviteFriendBinding.inflate(inflater);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setTitle(ResourceUtils.getString(R.string.invite_friend));
        // The back button finishes the host activity directly, without setting a result.
        toolbar.getBackButton().setOnClickListener((v) -> getActivity().finish());
    }

    public final void dismissPopup() {
        // Does nothing when no popup has been shown yet.
        if (popup != null) {
            popup.o();
        }
    }
}
