/*
 * Shows a centered purchase popup whose price text and confirm label come from the price string
 * given at construction. Confirm and auto-renew taps call their own OnConfirmListener without
 * dismissing; only close dismisses.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogBuyVipView extends CenterPopupView {

    public OnConfirmListener confirmListener;
    public OnConfirmListener autoRenewListener;

    public DialogBuyVipView(@NonNull Context context, String price) {
        super(context);
        P();
        // The label is a fixed prefix plus the price, so a price of "30" ends in ￥30.
        String confirmText = "确认并支付￥" + price;
        TextView priceView = findViewById(R.id.price);
        TextView confirmView = findViewById(R.id.confirm);
        priceView.setText(price);
        confirmView.setText(confirmText);

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.autoRenew).setOnClickListener(this::onAutoRenewClick);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View v) {
        // Both listeners are called directly, so setConfirmListener and setConfirmLinkListener
        // must both be called before the buttons can be tapped.
        confirmListener.onConfirm();
    }

    private void onAutoRenewClick(View v) {
        autoRenewListener.onConfirm();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Despite its name, this sets the listener for the autoRenew button.
     */
    public void setConfirmLinkListener(OnConfirmListener confirmListener) {
        this.autoRenewListener = confirmListener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_buy_tip;
    }
}
