/*
 * Shows a notice popup with an HTML message and a button row built for the orientation at
 * construction: 478dp wide in landscape, 278dp wide in portrait. In either layout the continue
 * button starts disabled under a five-second countdown, run by a Runnable that re-posts itself
 * until it enables the button. Continue calls o(), and upgrade opens the VIP purchase screen with
 * scene 2 and index 0 before calling o(). F() removes the pending countdown step.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogFreePlayerOffBinding;
import com.ld.projectcore.base.LDActivity;
import com.lxj.xpopup.core.CenterPopupView;

import app.misc.PayUtils;

import app.prefs.DpUtil;

public class DialogFreePlayOffView extends CenterPopupView {
    public DialogFreePlayerOffBinding binding;

    public static final String LOG_TAG = "Pay--DialogFreePlayOffView:";

    public DialogFreePlayOffView(@NonNull Context context) {
        super(context);
        P();
        binding = DialogFreePlayerOffBinding.bind(y);
        // Html.fromHtml turns the font tag into a coloured span inside the message.
        binding.text.setText(Html.fromHtml("亲爱的用户，我们坚持了两年，为免费用户提供操作2台云手机福利。但因远程控制服务器流量消耗非常大，高昂成本实在没法继续下去，因此我们做了没有办法的选择: <font color='#0068FF'>免费用户由2台云手机调整为1台云手机</font>。非常感谢你的理解和支持!"));
        // Orientation is read once, so rotating afterwards does not swap the button containers.
        if (this.isLandscape()) {
            binding.container.getLayoutParams().width = (int) DpUtil.dpToPx(478);
            binding.buttonContainerLand.setVisibility(View.VISIBLE);
            binding.buttonContainerPort.setVisibility(View.GONE);

            // A one-element array lets the anonymous Runnable change the count, since captured
            // locals must be effectively final.
            final int[] delay = {5};
            binding.continueUseLand.setEnabled(false);
            binding.continueUseLand.setText("继续使用 (5s)");
            binding.continueUseLand.getHelper().i0(Color.parseColor("#F2F3F5"));
            binding.continueUseLand.setTextColor(Color.parseColor("#86909C"));
            // Trace: runs 1 to 5, one second apart, show 4s, 3s, 2s, 1s and 0s; the sixth run,
            // about 6 s in, sees 0 and enables the button.
            landscapeTask = new Runnable() {
                @Override
                public void run() {
                    if (delay[0]-- == 0) {
                        binding.continueUseLand.setEnabled(true);
                        binding.continueUseLand.setText("继续使用");
                        binding.continueUseLand.setTextColor(Color.parseColor("#1D2129"));
                        binding.continueUseLand.getHelper().i0(Color.parseColor("#00000000"));
                    } else {
                        binding.continueUseLand.setText("继续使用 (" + delay[0] + "s)");
                        binding.continueUseLand.postDelayed(this, 1000);
                    }
                }
            };
            binding.continueUseLand.postDelayed(landscapeTask, 1000);


            binding.continueUseLand.setOnClickListener(this::onLandscapeContinueClick);
            binding.gotoPayLand.setOnClickListener(this::onLandscapeUpgradeClick);
        } else {
            binding.container.getLayoutParams().width = (int) DpUtil.dpToPx(278);
            binding.buttonContainerLand.setVisibility(View.GONE);
            binding.buttonContainerPort.setVisibility(View.VISIBLE);
            final int[] delay = {5};

            // setFlags sets the paint's flags to exactly UNDERLINE_TEXT_FLAG.
            binding.continueUsePort.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.continueUsePort.setEnabled(false);
            binding.continueUsePort.setText("继续使用 (5s)");
            binding.continueUsePort.setTextColor(Color.parseColor("#86909C"));
            portraitTask = new Runnable() {
                @Override
                public void run() {
                    if (delay[0]-- == 0) {
                        binding.continueUsePort.setEnabled(true);
                        binding.continueUsePort.setText("继续使用");
                        binding.continueUsePort.setTextColor(Color.parseColor("#1D2129"));
                    } else {
                        binding.continueUsePort.setText("继续使用 (" + delay[0] + "s)");
                        binding.continueUsePort.postDelayed(this, 1000);
                    }
                }
            };
            binding.continueUsePort.postDelayed(portraitTask, 1000);

            binding.continueUsePort.setOnClickListener(this::onPortraitContinueClick);
            binding.gotoPayPort.setOnClickListener(this::onPortraitUpgradeClick);
        }

    }

    /**
     * Assigned only in landscape, and portraitTask only in portrait; F() removes both from their
     * views.
     */
    public Runnable landscapeTask;

    private void onLandscapeContinueClick(View view) {
        o();
    }

    private void onLandscapeUpgradeClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", 2);
        bundle.putInt("index", 0);
        // The cast requires the host context to be an LDActivity, and the result callback is an
        // empty method.
        PayUtils.startBuyVipFragment((LDActivity) getContext(), bundle, DialogFreePlayOffView::onLandscapeResult);
        o();
    }

    public static void onLandscapeResult(int resultCode, Intent data) {
    }

    public Runnable portraitTask;

    private void onPortraitContinueClick(View view) {
        o();
    }

    private void onPortraitUpgradeClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", 2);
        bundle.putInt("index", 0);
        PayUtils.startBuyVipFragment((LDActivity) getContext(), bundle, DialogFreePlayOffView::onPortraitResult);
        o();
    }

    public static void onPortraitResult(int resultCode, Intent data) {
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void F() {
        // Removing the callbacks stops the countdown Runnable from re-posting itself and updating
        // the buttons.
        super.F();
        if (binding != null) {
            binding.continueUsePort.removeCallbacks(portraitTask);
            binding.continueUseLand.removeCallbacks(landscapeTask);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_free_player_off;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    public boolean isLandscape() {
        return this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
