/*
 * Centered popup that shows, for one mouse mode, which mouse button maps to the click row and
 * which to the long-press row, and lets the user opt out of future notices. The constructor stores
 * the mode and both button action codes. E() hides both rows, then shows each row used by an
 * action code, where 1 fills the click row and 2 fills the long-press row, labelled with the
 * matching button. On confirm, the checkbox state is saved under a key built from mode.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

import app.storage.KvStore;

public class DialogMouseModeGuid extends CenterPopupView {

    public int mode;
    public int leftButtonAction;
    public int rightButtonAction;

    public DialogMouseModeGuid(@NonNull Context context, int mode, int leftButtonAction, int rightButtonAction) {
        super(context);
        this.mode = mode;
        this.leftButtonAction = leftButtonAction;
        this.rightButtonAction = rightButtonAction;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_mouse_mode_guide;
    }

    private void onConfirmClicked(RCheckBox ckb,View v) {
        boolean check = ckb.isChecked();
        // The stored flag is the inverse of the checkbox; for example, mode 3 with the box ticked
        // stores MouseModeNotify_3 as false.
        KvStore.putBoolean("MouseModeNotify_" + mode, !check);
        o();
    }

    @Override
    public void E() {
        super.E();
        RTextView confirmButton = findViewById(R.id.confirm_btn);
        RCheckBox ckb = findViewById(R.id.ckb);
        confirmButton.setOnClickListener(v -> {
            onConfirmClicked(ckb,v);
        });

        // Both rows start hidden so only the rows assigned below appear; an action code other than
        // 1 or 2 leaves that button unshown.
        findViewById(R.id.click_ll).setVisibility(View.GONE);
        findViewById(R.id.long_press_ll).setVisibility(View.GONE);

        if (leftButtonAction == 1){
            findViewById(R.id.click_ll).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.click_tv)).setText(R.string.the_left_mouse_button);
        }else if (leftButtonAction == 2){
            findViewById(R.id.long_press_ll).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.long_press_tv)).setText(R.string.the_left_mouse_button);
        }


        // Right is applied after left, so if both buttons share an action code, that row's label
        // ends up naming the right button.
        if (rightButtonAction == 1){
            findViewById(R.id.click_ll).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.click_tv)).setText(R.string.right_buton);
        }else if (rightButtonAction == 2){
            findViewById(R.id.long_press_ll).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.long_press_tv)).setText(R.string.right_buton);
        }
    }

}
