/*
 * Shows a centred popup whose title is parsed from an HTML string given by the caller, under a
 * fixed subtitle string, and passes the confirm button to an OnConfirmListener. The views are
 * filled in the constructor right after P(), so the layout from getImplLayoutId needs title,
 * subTitle, confirm and close ids. The confirm handler calls the listener with no null check, so
 * setConfirmListener has to run before the user can tap confirm.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.util.XPopupUtils;

public class DialogVipExpireView extends CenterPopupView {
    public OnConfirmListener confirmListener;

    public DialogVipExpireView(@NonNull Context context, String content) {
        super(context);
        P();

        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);

        subTitle.setText(context.getString(R.string.be_vip_and_enjoy_hd_quality));
        // Html.fromHtml treats the content as markup, so tags in the caller's string become
        // styling, not literal text.
        title.setText(Html.fromHtml(content));

        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View v) {
        confirmListener.onConfirm();
    }

    private void onCloseClick(View v) {
        o();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_expire;
    }

    @Override
    public int getMaxWidth() {
        // A non-zero a_5.j is used as the max width as it is; at zero the full screen width is
        // used, e.g. a 1080 px screen gives 1080.
        return a_5.j == 0 ? (int) (XPopupUtils.getScreenWidth(getContext()) * 1.0f) : a_5.j;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
