/*
 * Shows a VIP activity coupon popup driven by the event info from AppConfig. When that info has a
 * user coupon, the popup counts down to the coupon's end every 50 ms and shows its amount in dark
 * red. The apply button and the background image both call goToPay. goToPay reports an analytics
 * event and a VIP activity step, opens the buy-VIP fragment with eventId 106, then calls o().
 * Close calls o() and reports its own event. The background is fetched with a day-stamped query,
 * and the timer is cancelled on restart and in onDestroy.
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
import com.ld.playstream.databinding.DialogVipActCouponBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.CouponImageGetter;
import app.prefs.ImageLoader;

import app.misc.PayUtils;

public class DialogVipActCouponView extends CenterPopupView {

    public DialogVipActCouponBinding binding;
    public CountDownTimer countDownTimer;

    public DialogVipActCouponView(@NonNull Context context) {
        super(context);
        P();
        binding = DialogVipActCouponBinding.bind(y);
        CouponVipEventInfo couponVipEventInfo = AppConfig.getCouponVipEventInfo();
        // If the event info or its usercoupon is null, no countdown starts and value keeps the
        // layout's content. The click handlers below are set either way.
        if (couponVipEventInfo != null) {
            CouponItemInfo couponItemInfo = couponVipEventInfo.usercoupon;
            if (couponItemInfo != null) {
                // Writes into the CouponItemInfo read from the event info, turning effectEndtime
                // into end minus now in seconds; 600 gives a 600,000 ms countdown.
                couponItemInfo.effectEndtime -= couponItemInfo.nowtime;
                startCountdown(couponItemInfo.effectEndtime * 1000L);
                // Truncated to whole units before display, so couponRight 1000 shows as 10.
                Spanned info = Html.fromHtml("￥<fonts size='52' color='#54000B'>" + (int) couponItemInfo.couponRight / 100 +
                        "</fonts>", null, new CouponImageGetter(getContext()));
                binding.value.setText(info);
            }
        }
        binding.apply.setOnClickListener(this::onPayButtonClick);
        binding.image.setOnClickListener(this::onImageClick);
        binding.close.setOnClickListener(this::onCloseClick);
        // The day stamp uses the default time zone, so the requested address is the same all day
        // and changes at each new day.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        ImageLoader.loadImage(getContext(), binding.image, "https://res.cdn.example/img/vip_coupon_bg.webp?date=" + date, 0, R.drawable.vip_coupon_bg);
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
        this.o();
        Analysis.newEvent("act_vip_gotopay_close").report();
    }

    /**
     * getContext() must be an LDActivity for the cast to succeed. The value 106 is sent both as
     * the first argument of the step report and as eventId.
     */
    public final void goToPay() {
        Analysis.newEvent("act_vip_gotopay").report();
        LogManager.reportVipActStep(106, 5);
        Bundle args = new Bundle();
        args.putInt("scene", 1);
        args.putInt("index", 0);
        args.putInt("eventId", 106);
        PayUtils.startBuyVipFragment((LDActivity) getContext(), args, DialogVipActCouponView::onPayResult);
        this.o();
    }

    /**
     * Cancels any earlier timer first, so only one timer updates the views.
     */
    public final void startCountdown(long totalMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(totalMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 7,384,560 ms the views show 2, 03, 04 and 56: total hours unpadded, then
                // padded minutes, seconds and hundredths.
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
                DialogVipActCouponView.this.o();
            }
        };

        countDownTimer.start();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_act_coupon;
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
