/*
 * Centered guide popup that reports confirmation through an optional TabGuideListener. The confirm
 * button calls onConfirm when a listener is set and then o(), while the close icon only calls o()
 * and reports nothing.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

public class DialogGameTabGuide extends CenterPopupView {
    public TabGuideListener listener;

    public interface TabGuideListener {
        void onConfirm();
    }

    public DialogGameTabGuide(@NonNull Context context, TabGuideListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_game_tab_guide;
    }

    private void onConfirmClicked(View v) {
        // With a null listener, confirming does the same as closing.
        if (listener != null) {
            listener.onConfirm();
        }
        o();

    }

    private void onCloseClicked(View v) {
        o();
    }

    @Override
    public void E() {
        super.E();
        RTextView confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        // The close view here uses the id ic_close, not the iv_close used by the other dialogs.
        findViewById(R.id.ic_close).setOnClickListener(this::onCloseClicked);
    }

}
