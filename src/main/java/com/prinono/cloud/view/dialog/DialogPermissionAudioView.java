/*
 * Positioned popup asking the user to confirm an audio permission step. Confirm calls o() and then
 * passes true to the callback, while cancel only calls o(). Both buttons are looked up and wired
 * in E() after super.E().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

import app.prefs.CallbackHolder;

public class DialogPermissionAudioView extends PositionPopupView {

    public DialogPermissionAudioView(@NonNull Context context) {
        super(context);
    }

    public CallbackHolder.Callback2<Boolean> callback;

    private void onCancelClicked(View view) {
        this.o();
    }

    private void onConfirmClicked(View view) {
        this.o();
        // There is no null check, so setCallback must run before confirm is tapped, or this throws
        // a NullPointerException.
        callback.invoke(true);
    }

    @Override
    public void E() {
        super.E();
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_permission_audio_view;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }
}
