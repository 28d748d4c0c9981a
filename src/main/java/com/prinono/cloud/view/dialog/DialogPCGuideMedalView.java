/*
 * Centered popup that inflates dialog_pc_guide_medal and exposes a public view binding over it, so
 * callers can fill in and wire its views; the class attaches no listeners itself.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogPcGuideMedalBinding;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;

public class DialogPCGuideMedalView extends CenterPopupView {

    public DialogPCGuideMedalView(@NonNull Context context) {
        super(context);
        P();
        // The binding is built from y right after P(), so it is already set when the constructor
        // returns.
        binding = DialogPcGuideMedalBinding.bind(y);
    }

    public CallbackHolder.Callback2<Boolean> callback;
    public DialogPcGuideMedalBinding binding;

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pc_guide_medal;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }
}
