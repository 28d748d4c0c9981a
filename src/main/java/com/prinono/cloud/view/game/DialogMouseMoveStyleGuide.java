/*
 * Positioned popup that inflates a fixed mouse move style guide layout and adds nothing beyond the
 * superclass call in E().
 */
package com.prinono.cloud.view.game;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

public class DialogMouseMoveStyleGuide extends PositionPopupView {
    public Context context;

    public DialogMouseMoveStyleGuide(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_mouse_move_style_guide;
    }


    @Override
    public void E() {
        super.E();

    }

}
