/*
 * Shows a popup with a caller-supplied message and one confirm button that forwards to a listener.
 * The message is put on the title at construction. setConfirmListener must be called before
 * confirm is tapped, because the listener is called without a null check, and confirm does not
 * call o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogKickView extends CenterPopupView {
    public String message;
    public OnConfirmListener confirmListener;

    public DialogKickView(@NonNull Context context, String message) {
        super(context);
        P();
        this.message = message;
        TextView title = findViewById(R.id.title);
        title.setText(message);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    private void onConfirmClick(View view) {
        confirmListener.onConfirm();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_kick;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
