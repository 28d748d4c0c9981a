/*
 * Shows a centered confirm-or-cancel popup: either button first dismisses it, then reports through
 * the ResultCallback from the constructor, passing the popup and true for confirm or false for
 * cancel.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;

public class DialogActGameSubmitView extends CenterPopupView {


    public DialogActGameSubmitView(@NonNull Context context, CallbackHolder.ResultCallback<DialogActGameSubmitView, Boolean> listener) {
        super(context);
        P();
        // Both buttons are wired in the constructor after P(); one listener receives both
        // outcomes, so it must tell them apart by the Boolean.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(listener, v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(listener, v));
    }

    private void onConfirmClick(CallbackHolder.ResultCallback callback, View v) {
        dismiss();
        callback.invoke(this, true);
    }


    private void onCancelClick(CallbackHolder.ResultCallback callback, View v) {
        dismiss();
        callback.invoke(this, false);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_act_game_submit;
    }
}
