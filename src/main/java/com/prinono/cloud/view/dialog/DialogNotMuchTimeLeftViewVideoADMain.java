/*
 * Popup inviting the user to earn free time from a video. It shares the subtitle logic of
 * DialogNotMuchTimeLeftViewVideoAD but uses its own layout and title, and it restyles the buy-VIP
 * view as a sentence whose trailing part looks like a blue underlined link. Taps still go through
 * private handlers: close and buy call o(), and buy and get-time report a string tag to the
 * callback if one is set.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;

public class DialogNotMuchTimeLeftViewVideoADMain extends CenterPopupView {

    public DialogNotMuchTimeLeftViewVideoADMain(@NonNull Context context) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);

        // This same buyVip view is restyled by setupBottomView and then given onBuyVipClicked
        // below.
        TextView buyVip = findViewById(R.id.buyVip);
        title.setText(R.string.get_free_advip);
        // The colors are injected as font tags into the format arguments, so Html.fromHtml renders
        // only the two inserted values in red.
        String sub = "<font color='#FF2020'>" + ResourceUtils.getString(R.string.ad_times_1) + "</font>";
        String subTwo = "<font color='#FF2020'>" + ResourceUtils.getFormattedString(R.string.ad_minutes, AppConfig.adInfo.videomin) + "</font>";
        String tips = ResourceUtils.getFormattedString(R.string.ad_get_time_tips, sub, subTwo);
        subTitle.setText(Html.fromHtml(tips));

        // Set the style for the bottom buy VIP view.
        setupBottomView(buyVip);
        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.buyVip).setOnClickListener(this::onBuyVipClicked);
        findViewById(R.id.getTime).setOnClickListener(this::onGetTimeClicked);
    }

    public CallbackHolder.Callback2 callback;

    private void onCloseClicked(View view) {
        o();
    }

    private void onBuyVipClicked(View view) {
        o();
        if (callback != null) {
            callback.invoke("buyVip");
        }
    }

    private void onGetTimeClicked(View view) {
        if (callback != null) {
            callback.invoke("getTime");
        }
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_not_much_time_left_main;
    }

    public void setCallback(CallbackHolder.Callback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    /**
     * Builds "<upgrade_button> <ad_buy_vip>>>" and styles only the trailing part. start is the
     * first match of title, so with a prefix of length n it is n + 1, and end adds title's length,
     * which includes the two '>' characters.
     */
    private void setupBottomView(TextView upgradeTitleView) {
        // Apply style, click event, etc.
        String title = ResourceUtils.getString(R.string.ad_buy_vip) + ">>";
        String text = ResourceUtils.getString(R.string.upgrade_button) + " " + title;
        SpannableString spannable = new SpannableString(text);

        // Get the start and end position of the target text.
        int start = text.indexOf(title);
        int end = (start + title.length());

        // Set underline, blue color, clickable
        spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0068FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState is overridden with an empty body, which stops ClickableSpan from
        // applying its default link color and underline; the look comes only from the two spans
        // above.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set to TextView
        upgradeTitleView.setText(spannable);
        // LinkMovementMethod lets the TextView pass touches to a ClickableSpan, and the
        // transparent highlight removes the colored flash on press.
        upgradeTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        upgradeTitleView.setHighlightColor(ContextCompat.getColor(upgradeTitleView.getContext(), android.R.color.transparent));
    }
}
