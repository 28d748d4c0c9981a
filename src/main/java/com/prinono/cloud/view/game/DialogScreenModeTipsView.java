/*
 * Attached popup that inflates a fixed screen-mode tips layout and stores a ConfirmListener set
 * through setOnConfirmListener; its E() override only calls the superclass.
 */
package com.prinono.cloud.view.game;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.AttachPopupView;

public class DialogScreenModeTipsView extends AttachPopupView {

    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public DialogScreenModeTipsView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_screen_mode_tips;
    }


    @Override
    public void E() {
        super.E();
    }

}
