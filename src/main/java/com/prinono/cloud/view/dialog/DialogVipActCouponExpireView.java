/*
 * Shows a coupon popup with a live countdown to the coupon's end, its spending threshold, its
 * amount and an optional image. The constructor turns the end time into remaining seconds and
 * starts a 50 ms CountDownTimer that writes hours, minutes, seconds and hundredths into four text
 * views. Apply opens the buy-VIP fragment through PayUtils and then calls o(). Close and timer
 * finish also call o(), and onDestroy cancels the timer.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogVipActCouponExpireBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.lxj.xpopup.core.CenterPopupView;

import util.CouponImageGetter;

import app.misc.PayUtils;

public class DialogVipActCouponExpireView extends CenterPopupView {
    public CountDownTimer countDownTimer;
    public DialogVipActCouponExpireBinding binding;

    public DialogVipActCouponExpireView(@NonNull Context context, int res, CouponItemInfo couponItemInfo) {
        super(context);
        P();
        binding = DialogVipActCouponExpireBinding.bind(y);
        // Writes into the caller's object: effectEndtime becomes end minus now, read as seconds
        // because it is multiplied by 1000. A difference of 3725 gives a 3,725,000 ms countdown.
        couponItemInfo.effectEndtime -= couponItemInfo.nowtime;
        startCountdown(couponItemInfo.effectEndtime * 1000L);
        // Divided by 100 before display; an integer 10000 shows as 100.
        binding.useTipsTitle.setText("满" + couponItemInfo.maxLimit / 100 + "元可用");
        // The cast binds before the division, so the amount is truncated to whole units: 2599
        // shows as 25.
        Spanned info = Html.fromHtml("￥<fonts size='52' color='#ffffff'>" + (int) couponItemInfo.couponRight / 100 +
                "</fonts>", null, new CouponImageGetter(getContext()));
        binding.value.setText(info);
        binding.apply.setOnClickListener(this::onGetCouponClick);
        // With res 0 the layout's own image stays.
        if (res != 0) {
            binding.image.setImageResource(res);
        }
        binding.close.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void E() {
        super.E();
    }

    private void onGetCouponClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", 1);
        bundle.putInt("index", 0);
        // getContext() must be an LDActivity or the cast throws ClassCastException. The purchase
        // result goes to the empty onCouponResult.
        PayUtils.startBuyVipFragment((LDActivity) getContext(), bundle, DialogVipActCouponExpireView::onCouponResult);
        this.o();
    }

    public static void onCouponResult(int resultCode, Intent intent) {

    }

    private void onCloseClick(View view) {
        this.o();
    }

    /**
     * Cancels any earlier timer first, so only one timer writes to the digit views.
     */
    public final void startCountdown(long totalMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(totalMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 3,725,430 ms: hs is 43, ss is 5, mm is 2 and hh is 1, shown as 1, 02, 05 and
                // 43. hh counts total hours and is neither wrapped at 24 nor padded, so 25 hours
                // show as 25.
                long hs = (millisUntilFinished % 1000) / 10;
                long ss = (millisUntilFinished / 1000) % 60;
                long mm = ((millisUntilFinished / (1000 * 60)) % 60);
                long hh = millisUntilFinished / (1000 * 60 * 60);
                long day = (millisUntilFinished / (1000 * 60 * 60)) / 24;
                String hsis = String.format("%02d", hs);
                String hsiss = String.format("%02d", day);
                String hsisss = String.format("%02d", ((millisUntilFinished / (1000 * 60 * 60)) % 24));
                String hsissss = String.format("%02d", hh);
                String msis = String.format("%02d", mm);
                String ssis = String.format("%02d", ss);
                binding.hour1.setText(hh + "");
                binding.min1.setText(msis + "");
                binding.sec1.setText(ssis + "");
                binding.end1.setText(hsis + "");

            }

            @Override
            public void onFinish() {
                DialogVipActCouponExpireView.this.o();
            }
        };

        countDownTimer.start();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_act_coupon_expire;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to binding after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
