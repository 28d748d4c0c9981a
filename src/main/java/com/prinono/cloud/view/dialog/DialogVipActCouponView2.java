/*
 * Shows a second VIP activity coupon popup with white amount text and its own layout and
 * background image. When AppConfig's event info has a user coupon, it counts down every 50 ms to
 * that coupon's end and shows the amount. The apply button and the image both call goToPay.
 * goToPay reports an analytics event, opens the buy-VIP fragment with eventId 107 and calls o().
 * Close reports its own event and then calls o(). The timer is cancelled on restart and in
 * onDestroy.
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
import com.ld.playstream.databinding.DialogVipActCoupon2Binding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.CouponImageGetter;
import app.prefs.ImageLoader;

import app.misc.PayUtils;

public class DialogVipActCouponView2 extends CenterPopupView {

    public DialogVipActCoupon2Binding binding;
    public CountDownTimer countDownTimer;

    public DialogVipActCouponView2(@NonNull Context context) {
        super(context);
        P();
        binding = DialogVipActCoupon2Binding.bind(y);
        CouponVipEventInfo couponVipEventInfo = AppConfig.getCouponVipEventInfo();
        // With null event info or a null usercoupon, no countdown starts and value keeps the
        // layout's content; the buttons are still wired.
        if (couponVipEventInfo != null) {
            CouponItemInfo couponItemInfo = couponVipEventInfo.usercoupon;
            if (couponItemInfo != null) {
                // Writes into the CouponItemInfo read from the event info. effectEndtime becomes
                // end minus now in seconds, so 90,061 gives a 90,061,000 ms countdown.
                couponItemInfo.effectEndtime -= couponItemInfo.nowtime;
                startCountdown(couponItemInfo.effectEndtime * 1000L);
                // The cast applies before the division, so 1999 shows as 19 in white.
                Spanned info = Html.fromHtml("￥<fonts size='52' color='#ffffff'>" + (int) couponItemInfo.couponRight / 100 +
                        "</fonts>", null, new CouponImageGetter(getContext()));
                binding.value.setText(info);
            }
        }
        binding.apply.setOnClickListener(this::onPayButtonClick);
        binding.image.setOnClickListener(this::onImageClick);
        binding.close.setOnClickListener(this::onCloseClick);
        // Day stamp in the default time zone; the image address changes once per day.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        ImageLoader.loadImage(getContext(), binding.image, "https://res.cdn.example/img/vip_coupon_bg2.webp?date=" + date, 0, R.drawable.vip_coupon_bg2);
    }

    @Override
    public void E() {
        super.E();
    }

    private void onPayButtonClick(View view) {
        goToPay();
    }


    private void onImageClick(View view) {
        goToPay();
    }

    public static void onPayResult(int resultCode, Intent intent) {
    }

    private void onCloseClick(View view) {
        Analysis.newEvent("act_vip_toget_gotopay_close").report();
        this.o();
    }

    /**
     * Sends eventId 107 and reports no VIP activity step. getContext() must be an LDActivity for
     * the cast to succeed.
     */
    public final void goToPay() {
        Analysis.newEvent("act_vip_toget_gotopay").report();
        Bundle args = new Bundle();
        args.putInt("scene", 1);
        args.putInt("index", 0);
        args.putInt("eventId", 107);
        PayUtils.startBuyVipFragment((LDActivity) getContext(), args, DialogVipActCouponView2::onPayResult);
        this.o();
    }

    public final void startCountdown(long totalMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(totalMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 90,061,230 ms the views show 25, 01, 01 and 23; hours are totals and are not
                // wrapped at 24.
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
                DialogVipActCouponView2.this.o();
            }
        };

        countDownTimer.start();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_act_coupon2;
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
