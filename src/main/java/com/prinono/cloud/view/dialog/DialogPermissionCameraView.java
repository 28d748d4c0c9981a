/*
 * Positioned popup asking the user to confirm a camera permission step, with the same cancel and
 * confirm flow as the audio variant. Only confirm reaches the callback, always with true. Buttons
 * are wired in E() after super.E().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

import app.prefs.CallbackHolder;

public class DialogPermissionCameraView extends PositionPopupView {

    public DialogPermissionCameraView(@NonNull Context context) {
        super(context);
    }

    public CallbackHolder.Callback2<Boolean> callback;

    private void onCancelClicked(View view) {
        this.o();
    }

    private void onConfirmClicked(View view) {
        this.o();
        // Assumes setCallback was called; a null callback throws a NullPointerException here once
        // o() has run.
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
        return R.layout.dialog_permission_camera_view;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }
}
