/*
 * Center popup that shows a title and icon given to its constructor and passes a tap on the
 * confirm view to the OnConfirmListener set through setConfirmListener.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * vip功能体验弹框
 */

public class DialogVipExpView extends CenterPopupView {

    public String title;
    public int iconResId;

    /**
     * Must be set before confirm is tapped, since onConfirmClick calls it with no null check.
     */
    public OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    /**
     * Title and icon are applied to the views only here, so later changes to the title or
     * iconResId fields do not update the display.
     */
    public DialogVipExpView(@NonNull Context context,String title, int iconResId) {
        super(context);
        P();
        this.title = title;
        this.iconResId = iconResId;
        TextView titleView = findViewById(R.id.title);
        ImageView iconView = findViewById(R.id.icon);
        titleView.setText(this.title);
        iconView.setImageResource(this.iconResId);

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_exp;
    }

    @Override
    public void E() {
        super.E();
    }

    private void onConfirmClick(View view) {
        confirmListener.onConfirm();
    }

}
