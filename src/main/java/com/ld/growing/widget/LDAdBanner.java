/*
 * Shows a clickable banner that tells the user whether a reward ad can be watched now, must wait,
 * or is out of quota. The constructor inflates the layout, applies any theme overrides and then
 * calls updateUI. updateUI picks a state from the limit, the watched count and the time since the
 * last stored reward; in the waiting case it runs a one-second countdown that switches to READY
 * when it ends. refreshView sets the views for a state and records it in currentState, which the
 * click listener reads to report either success or a limit error.
 */
package com.ld.growing.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.growing.AdThemeStyle;
import com.ld.growing.LDGrowing;
import com.ld.growing.LDGrowingConfig;
import com.ld.growing.R;
import com.ld.growing.cache.LDGrowingCache;
import com.ld.smile.internal.LDException;
import com.ld.smile.internal.LDValidate;
import com.ld.smile.util.LDUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDAdBanner extends LinearLayout {
    /**
     * The state last passed to refreshView, read on every click; it starts as NONE and only
     * refreshView changes it.
     */
    @NotNull private LDAdState currentState = LDAdState.NONE;
    /**
     * Non-null only while a countdown runs; onFinish and stopCountDown both set it back to null.
     */
    @Nullable CountDownTimer countDownTimer;

    @NotNull private FrameLayout flRewardAd;
    @NotNull private ImageView ivRewardAd;
    @NotNull private TextView tvReward;
    @NotNull private TextView tvSubReward;
    /**
     * Holds the mm:ss remaining time written by the countdown on each tick.
     */
    @NotNull TextView tvTime;
    @NotNull private ImageView ivClock;
    @NotNull private TextView tvWatchAd;
    @NotNull private ImageView ivWatchAd;

    public LDAdBanner(@NotNull Context context) {
        this(context, null);
    }

    public LDAdBanner(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LDAdBanner(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ld_growing_layout_ad_banner, this, true);
        flRewardAd = contentView.findViewById(R.id.fl_reward_ad);
        ivRewardAd = contentView.findViewById(R.id.iv_reward_ad);
        tvReward = contentView.findViewById(R.id.tv_reward);
        tvSubReward = contentView.findViewById(R.id.tv_sub_reward);
        tvTime = contentView.findViewById(R.id.tv_time);
        ivClock = contentView.findViewById(R.id.iv_clock);
        tvWatchAd = contentView.findViewById(R.id.tv_watch_ad);
        ivWatchAd = contentView.findViewById(R.id.iv_watch_ad);

        // Every theme value falls back to 0 or null when no style is set, which leaves the
        // layout's own look. Ids and sizes are applied only when LDValidate.areGreaterThanZero
        // accepts them, while colors are only checked against 0, because packed ARGB colors with
        // full alpha are negative ints.
        AdThemeStyle adThemeStyle = LDGrowing.getAdThemeStyle();
        int adBackground = adThemeStyle != null ? adThemeStyle.getAdBackground() : 0;
        if (LDValidate.areGreaterThanZero(adBackground)) flRewardAd.setBackgroundResource(adBackground);
        int adIvRewardResId = adThemeStyle != null ? adThemeStyle.getAdIvRewardResId() : 0;
        if (LDValidate.areGreaterThanZero(adIvRewardResId))
            ivRewardAd.setImageResource(adIvRewardResId);
        int adTvRewardTextSize = adThemeStyle != null ? adThemeStyle.getAdTvRewardTextSize() : 0;
        if (LDValidate.areGreaterThanZero(adTvRewardTextSize))
            tvReward.setTextSize(adTvRewardTextSize);
        int adTvRewardTextColor = adThemeStyle != null ? adThemeStyle.getAdTvRewardTextColor() : 0;
        if (adTvRewardTextColor != 0) tvReward.setTextColor(adTvRewardTextColor);
        int adTvSubRewardTextResId =
                adThemeStyle != null ? adThemeStyle.getAdTvSubRewardTextResId() : 0;
        if (LDValidate.areGreaterThanZero(adTvSubRewardTextResId))
            tvSubReward.setText(context.getString(adTvSubRewardTextResId));
        int adTvSubRewardTextSize =
                adThemeStyle != null ? adThemeStyle.getAdTvSubRewardTextSize() : 0;
        if (LDValidate.areGreaterThanZero(adTvSubRewardTextSize))
            tvSubReward.setTextSize(adTvSubRewardTextSize);
        int adTvSubRewardTextColor =
                adThemeStyle != null ? adThemeStyle.getAdTvSubRewardTextColor() : 0;
        if (adTvSubRewardTextColor != 0) tvSubReward.setTextColor(adTvSubRewardTextColor);
        int adTvWatchTextResId = adThemeStyle != null ? adThemeStyle.getAdTvWatchTextResId() : 0;
        if (LDValidate.areGreaterThanZero(adTvWatchTextResId))
            tvWatchAd.setText(context.getString(adTvWatchTextResId));
        int adTvWatchTextSize = adThemeStyle != null ? adThemeStyle.getAdTvWatchTextSize() : 0;
        if (LDValidate.areGreaterThanZero(adTvWatchTextSize)) tvWatchAd.setTextSize(adTvWatchTextSize);
        int adTvWatchTextColor = adThemeStyle != null ? adThemeStyle.getAdTvWatchTextColor() : 0;
        if (adTvWatchTextColor != 0) tvWatchAd.setTextColor(adTvWatchTextColor);
        int adIvClockResId = adThemeStyle != null ? adThemeStyle.getAdIvClockResId() : 0;
        if (LDValidate.areGreaterThanZero(adIvClockResId)) ivClock.setImageResource(adIvClockResId);
        CharSequence adTvRewardCharSequence =
                adThemeStyle != null ? adThemeStyle.getAdTvRewardCharSequence() : null;
        if (adTvRewardCharSequence != null) tvReward.setText(adTvRewardCharSequence);

        LDGrowingConfig growingConfig = LDGrowing.getGrowingConfig();
        // Passing the limit as both values starts the banner at the limit (NONE) until the award
        // info arrives; only a limit of -1 lets startup depend on the stored reward time.
        int adLimitCount = growingConfig != null ? growingConfig.adLimitCount() : 10;
        updateUI(adLimitCount, adLimitCount);
    }

    /**
     * Records the state and shows the watch icon in every state. READY shows the watch text and
     * hides the clock and timer. NONE and WAITING share the other branch, which differs only in
     * whether tvTime is visible. A background is replaced only when the theme gives a positive id;
     * otherwise the previous background stays on a state change.
     */
    void refreshView(LDAdState state) {
        currentState = state;
        ivWatchAd.setVisibility(View.VISIBLE);
        if (state == LDAdState.READY) {
            AdThemeStyle adThemeStyle = LDGrowing.getAdThemeStyle();
            int adIvWatchNormalResId =
                    adThemeStyle != null ? adThemeStyle.getAdIvWatchNormalResId() : 0;
            if (LDValidate.areGreaterThanZero(adIvWatchNormalResId))
                ivWatchAd.setBackgroundResource(adIvWatchNormalResId);
            tvWatchAd.setVisibility(View.VISIBLE);
            ivClock.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        } else {
            AdThemeStyle adThemeStyle = LDGrowing.getAdThemeStyle();
            int adIvWatchUnNormalResId =
                    adThemeStyle != null ? adThemeStyle.getAdIvWatchUnNormalResId() : 0;
            if (LDValidate.areGreaterThanZero(adIvWatchUnNormalResId))
                ivWatchAd.setBackgroundResource(adIvWatchUnNormalResId);
            tvWatchAd.setVisibility(View.GONE);
            ivClock.setVisibility(View.VISIBLE);
            // Clearing the text stops a time from an earlier countdown from showing when tvTime
            // becomes visible again.
            tvTime.setText("");
            tvTime.setVisibility(state == LDAdState.WAITING ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * countDownInterval is the remaining wait in milliseconds. It is counted down in 1000 ms
     * ticks, and each tick formats the time still left with the mm:ss pattern.
     */
    private void startCountDown(long countDownInterval) {
        countDownTimer =
                new CountDownTimer(countDownInterval, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(
                                LDUtil.millis2String(millisUntilFinished, LDUtil.getSafeDateFormat("mm:ss")));
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field afterwards restores the rule that a non-null
                        // countDownTimer means a countdown is still running.
                        refreshView(LDAdState.READY);
                        LDAdBanner.this.countDownTimer = null;
                    }
                };
        countDownTimer.start();
    }

    /**
     * Can be called any number of times; with no timer it only leaves the field null.
     */
    private void stopCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so it stops ticking once the view leaves the window. Nothing restarts
        // it on reattach, so updateUI must be called again to resume a countdown.
        stopCountDown();
    }

    /**
     * Replaces any earlier click listener on the whole banner. READY calls onClick with null, NONE
     * calls it with an exception, and a click in WAITING calls nothing.
     */
    public final void setOnWatchClickListener(@NotNull Function1<? super LDException, Unit> onClick) {
        setOnClickListener(
                v -> {
                    if (currentState == LDAdState.READY) {
                        onClick.invoke(null);
                    } else if (currentState == LDAdState.NONE) {
                        // NONE is reported as the limit error, matching updateUI's limit-reached
                        // branch.
                        onClick.invoke(new LDException("reward ad limit"));
                    }
                });
    }

    /**
     * Each call first cancels any running countdown, so repeated calls never leave two timers
     * writing to tvTime.
     */
    public final void updateUI(int adLimitCount, int adCount) {
        // True while ads may be watched: a limit of -1 never runs out, and a limit of 0 or below
        // otherwise allows none, so the banner shows NONE. Example: limit 10, count 9 may watch;
        // limit 10, count 10 has reached the limit.
        boolean limitAdCount = adLimitCount == -1 || (adLimitCount > 0 && adCount < adLimitCount);
        stopCountDown();
        if (!limitAdCount) {
            refreshView(LDAdState.NONE);
            return;
        }
        // The wait is measured from the last reward time kept in LDGrowingCache, so the countdown
        // carries on across new banners and restarts.
        long lastRewardTime = LDGrowingCache.INSTANCE.getLastRewardTime();
        long timeDiff = System.currentTimeMillis() - lastRewardTime;
        LDGrowingConfig growingConfig = LDGrowing.getGrowingConfig();
        // The configured interval is in minutes and is converted to milliseconds; the default of 5
        // gives 300,000 ms. Example: a reward 120,000 ms ago gives WAITING with a 180,000 ms
        // countdown, shown first as 03:00.
        long adTimeInterval = (growingConfig != null ? growingConfig.adTimeInterval() : 5L) * 60 * 1000L;
        // A gap exactly equal to the interval is not greater, so it takes the WAITING branch with
        // a zero-length countdown, whose onFinish then switches the banner to READY.
        if (timeDiff > adTimeInterval) {
            refreshView(LDAdState.READY);

        } else {
            refreshView(LDAdState.WAITING);
            stopCountDown();
            startCountDown(adTimeInterval - timeDiff);
        }
    }
}
