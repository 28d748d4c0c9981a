package com.ld.smile.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.util.LDUtilKt;

/**
 * Captcha dialog for the H5 kinds: loads the captcha page (its URL in captchaData) and takes the
 * answer the page hands to window.LDCaptcha.onAnswer(answer). Closing answers "", like a cancel.
 */
public final class LDH5VerifyFragment extends LDBaseDialogFragment {
    private static final String KEY_CAPTCHA = "key_captcha";

    private CaptchaBean captchaBean;
    private boolean answered;

    @NonNull
    public static LDH5VerifyFragment newInstance(@NonNull CaptchaBean captchaBean) {
        LDH5VerifyFragment fragment = new LDH5VerifyFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CAPTCHA, captchaBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View createRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.ld_dialog_h5_verify, container, false);
    }

    @Override
    public boolean setCancelableDialog() {
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        captchaBean = args != null ? (CaptchaBean) args.getSerializable(KEY_CAPTCHA) : null;
        WebView webView = requireView().findViewById(R.id.ld_base_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), "LDCaptcha");
        if (captchaBean != null && captchaBean.getCaptchaData() != null) {
            webView.loadUrl(captchaBean.getCaptchaData());
        }
        requireView().findViewById(R.id.ld_base_iv_close).setOnClickListener(v -> answer(""));
    }

    private void answer(String answer) {
        if (answered) return;
        answered = true;
        if (getMAnswerListener() != null) {
            getMAnswerListener().invoke(answer == null ? "" : answer);
        }
        dismissAllowingStateLoss();
    }

    private final class Bridge {
        @JavascriptInterface
        public void onAnswer(String answer) {
            LDUtilKt.runMain(() -> {
                answer(answer);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
