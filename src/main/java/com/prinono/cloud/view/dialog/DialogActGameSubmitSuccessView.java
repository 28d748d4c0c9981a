/*
 * Shows a centered success popup whose single confirm button closes it. It then reports true
 * through the ResultCallback given at construction, with the popup itself as the first argument.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;

public class DialogActGameSubmitSuccessView extends CenterPopupView {


    public DialogActGameSubmitSuccessView(@NonNull Context context, CallbackHolder.ResultCallback<DialogActGameSubmitSuccessView, Boolean> listener) {
        super(context);
        P();
        // The listener is attached in the constructor, right after P(), because onCreate only
        // delegates to its superclass.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(listener, v));
    }

    private void onConfirmClick(CallbackHolder.ResultCallback callback, View v) {
        dismiss();
        callback.invoke(this, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_act_game_submit_success;
    }
}
