/*
 * Shows a centred popup that explains the accessibility setting and offers two buttons. show()
 * builds the popup with the XPopup builder and returns it. When E() runs, it binds the inflated
 * layout, configures the scroll area and wires both buttons. The settings button opens the system
 * accessibility settings before calling o(), and the cancel button only calls o(). The binding
 * field stays null until E() has run.
 */
package com.prinono.cloud.view.aircontrol.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogAccessibilityNoticeViewBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.safedk.android.utils.Logger;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 开启辅助功能说明
 */
public class AccessibilityDescriptionDialog extends CenterPopupView {

    public DialogAccessibilityNoticeViewBinding binding;

    /**
     * Sets four builder options, one of them 8dp converted to pixels, then passes a new dialog to
     * r() and returns its result.
     */
    public static BasePopupView show(Context context) {
        return new XPopup.Builder(context)
                .Z(false)
                .J(SizeUtils.dp2px(8.0F))
                .f0(false)
                .N(false)
                .r(new AccessibilityDescriptionDialog(context));
    }

    public AccessibilityDescriptionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses the popup's own context, so the settings screen starts from whatever context the dialog
     * was created with.
     */
    private void onSettingsClick(View view) {
        startActivitySafely(getContext(), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        o();
    }

    private void onCancelClick(View view) {
        o();
    }


    @Override
    public void E() {
        super.E();
        // y is bound to the generated binding, so the view ids in dialog_accessibility_notice_view
        // must match the binding fields.
        binding = DialogAccessibilityNoticeViewBinding.bind(y);
        // 滚动条常显，不淡出
        binding.scrollRoot.setScrollbarFadingEnabled(false);
        // 启用垂直边缘渐变效果
        binding.scrollRoot.setVerticalFadingEdgeEnabled(true);
        // Must follow the bind step, because the listeners dereference binding.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.tvSure.setOnClickListener(this::onSettingsClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_accessibility_notice_view;
    }

    /**
     * Logs the call first; a null intent returns without starting anything, and any other intent
     * goes directly to context.startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
