/*
 * Shows a centred popup from dialog_wheel_view whose image is its only control: E() attaches the
 * click handler, and each tap calls the OnConfirmListener if one has been set.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogWheelView extends CenterPopupView {
    public OnConfirmListener confirmListener;

    public DialogWheelView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void E() {
        super.E();
        ((ImageView) findViewById(R.id.image)).setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View v) {
        // With no listener a tap does nothing, and the handler never calls o() itself.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_wheel_view;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
