/*
 * Shows a centred reward popup for an advertised app: its icon, its name, a VIP-days line built
 * from AppConfig.adInfo.gamemin and one confirm button whose look depends on canLaunch. The
 * constructor calls P(), binds the view binding to y and stores the caller's values, and
 * bindContent, run from E(), writes them into the views. Confirm calls o() and then gives
 * canLaunch to the callback; the close control only calls o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogAdAppRewardBinding;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import app.cloud.CloudLog;

import app.prefs.CallbackHolder;
import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;

public class GotADAPPRewardView extends CenterPopupView {

    public static final String TAG = "TestSpeed--View:";
    public DialogAdAppRewardBinding binding;
    public boolean canLaunch = true;
    public CallbackHolder.Callback2<Boolean> callback;
    public String title;
    public String imageUrl;
    public DisplayMetrics displayMetrics;

    public GotADAPPRewardView(@NonNull Context context, boolean canLaunch, String title, String imageUrl, CallbackHolder.Callback2<Boolean> callback) {
        super(context);
        P();
        binding = DialogAdAppRewardBinding.bind(y);
        this.canLaunch = canLaunch;
        this.callback = callback;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    private void onConfirmClick(View v) {
        o();
        if (null != callback) {
            // The callback gets canLaunch, not a tap result, so the caller learns which of the two
            // button modes was pressed.
            callback.invoke(canLaunch);
        }
    }

    private void onCloseClick(View v) {
        o();
    }

    /**
     * The display metrics are fetched once and cached for dpToPx.
     */
    private DisplayMetrics getDisplayMetrics() {
        if (null == displayMetrics) {
            displayMetrics = getContext().getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Override
    public void E() {
        super.E();
        bindContent();
    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void H() {
        super.H();
        CloudLog.infoSafe(TAG, "onShow");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad_app_reward;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()) + 0.5f);
    }

    public final void bindContent() {
        // canLaunch picks the start-game button and shows desc; otherwise the button shows the
        // claim-VIP text, and desc is made INVISIBLE, so it still takes up its space.
        if (canLaunch) {
            binding.confirm.setBackgroundResource(R.drawable.bt_ad_app_reward_start);
            binding.confirm.setText(ResourceUtils.getString(R.string.launch_game));
            binding.desc.setVisibility(View.VISIBLE);
        } else {
            binding.confirm.setBackgroundResource(R.drawable.bt_ad_app_reward_open);
            binding.confirm.setText(ResourceUtils.getString(R.string.claimvip));
            binding.desc.setVisibility(View.INVISIBLE);
        }

        binding.confirm.setOnClickListener(this::onConfirmClick);
        binding.tvAdAppRewardClose.setOnClickListener(this::onCloseClick);

        ImageLoader.load(getContext(), binding.icon, imageUrl);
        binding.name.setText(title);

        // gamemin divided by 60 and then by 24 is shown as the day count, e.g. 4320 gives 3.
        String vipDay = AppConfig.adInfo.gamemin / 60 / 24 + "";
        String rewardDesc = ResourceUtils.getFormattedString(R.string.dayofvip, vipDay);
        // Only the first place where the day string appears is set to 36 dp. If it isn't found,
        // start is -1, setSpan throws and the error is swallowed, so the text shows unstyled.
        int start = rewardDesc.indexOf(vipDay);
        SpannableString styledString = new SpannableString(rewardDesc);
        try {
            styledString.setSpan(new AbsoluteSizeSpan(36, true), start, start + vipDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable ignored) {
        }

        binding.tvAdAppRewardDesc.setText(styledString);

        // The play time and the app count are fixed strings passed into the formatted resources.
        String playTime = "15";
        String playDesc = ResourceUtils.getFormattedString(R.string.gainvip_after_playing, playTime);
        binding.desc.setText(playDesc);

        String appCount = "1";
        String rewardTitle = ResourceUtils.getFormattedString(R.string.install_and_activate, appCount);

        binding.tvAdAppRewardTitle.setText(rewardTitle);
    }
}
