/*
 * Shows a centred popup whose text and confirm action depend on the type fixed at construction.
 * show() builds it through the XPopup builder with a new instance. E() binds the layout, then
 * bindTexts and bindClickListeners read type and binding in that order. Confirming may start an
 * activity, then always calls o(). There is no cancel button here.
 */
package com.prinono.cloud.view.aircontrol.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.blankj.utilcode.util.ActivityUtils;
import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogAirControlNoticeViewBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.safedk.android.utils.Logger;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 辅助功能相关提示
 */
public class AirControlNoticeDialog extends CenterPopupView {

    /**
     * Type codes read by bindTexts and onConfirmClick; any other value leaves the layout's default
     * texts and makes confirm only call o().
     */
    public static final int TYPE_ACCESSIBILITY_FAILED = 0;
    public static final int TYPE_TALKBACK = 1;

    /**
     * Final and set once in the constructor, so the texts and the confirm action cannot drift
     * apart.
     */
    public final int type;

    public DialogAirControlNoticeViewBinding binding;

    /**
     * Unlike AccessibilityDescriptionDialog.show, this builder chain omits N(false) and passes
     * only three options before r().
     */
    public static BasePopupView show(Context context, int type) {
        return new XPopup.Builder(context)
                .Z(false)
                .J(SizeUtils.dp2px(8.0F))
                .f0(false)
                .r(new AirControlNoticeDialog(context, type));
    }

    public AirControlNoticeDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * For an accessibility failure, the target depends on EnvState.isEnabled(). When it is true,
     * the system accessibility settings open; otherwise AutoDevLessonVideoActivity opens. o() runs
     * for every type.
     */
    private void onConfirmClick(View view) {
        if (type == TYPE_ACCESSIBILITY_FAILED) {
            if (EnvState.isEnabled()) {
                startActivitySafely(getContext(), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            } else {
                ActivityUtils.startActivity(AutoDevLessonVideoActivity.class);
            }
        } else if (type == TYPE_TALKBACK) {
            startActivitySafely(getContext(), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
        o();
    }


    @Override
    public void E() {
        super.E();
        // Binding must exist before the two following calls, which both dereference it.
        binding = DialogAirControlNoticeViewBinding.bind(y);
        bindTexts();
        bindClickListeners();
    }


    public final void bindClickListeners() {
        binding.tvSure.setOnClickListener(this::onConfirmClick);
    }

    /**
     * For example, type 1 sets the talkback notice and labels the button with the plain sure
     * string, while type 0 labels it restart.
     */
    public final void bindTexts() {
        if (type == TYPE_ACCESSIBILITY_FAILED) {
            binding.tvDes.setText(StringUtils.getString(R.string.ac_accessibility_failed));
            binding.tvSure.setText(StringUtils.getString(R.string.ac_restart));
        } else if (type == TYPE_TALKBACK) {
            binding.tvDes.setText(StringUtils.getString(R.string.ac_talkback_notice));
            binding.tvSure.setText(StringUtils.getString(R.string.sure));
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_air_control_notice_view;
    }

    /**
     * Same as the copy in AccessibilityDescriptionDialog: logs the call, skips a null intent, and
     * otherwise calls startActivity directly.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
