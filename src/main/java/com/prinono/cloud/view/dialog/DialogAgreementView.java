/*
 * Shows a centered agreement popup with a title, an HTML content line, a description with links,
 * and cancel and confirm buttons. The constructor loads default texts from string resources and
 * rewrites every URLSpan in the description into an AgreementLinkSpan, which opens the terms or
 * privacy page in LDWebViewFragment. The chainable setters only store values; onCreate reads them
 * to fill, hide and size the views, so they take effect only when called before onCreate. Clicks
 * go through onClick, which calls the matching listener and then may dismiss.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.lxj.xpopup.core.CenterPopupView;

import app.core.WebUrls;
import app.misc.TextLayoutUtils;
import app.prefs.DpUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.util.XPopupUtils;

public class DialogAgreementView extends CenterPopupView implements View.OnClickListener {


    public CharSequence cancelText;
    public CharSequence confirmText;
    public CharSequence contentText;
    public CharSequence descText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;

    //1.1.1 添加View
    public TextView contentView;
    public TextView descView;
    public TextView cancelView;

    public TextView confirmView;
    public View divider1;
    public View divider2;


    public DialogAgreementView(@NonNull Context context) {
        super(context);
        setCancelText(getContext().getString(R.string.use_later));
        setConfirmText(getContext().getString(R.string.agree));
        setContentText(getContext().getString(R.string.service_agreement_and_privacy_policy));
        //设置Desc内容，并且将所有URLSpan格式化替换为我们自定义的AgreementLinkSpan
        CharSequence content = Html.fromHtml(getContext().getString(R.string.service_agreement_and_privacy_policy_desc));
        // Spans are copied into a SpannableStringBuilder so they can be replaced; each
        // AgreementLinkSpan takes the exact start, end and flags of the URLSpan it replaces before
        // that one is removed.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            AgreementLinkSpan agreementLinkSpan = new AgreementLinkSpan(urlSpan.getURL());
            spannableStringBuilder.setSpan(agreementLinkSpan, spannableStringBuilder.getSpanStart(urlSpan), spannableStringBuilder.getSpanEnd(urlSpan), spannableStringBuilder.getSpanFlags(urlSpan));
            spannableStringBuilder.removeSpan(urlSpan);
        }

        setDescText(spannableStringBuilder);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //1.1.2 绑定View
        contentView = findViewById(R.id.tv_content);
        descView = findViewById(R.id.tv_desc);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtils.isEmpty(contentText)) {
                // The cast requires contentText to be a String, such as the constructor's default
                // from getString; the text is parsed as HTML again here.
                Spanned spanned = Html.fromHtml((String)contentText);
                contentView.setText(spanned);
                contentView.setVisibility(View.VISIBLE);
            }
            else
                contentView.setVisibility(View.GONE);
        }
        //1.1.3 给View设置属性
        if (!TextUtils.isEmpty(descText)) {
            descView.setMovementMethod(LinkMovementMethod.getInstance());
            descView.setText(descText);
            descView.setVisibility(View.VISIBLE);
            // Content text size depends on the description: 15 sp when one is shown, 14 sp when it
            // is empty or null.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        } else {
            descView.setVisibility(View.GONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        // An empty cancel text hides the cancel button and divider2; an empty confirm text below
        // hides the confirm button and the same divider.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        } else {
            confirmView.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        // Measures the content at 248 dp wide; the content is centered whether that gives one line
        // or several.
        int line = TextLayoutUtils.computeLineCount(contentView , (int) DpUtil.dpToPxWithContext(getContext(),248));
        if (line == 1) {
            contentView.setGravity(Gravity.CENTER);
        } else {
            contentView.setGravity(Gravity.CENTER);
        }
    }


    public DialogAgreementView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogAgreementView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public DialogAgreementView setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    public DialogAgreementView setDescText(CharSequence descText) {
        this.descText = descText;
        return this;
    }

    /**
     * The parameter order is confirm listener first, cancel second; either may be null, since
     * onClick checks both.
     */
    public DialogAgreementView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_agreement;
    }


    @Override
    public int getMaxWidth() {
        // Without a nonzero a_5.j, the limit is 90% of the screen width, e.g. 972 on a
        // 1080-pixel-wide screen.
        return a_5.j == 0 ? (int) ((float) (XPopupUtils.getScreenWidth(getContext()) * 0.9F)) : this.a_5.j;
    }

    /**
     * These getters look the view up by id on each call, whereas getConfirmButton returns the
     * field that onCreate binds and is null until then.
     */
    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }

    public TextView getContentTextView() {
        return findViewById(R.id.tv_content);
    }

    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }

    public TextView getConfirmTextView() {
        return findViewById(R.id.tv_confirm);
    }

    public TextView getConfirmButton() {
        return confirmView;
    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses after its listener runs; confirm dismisses only when a_5.c is
        // true, otherwise the popup stays open after confirmListener.
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == confirmView) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (a_5.c)
                dismiss();
        }
    }

    /**
     * 通用的SpannableString的ClickSpan
     */
    public class AgreementLinkSpan extends ClickableSpan {
        /**
         * Holds the href of the replaced URLSpan, compared in onClick.
         */
        public String url;
        public AgreementLinkSpan(String url){
            super();
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            //跳转
            Bundle bundle = new Bundle();
            // Only the url "service" opens the terms page with the user-agreement title; any other
            // url, including null, opens the privacy page. The context must be an LDActivity for
            // the fragment to start.
            if ("service".equals(url)) {
                bundle.putString("url", WebUrls.getTermsUrl());
                bundle.putString("title", getContext().getString(R.string.user_agreement));
            }else {
                bundle.putString("url", WebUrls.getPrivacyUrl());
                bundle.putString("title",getContext().getString(R.string.user_policy));
            }
            ((LDActivity)getContext()).startFragment(LDWebViewFragment.class,bundle,null);
        }
    }
}
