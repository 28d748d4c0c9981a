/*
 * Builds a confirm popup with an optional title, HTML content, HTML description, cancel and
 * confirm buttons, plus an embedded WebView that loads the agreement URL. Callers set text and
 * listeners through the chainable setters; E() reads those fields once when it binds the views, so
 * later setter calls don't change views already bound. Each part whose text is empty is hidden,
 * and the content font size depends on whether a description exists. Links ending in
 * agreement.html open the terms page in an LDWebViewFragment, and other links load inside the
 * WebView.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.lxj.xpopup.core.CenterPopupView;

import app.core.WebUrls;

import app.prefs.AppHolder;
import app.prefs.DpUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.misc.TextLayoutUtils;

public class DialogWebViewConfirmView extends CenterPopupView implements View.OnClickListener {
    public TextView titleView;
    public TextView contentView;
    public TextView descView;
    public TextView cancelButton;
    public TextView confirmButton;
    public View divider1;
    public View divider2;
    public CharSequence title;
    public CharSequence content;
    public CharSequence desc;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;

    public DialogWebViewConfirmView(@NonNull Context context, int customLayoutId) {
        super(context);
        // getImplLayoutId returns this id unless it is 0, which selects the default XPopup confirm
        // layout, so a custom layout must supply the same view ids.
        w = customLayoutId;
        P();
    }

    @Override
    public void E() {
        super.E();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        descView = findViewById(R.id.tv_desc);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // The content view may be missing from a custom layout, so every use of it is guarded.
        if (contentView != null) {
            // LinkMovementMethod makes links in the HTML content tappable.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtils.isEmpty(content)) {
                // content and desc are cast to String before HTML parsing, so setContent must
                // receive String values for them.
                Spanned spannedContent = Html.fromHtml((String) content);
                contentView.setText(spannedContent);
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(desc)) {
            Spanned spannedDesc = Html.fromHtml((String) desc);
            descView.setText(spannedDesc);
            descView.setVisibility(View.VISIBLE);

            // Content is 15 sp when a description follows it and 14 sp when it stands alone.
            if (contentView != null) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        } else {
            descView.setVisibility(View.GONE);
            if (contentView != null) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        // Empty text on either button hides that button and divider2; divider1 is never changed
        // here.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            confirmButton.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (contentView != null) {
            int lines = TextLayoutUtils.computeLineCount(contentView, (int) DpUtil.dpToPxWithContext(getContext(), 248));

            if (lines == 1) {
                contentView.setGravity(Gravity.CENTER);
            } else {
                contentView.setGravity(Gravity.CENTER);
            }
        }

        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled before the first load, so the loaded page can run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith("agreement.html")) {
                    if (getContext() instanceof LDActivity) {
                        Bundle params = new Bundle();
                        params.putString("url", WebUrls.getTermsUrl());
                        params.putString("title", AppHolder.appContext.getString(R.string.user_agreement));

                        ((LDActivity) getContext()).startFragment(LDWebViewFragment.class, params, (i, intent) -> {
                        });
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.loadUrl(WebUrls.getAgreementUrl());
    }

    public DialogWebViewConfirmView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogWebViewConfirmView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public DialogWebViewConfirmView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public DialogWebViewConfirmView setContent(CharSequence title, CharSequence content, CharSequence desc) {
        this.title = title;
        this.content = content;
        this.desc = desc;

        return this;
    }

    /**
     * This getter, like the other get…TextView getters, looks the view up again, so it works
     * before E() has bound the fields; getConfirmButton returns the bound field, which is null
     * until E() runs.
     */
    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getConfirmTextView() {
        return findViewById(R.id.tv_confirm);
    }

    public TextView getContentTextView() {
        return findViewById(R.id.tv_content);
    }

    @Override
    public int getImplLayoutId() {
        return w == 0 ? R.layout._xpopup_center_impl_confirm : w;
    }

    @Override
    public int getMaxWidth() {
        // A non-zero a_5.j replaces the inherited max width.
        return a_5.j == 0 ? super.getMaxWidth() : a_5.j;
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        // Cancel always calls o() after the optional listener; confirm calls o() only when a_5.c
        // is true.
        if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            o();
        } else if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (a_5.c) {
                o();
            }
        }
    }
}
