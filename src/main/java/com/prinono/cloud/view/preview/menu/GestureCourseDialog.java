/*
 * Shows a centered prompt that leads to the gesture tutorial. Its see button opens the full-screen
 * tutorial in landscape, non-preview mode and then calls o() on this popup, while the close icon
 * only calls o().
 */
package com.prinono.cloud.view.preview.menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogGestureCourseBinding;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;

import app.prefs.DpUtil;
import app.prefs.SoftInputUtils;

/**
 * 引导学习打开手势对话框
 */
public class GestureCourseDialog extends CenterPopupView {

    public DialogGestureCourseBinding binding;

    public GestureCourseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gesture_course;
    }

    @Override
    public void E() {
        super.E();
        binding = DialogGestureCourseBinding.bind(y);
        binding.seeButton.setOnClickListener(this::onTutorialClick);
        binding.closeIcon.setOnClickListener(this::onCancelClick);
    }


    private void onTutorialClick(View view) {
        GestureCourseDesDialog.show(getContext(), false, true);
        o();
    }


    private void onCancelClick(View view) {
        o();
    }


    /**
     * Outside touches and the back button don't close this popup, it is destroyed on dismiss, and
     * its width is capped at 400 dp, converted to pixels for the builder.
     */
    public static void show(Context context) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .maxWidth((int) DpUtil.dpToPx(400.0F))
                .asCustom(new GestureCourseDialog(context))
                .K();
    }


    @Override
    public void i() {
        super.i();
        SoftInputUtils.hideSoftInput(getHostWindow());
    }

}
