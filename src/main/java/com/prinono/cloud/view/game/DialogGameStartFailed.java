/*
 * Centered popup with a fixed layout for a failed game start; its confirm button and close icon
 * both just call o(), and it takes no listener, so no caller is informed.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

public class DialogGameStartFailed extends CenterPopupView {

    public DialogGameStartFailed(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_game_start_failed;
    }

    /**
     * Confirm and close act the same; neither reports back to a caller.
     */
    private void onConfirmClicked(View v) {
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
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

}
