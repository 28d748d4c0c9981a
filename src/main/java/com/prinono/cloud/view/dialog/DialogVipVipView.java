/*
 * Shows a centred popup that writes the caller's title and subtitle into the title and subTitle
 * views of dialog_vip_vip in its constructor, after P(), and sends confirm taps to
 * confirmListener.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogVipVipView extends CenterPopupView {
    public String title;
    public String subTitle;
    public OnConfirmListener confirmListener;

    public DialogVipVipView(@NonNull Context context, String title, String subTitle) {
        super(context);
        P();
        this.title = title;
        this.subTitle = subTitle;

        TextView titleView = findViewById(R.id.title);
        TextView subTitleView = findViewById(R.id.subTitle);

        titleView.setText(title);
        subTitleView.setText(subTitle);

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        // There is no null check here, so setConfirmListener must run before the user can tap
        // confirm.
        confirmListener.onConfirm();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_vip;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
