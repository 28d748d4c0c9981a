/*
 * Full-screen guide popup with a single acknowledge button. Tapping it records in KvStore that the
 * guide was seen, then calls o(). Nothing in this class reads the flag back.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogPcGuideScrollerbarBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;

import app.prefs.CallbackHolder;
import app.storage.KvStore;

public class DialogPCGuideScrollerBarView extends FullScreenPopupView {

    public DialogPCGuideScrollerBarView(@NonNull Context context) {
        super(context);
        P();
        binding = DialogPcGuideScrollerbarBinding.bind(w);
        binding.iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the literal class name, not derived from the class, so renaming the
                // class leaves the stored key unchanged.
                KvStore.putBoolean("DialogPCGuideScrollerBarView", true);
                DialogPCGuideScrollerBarView.this.o();
            }
        });
    }

    public CallbackHolder.Callback2<Boolean> callback;
    public DialogPcGuideScrollerbarBinding binding;

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pc_guide_scrollerbar;
    }

    public void setCallback(CallbackHolder.Callback2<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
