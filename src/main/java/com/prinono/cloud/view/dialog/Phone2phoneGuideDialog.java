/*
 * Shows a centred guide popup whose content switches between two variants based on
 * EnvState.isEnabled(). show builds it with XPopup.Builder with back press and outside-tap
 * dismissal turned off, and keeps it rather than destroying it on dismiss. E() binds the layout,
 * wires the close control to o() and picks the variant each time it runs.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogPhone2phoneGuideBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;

public class Phone2phoneGuideDialog extends CenterPopupView {
    public static BasePopupView show(Context context) {
        // The built popup is returned to the caller.
        return new XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new Phone2phoneGuideDialog(context));
    }

    public DialogPhone2phoneGuideBinding binding;

    public Phone2phoneGuideDialog(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View v) {
        o();
    }

    @Override
    public void E() {
        super.E();
        binding = DialogPhone2phoneGuideBinding.bind(getPopupImplView());
        binding.flClose.setOnClickListener(this::onCloseClick);
        // When enabled, the global image and text are shown and ivGuide is hidden; otherwise it is
        // the reverse.
        if (EnvState.isEnabled()) {
            binding.ivGuideGlobal.setVisibility(View.VISIBLE);
            binding.tvContentGlobal.setVisibility(View.VISIBLE);

            binding.ivGuide.setVisibility(View.GONE);
        } else {
            binding.ivGuideGlobal.setVisibility(View.GONE);
            binding.tvContentGlobal.setVisibility(View.GONE);

            binding.ivGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_phone2phone_guide;
    }
}
