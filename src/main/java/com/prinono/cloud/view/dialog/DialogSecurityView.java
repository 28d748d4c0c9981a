/*
 * Shows a full-screen warning overlay that loads a risk image and keeps its confirm button
 * disabled during a countdown driven by an RxJava interval. showDialog builds the popup so that
 * back presses and outside touches cannot close it. The overlay ends either through confirm, which
 * dismisses it, or through the back button, which finishes the host activity. The countdown
 * subscription is kept in a field so that onDestroy can stop it.
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogSecurityReminderViewBinding;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;

import io.reactivex.rxjava3.disposables.Disposable;

import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 警示蒙层dialog
 */
public class DialogSecurityView extends FullScreenPopupView {

    public Disposable countdownDisposable;
    public DialogSecurityReminderViewBinding binding;
    public int topPadding;

    public static final String GUIDE_PC_TAG = "Guide--PC:";

    public DialogSecurityView(@NonNull Context context, int topPadding) {
        super(context);
        addInnerContent();
        this.topPadding = topPadding;
        binding = DialogSecurityReminderViewBinding.bind(contentView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Applies the caller's top padding to the root, pushing the content down by the amount
        // given at construction.
        binding.getRoot().setPadding(0, topPadding, 0, 0);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.tvKnowSecurity.setOnClickListener(this::onConfirmClicked);

        // The default risk drawable is shown while the remote image loads and also if loading
        // fails.
        Glide.with(getContext()).load(AppConfig.riskImg).centerCrop()
                .placeholder(R.drawable.defalut_risk_bg)
                .error(R.drawable.defalut_risk_bg)
                .into(binding.ivContent);

        // The confirm button unlocks after a five second countdown
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_security_reminder_view;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    /**
     * Destroy-on-dismiss makes onDestroy run after dismissal, which disposes any countdown still
     * running.
     */
    public static void showDialog(Context context, int top) {
        new XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new DialogSecurityView(context, top))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown if the overlay is torn down before it finishes, for example when the
        // back button finishes the activity.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * The context must be an Activity, since it is cast to one in order to finish it.
     */
    private void onBackClicked(View view) {
        ((Activity) getContext()).finish();
    }

    private void onConfirmClicked(View view) {
        dismiss();
    }

    /**
     * Ticks start at 0 and arrive once per second on the main thread. Tick 0 gives remain 5: an
     * unclickable button with the color_828282 background and the label followed by (5s). Tick 3
     * shows (2s). Tick 5 gives remain 0: the button becomes clickable, switches to the
     * color_4D70FF background, drops the suffix and stops the interval.
     */
    private void onCountdownTick(Long count) throws Throwable {
        long remain = 5 - count;
        if (remain <= 0) {
            binding.tvKnowSecurity.setClickable(true);
            binding.tvKnowSecurity.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_4D70FF));
            binding.tvKnowSecurity.setText("已确认无风险,开始投屏");
            countdownDisposable.dispose();
        } else {
            binding.tvKnowSecurity.setClickable(false);
            binding.tvKnowSecurity.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_828282));
            binding.tvKnowSecurity.setText("已确认无风险,开始投屏" + "(" + remain + "s)");
        }
    }
}
