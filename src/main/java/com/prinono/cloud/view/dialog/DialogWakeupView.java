/*
 * Defines a full-screen popup that only inflates the view_trans layout; it adds no views,
 * listeners or behaviour of its own.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class DialogWakeupView extends FullScreenPopupView {
    public DialogWakeupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_trans;
    }
}
