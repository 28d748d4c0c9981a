/*
 * Generic positioned permission prompt built on dialog_permission_view. Cancel only calls o();
 * confirm calls o() and then reports true. Listeners are attached in E() rather than in the
 * constructor.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

import app.prefs.CallbackHolder;

public class DialogPermissionView extends PositionPopupView {

    public DialogPermissionView(@NonNull Context context) {
        super(context);
    }

    public CallbackHolder.Callback2<Boolean> callback;

    private void onCancelClicked(View view) {
        this.o();
    }

    private void onConfirmClicked(View view) {
        this.o();
        // Needs a callback set beforehand, because a null field throws a NullPointerException
        // here.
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
        return R.layout.dialog_permission_view;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }
}
