package com.ld.smile.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.base.R;

/** The SDK's loading dialog: the frame animation of ld_loading_progress and an optional message. */
public class LDProgressDialog extends Dialog {
    private ImageView loadingView;
    private TextView messageView;

    public LDProgressDialog(@NonNull Context context) {
        super(context, R.style.LD_DialogTheme);
        setContentView(R.layout.ld_dialog_loading);
        loadingView = findViewById(R.id.ld_base_iv_loading);
        messageView = findViewById(R.id.ld_base_tv_msg);
        loadingView.setImageResource(R.drawable.ld_loading_progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading(@Nullable String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        if (!isShowing()) {
            try {
                show();
            } catch (RuntimeException e) {
                return;
            }
        }
        Drawable drawable = loadingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAnimation() {
        Drawable drawable = loadingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    /** Dismisses without throwing when the window is already gone. */
    public void dismissSafely() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
