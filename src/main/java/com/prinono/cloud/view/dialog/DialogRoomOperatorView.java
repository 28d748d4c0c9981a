/*
 * Shows a centered dialog with a checkbox, preset from the constructor, and cancel and confirm
 * buttons. Cancel dismisses without calling back; confirm passes the checkbox state to the
 * callback and leaves dismissal to the caller.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogRoomOperatorBinding;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;

public class DialogRoomOperatorView extends CenterPopupView {

    public CallbackHolder.Callback2<Boolean> callback;
    public DialogRoomOperatorBinding binding;

    public DialogRoomOperatorView(@NonNull Context context, boolean checked) {
        super(context);
        // The click listeners and the initial check state are applied here rather than in
        // onCreate, right after the content is inflated and bound.
        addInnerContent();
        binding = DialogRoomOperatorBinding.bind(contentView);
        binding.tvCancel.setOnClickListener(this::onCloseClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);
        binding.ckb.setChecked(checked);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_operator;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        callback.invoke(binding.ckb.isChecked());
    }
}
