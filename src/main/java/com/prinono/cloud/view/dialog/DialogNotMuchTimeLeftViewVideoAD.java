/*
 * Shows the same low-time warning layout as DialogNotMuchTimeLeftView, but its subtitle offers
 * extra minutes from a video, using AppConfig.adInfo.videomin. It colors the text with HTML font
 * tags rather than a custom span. Buy and get-time taps report "buyVip" or "getTime" to the
 * optional callback; only the close and buy handlers call o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;

public class DialogNotMuchTimeLeftViewVideoAD extends CenterPopupView {

    public DialogNotMuchTimeLeftViewVideoAD(@NonNull Context context) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);
        title.setText(R.string.ad_time_warning);
        // Each fragment is wrapped in a red font tag before it is inserted into the
        // ad_get_time_tips format string, so Html.fromHtml colors exactly those two inserted
        // parts. The format string must take two arguments.
        String sub = "<font color='#BC1242'>" + ResourceUtils.getString(R.string.ad_times_1) + "</font>";
        String subTwo = "<font color='#BC1242'>" + ResourceUtils.getFormattedString(R.string.ad_minutes, AppConfig.adInfo.videomin) + "</font>";
        String tips = ResourceUtils.getFormattedString(R.string.ad_get_time_tips, sub, subTwo);
        subTitle.setText(Html.fromHtml(tips));

        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.buyVip).setOnClickListener(this::onBuyVipClicked);
        findViewById(R.id.getTime).setOnClickListener(this::onGetTimeClicked);
    }

    /**
     * Raw-typed; when null, button taps are not reported.
     */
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

    /**
     * Reports "getTime" without calling o(), unlike the other two handlers.
     */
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
        return R.layout.dialog_not_much_time_left;
    }

    public void setCallback(CallbackHolder.Callback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
