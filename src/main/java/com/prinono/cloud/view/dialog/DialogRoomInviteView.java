/*
 * Shows a centered invite dialog with a hint text that can be copied through an underlined link,
 * or confirmed, which copies it and hands it to a callback. The hint is built in the constructor
 * from a format string filled with the app name. It can be replaced through the public field
 * before the dialog is created.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

import app.prefs.CallbackHolder;
import app.prefs.ToastUtils;

import com.blankj.utilcode.util.ClipboardUtils;

public class DialogRoomInviteView extends CenterPopupView {

    public CallbackHolder.Callback2<String> callback;
    public String inviteHint;

    public DialogRoomInviteView(@NonNull Context context) {
        super(context);
        inviteHint = getContext().getString(R.string.your_friend_not_wj_user, getContext().getString(R.string.app_name));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        final TextView tvCopy = findViewById(R.id.copy);
        final TextView tvCopyText = findViewById(R.id.copy_text);
        tvCopyText.setText(inviteHint);
        // OR-ing in the underline flag keeps the text view's other paint flags.
        tvCopy.setPaintFlags(tvCopy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCopy.setOnClickListener(v -> onCopyClicked(tvCopyText, v));
        final RTextView tvConfirm = findViewById(R.id.confirm);
        tvConfirm.setOnClickListener(v -> onConfirmClicked(tvCopyText, v));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_invite_view;
    }

    public void setCallback(CallbackHolder.Callback2<String> callback) {
        this.callback = callback;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Copies whatever the hint view shows at click time, not the field value.
     */
    private void onCopyClicked(TextView tvCopyText, View view) {
        ToastUtils.show(getContext().getString(R.string.copy_text_success));
        ClipboardUtils.copyText(tvCopyText.getText().toString());
    }

    private void onConfirmClicked(TextView tvCopyText, View view) {
        // Without a callback the confirm button does nothing and the dialog stays open.
        if (callback != null) {
            ClipboardUtils.copyText(tvCopyText.getText().toString());
            ToastUtils.show(getContext().getString(R.string.copy_has_been_copied_automatically));
            callback.invoke(tvCopyText.getText().toString());
            dismiss();
        }
    }
}
