/*
 * Shows a coupon lottery popup for one activity. The draw button requests a coupon through
 * LotteryObserver, which hands a successful result to showCoupon. That method plays a
 * scroll-and-flip reveal, spins the background without end, and starts a countdown that records
 * the lost code and calls o() when it runs out. The buttons record a result code, and F() cancels
 * the timer and animations and then passes that code and the coupon to the callback. The use and
 * close buttons also report the activity through useActivity.
 */
package com.prinono.cloud.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogCouponMedalRewardBinding;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.vip.ActivityItemInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;

import api.BaseObserver;
import api.CloudApiClient;

import app.cloud.CloudLog;

import app.prefs.CallbackHolder;

import app.prefs.DpUtil;

import rx.RxSchedulers;

public class DialogCouponRewardView extends CenterPopupView {

    public static final String LOG_TAG = "Pay--BuyVipFragment:";
    /**
     * Target number of full turns for the background; each 5000 ms leg adds 360 degrees.
     */
    public int rotationCount = 1;
    public ActivityItemInfo activityInfo;
    public CountDownTimer countDownTimer;
    public DialogCouponMedalRewardBinding binding;
    public CouponItemInfo couponInfo;
    /**
     * Starts at INV_CODE_RESULT_NONE, so if no button or timeout sets a code, F() reports 2000.
     */
    public int resultCode = INV_CODE_RESULT_NONE;
    public CallbackHolder.ResultCallback<Integer, Object> callback;
    public AnimatorSet scaleAnimatorSet;
    public AnimatorSet rotateAnimatorSet;

    public DialogCouponRewardView(@NonNull Context context, ActivityItemInfo activity) {
        super(context);
        P();
        binding = DialogCouponMedalRewardBinding.bind(y);
        activityInfo = activity;
        // The draw button captures activity and sends its activityid, converted to a string, with
        // every click.
        binding.start2Use.setOnClickListener(this::onConfirmClick);
        binding.close.setOnClickListener(this::onCloseClick);
        binding.start2Get.setOnClickListener(v -> onLotteryClick(activity, v));
    }

    /**
     * End-action of the 1.25x pulse in showCoupon, which brings the draw button back to normal
     * size over 50 ms.
     */
    private void resetScale() {

        binding.start2Get.animate().scaleX(1.0f).setDuration(50).start();
        binding.start2Get.animate().scaleY(1.0f).setDuration(50).start();
    }

    public void setCallback(CallbackHolder.ResultCallback<Integer, Object> callback) {
        this.callback = callback;
    }

    private void onConfirmClick(View v) {
        shutActivity();
        resultCode = INV_CODE_RESULT_USE;
    }

    private void onCloseClick(View v) {
        shutActivity();
        resultCode = INV_CODE_RESULT_FAIL;
    }

    /**
     * Each click sends a new request, and LotteryObserver calls showCoupon only when the response
     * reports success.
     */
    private void onLotteryClick(ActivityItemInfo activity, View v) {
        CloudApiClient.getInstance().getCouponInfo("" + activity.activityid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LotteryObserver(this));
    }

    /**
     * Closing the result view records 1001 but, unlike the close button, does not call
     * useActivity.
     */
    private void onDismissClick(View v) {
        resultCode = INV_CODE_RESULT_FAIL;
        o();
    }


    /**
     * Codes passed to callback: NONE when nothing was chosen, FAIL when closed, LOST when the
     * countdown runs out, USE from the use button.
     */
    public static final int INV_CODE_RESULT_NONE = 2000;
    public static final int INV_CODE_RESULT_FAIL = 1001;
    public static final int INV_CODE_RESULT_LOST = 1002;
    public static final int INV_CODE_RESULT_USE = 2001;

    @Override
    public boolean D() {
        return super.D();
    }

    @Override
    public void E() {
        super.E();
    }

    /**
     * The countdown and animations are stopped before the callback runs, so no later onFinish can
     * set LOST. couponInfo is null when no coupon was drawn.
     */
    @Override
    public void F() {
        super.F();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        if (binding != null) {
            binding.couponResultDialogBg.animate().cancel();
            binding.scrollerItemContainer.animate().cancel();
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        if (rotateAnimatorSet != null) {
            rotateAnimatorSet.cancel();
        }

        CloudLog.infoSafe(LOG_TAG, "onDismiss ==> %s %s", resultCode, couponInfo);
        if (callback != null) {
            callback.invoke(resultCode, couponInfo);
        }
    }

    /**
     * Calls o() right after subscribing without waiting for the response; the observer only logs
     * the result or the error.
     */
    public final void shutActivity() {
        CloudApiClient.getInstance().useActivity("" + activityInfo.activityid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CloudLog.infoSafe(LOG_TAG, "payActivityShut onError ==> %s", e);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        CloudLog.infoSafe(LOG_TAG, "payActivityShut ==> %s", apiResponse);
                    }
                });
        o();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_coupon_medal_reward;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    public final void showCoupon(CouponItemInfo couponInfo) {
        this.couponInfo = couponInfo;
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // couponRight is divided by 100 and formatted with at most one decimal, e.g. 1550 gives
        // 15.5 and 1000 gives 10.
        String price = "" + decimalFormat.format(couponInfo.couponRight / 100.0f);
        binding.priceText.setText(price);

        // Timeline: from 0 to 125 ms the title and both buttons fade out, from 125 to 2125 ms the
        // item strip slides 864dp left, and at 2125 ms the strip fades while the result container
        // appears.
        binding.getCouponTitle.animate().alpha(0f).setDuration(125).start();
        binding.start2Get.animate().alpha(0f).setDuration(125).start();


        binding.start2Get.animate().scaleY(1.25f).setDuration(50).start();
        binding.start2Get.animate().scaleX(1.25f).setDuration(50).withEndAction(this::resetScale).start();

        binding.scrollerItemContainer.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationX(-DpUtil.dpToPx(864f))
                .setStartDelay(125)
                .setDuration(2000)
                .start();
        binding.scrollerItemContainer.animate()
                .alpha(0f)
                .setStartDelay(2125)
                .setDuration(125)
                .start();

        binding.start2Use.animate().alpha(0f)
                .setDuration(125).start();
        // A zero duration with a 2125 ms delay makes the result container jump to full opacity as
        // the strip starts to fade.
        binding.resultCouponContainer.animate()
                .alpha(1f)
                .setStartDelay(2125)
                .setDuration(0).start();

        // Flip-in: over 400 ms the container turns on Y from -120 to 0 degrees while scaling from
        // 0 to 1.1, then settles from 1.1 to 1.0 over 200 ms with overshoot. The X and Y scale
        // sequences play together with the rotation, all after 2125 ms.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(binding.resultCouponContainer, View.ROTATION_Y, new float[]{-120.0F, 0.0F});
        rotateAnim.setDuration(400L);
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(binding.resultCouponContainer, View.SCALE_X, new float[]{0.0F, 1.1F});
        scaleXAnim1.setDuration(400L);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(binding.resultCouponContainer, View.SCALE_Y, new float[]{0.0F, 1.1F});
        scaleYAnim1.setDuration(400L);
        ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(binding.resultCouponContainer, View.SCALE_X, new float[]{1.1F, 1.0F});
        scaleXAnim2.setInterpolator(new OvershootInterpolator());
        scaleXAnim2.setDuration(200L);
        ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(binding.resultCouponContainer, View.SCALE_Y, new float[]{1.1F, 1.0F});
        scaleYAnim2.setInterpolator(new OvershootInterpolator());
        scaleYAnim2.setDuration(200L);
        AnimatorSet scaleXSet = new AnimatorSet();
        scaleXSet.playSequentially(new Animator[]{scaleXAnim1, scaleXAnim2});
        AnimatorSet scaleYSet = new AnimatorSet();
        scaleYSet.playSequentially(new Animator[]{scaleYAnim1, scaleYAnim2});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{scaleXSet, scaleYSet, rotateAnim});
        animatorSet.setStartDelay(2125L);
        animatorSet.start();

        // Rotation targets are absolute, so the Runnable raises the count and re-posts itself as
        // its own end-action: 360, then 720, then 1080 degrees, one turn per 5000 ms at linear
        // speed, until F() cancels it.
        rotationCount = 1;
        binding.couponResultDialogBg.animate()
                .setInterpolator(new LinearInterpolator())
                .rotation(rotationCount * 360)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        rotationCount++;
                        binding.couponResultDialogBg.animate().setInterpolator(new LinearInterpolator())
                                .rotation(rotationCount * 360)
                                .withEndAction(this)
                                .setDuration(5000)
                                .start();
                    }
                })
                .setDuration(5000).start();

        binding.closeResult.setOnClickListener(this::onDismissClick);

        TextView hour = findViewById(R.id.hourText);
        TextView hourSpan = findViewById(R.id.hourTextSpan);
        TextView minute = findViewById(R.id.minText);
        TextView second = findViewById(R.id.secondText);
        TextView msecond = findViewById(R.id.msecondText);

        // Cancelling the earlier timer keeps a second draw from leaving two timers that could both
        // reach onFinish.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // The fields are treated as seconds and the timer ticks every 50 ms, e.g. a 3600 s window
        // counts down from 3,600,000 ms.
        countDownTimer = new CountDownTimer((couponInfo.effectEndtime - couponInfo.effectStarttime) * 1000L, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours wrap at 24 and days are not shown; minutes are shown without zero
                // padding.
                long hour_ = millisUntilFinished / 60 / 60 / 1000 % 24;
                long day_ = millisUntilFinished / 60 / 60 / 1000 / 24;
                long minute_ = millisUntilFinished / 60 / 1000 % 60;
                long second_ = millisUntilFinished / 1000 % 60;
                // msecond_ is hundredths of a second: 3,723,450 ms left gives hour 1, minute 2,
                // second 3 and msecond 45.
                long msecond_ = millisUntilFinished % 1000 / 10;
                hour.setText(String.format("%02d", hour_));
                String minuteText = String.format("%02d", minute_);
                String secondText = String.format("%02d", second_);
                String msecondText = String.format("%02d", msecond_);

                // The hour and its separator are hidden while less than one hour is left.
                if (hour_ > 0) {
                    hour.setVisibility(View.VISIBLE);
                    hourSpan.setVisibility(View.VISIBLE);
                } else {
                    hour.setVisibility(View.GONE);
                    hourSpan.setVisibility(View.GONE);
                }
                minute.setText("" + minute_);
                second.setText(secondText);
                msecond.setText(msecondText);
            }

            @Override
            public void onFinish() {
                if (binding == null) return;
                CloudLog.infoSafe(LOG_TAG, "countDownTimer onFinish: ");
                // Records LOST (1002) before calling o(), so F() reports the timeout.
                resultCode = INV_CODE_RESULT_LOST;
                o();
            }
        };
        countDownTimer.start();
    }
}
