/*
 * Positioned popup that inflates a fixed mouse-mode tips layout; its E() override only calls the
 * superclass, so the view adds no click handling of its own.
 */
package com.prinono.cloud.view.game;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

public class DialogMouseModeTipsView extends PositionPopupView {


    public DialogMouseModeTipsView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_mouse_mode_tips;
    }


    @Override
    public void E() {
        super.E();

    }


}
