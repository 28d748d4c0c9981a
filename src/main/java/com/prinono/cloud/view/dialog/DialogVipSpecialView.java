/*
 * Shows a centred popup with a title and subtitle from the caller and one confirm button, which
 * calls the OnConfirmListener set through setConfirmListener. The text is set in the constructor
 * after P(), so the dialog_vip_special layout needs title, sub_title and confirm ids. The listener
 * is called with no null check, so it has to be set before the button can be tapped.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogVipSpecialView extends CenterPopupView {
    public String title;
    public String subTitle;
    public OnConfirmListener confirmListener;

    public DialogVipSpecialView(@NonNull Context context, String title, String subTitle) {
        super(context);
        P();
        this.title = title;
        this.subTitle = subTitle;

        TextView titleView = findViewById(R.id.title);
        TextView subTitleView = findViewById(R.id.sub_title);

        titleView.setText(this.title);
        subTitleView.setText(this.subTitle);

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        confirmListener.onConfirm();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_special;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
