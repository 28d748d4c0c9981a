/*
 * Shows a bottom popup for an auto-renew purchase in two stages. onCreate binds views, shows the
 * agreement page in an embedded LDWebViewFragment and hides the rules layout. Tapping
 * tv_agree_confirm swaps to the rules layout, fills two rule lines with today's date and the
 * price, and starts a countdown that keeps the final confirm button disabled. Confirming dismisses
 * and then calls the listener's onConfirm; every dismiss also calls onDismiss.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.WebUrls;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogAlipayAutoBuyAgreement extends BottomPopupView {
    public DialogAlipayAutoBuyAgreement(@NonNull Context context, String price, DialogHelper.DialogCallback listener) {
        super(context);
        this.listener = listener;
        this.price = price;
    }

    public TextView titleView;
    public View agreementLayout;
    public View agreeRuleLayout;
    public RTextView confirmButton;
    /**
     * Seconds left before confirm unlocks; decremented by updateConfirmState and never reset, so a
     * second showRules enables the button at once.
     */
    public int countdown = 2;
    public DialogHelper.DialogCallback listener;
    public String price;


    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        findViewById(R.id.auto_buy_close).setOnClickListener(this::onCloseClick);
    }

    public final void initViews() {
        titleView = findViewById(R.id.title);
        agreementLayout = findViewById(R.id.agreement_layout);
        agreeRuleLayout = findViewById(R.id.agree_rule_layout);
        setupViews();
    }

    /**
     * Puts the renew page into webViewContainer; any failure, including a context that is not an
     * LDActivity, is caught and only printed.
     */
    public final void loadAgreementWeb() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", WebUrls.getRenewUrl());
            Fragment fragment = new LDWebViewFragment();
            fragment.setArguments(bundle);
            ((LDActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.webViewContainer, fragment)
                    .commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setupViews() {
        titleView.setText("无界趣连自动续费协议");
        agreementLayout.setVisibility(View.VISIBLE);
        agreeRuleLayout.setVisibility(View.INVISIBLE);


        findViewById(R.id.tv_agree_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRules();
            }
        });
        loadAgreementWeb();


    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Needs confirmButton from showRules. Starting at 2, it shows 2 then 1, each time disabled and
     * rescheduled 1000 ms later; on the third call, at 0, it enables the button and puts the price
     * in its label.
     */
    public final void updateConfirmState() {
        String tip;
        if (countdown == 0) {
            confirmButton.setEnabled(true);
            confirmButton.getHelper().i0(Color.parseColor("#006FFF"));
            tip = String.format("已阅读，确认支付￥%s", price);
            confirmButton.setText(tip);
        } else {
            tip = String.format("请先阅读订阅规则（%d秒）", countdown);
            countdown--;
            confirmButton.setEnabled(false);
            confirmButton.setText(tip);
            confirmButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateConfirmState();
                }
            }, 1000);
        }
    }

    public final void showRules() {
        titleView.setText("自动订阅规则说明");
        agreementLayout.setVisibility(View.INVISIBLE);
        agreeRuleLayout.setVisibility(View.VISIBLE);
        // Today's date, formatted as year.month.day with dots, prefixes both rule lines.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy.MM.dd");
        String time = sdf.format(new Date());

        RTextView rule1View = findViewById(R.id.rule1);
        rule1View.setText(String.format("%s：开通自动续费会员", time));
        RTextView rule4View = findViewById(R.id.rule4);
        rule4View.setText(String.format("%s：每月%s元畅享无界趣连会员特权", time, price));

        confirmButton = findViewById(R.id.rule_agree_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the listener receives onDismiss before onConfirm.
                dismiss();
                listener.onConfirm();

            }
        });


        updateConfirmState();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_auto_buy_agreement;
    }

    @Override
    public void dismiss() {
        // After the superclass dismiss, the view is also set to GONE and onDismiss is called
        // unconditionally, so listener must not be null.
        super.dismiss();
        setVisibility(View.GONE);
        listener.onDismiss();
    }
}
