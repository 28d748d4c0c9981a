/*
 * Shows a popup for a VIP reward. The title states the granted duration and the subtitle states
 * when VIP expires. Both texts are filled in the constructor from the popup data and the current
 * session, and both the close and confirm buttons call o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;

import account.UserSession;

import app.prefs.ResourceUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 恭喜获得广告会员弹框(奖励VIP)
 */
public class DialogGotADVipView extends CenterPopupView {
    public OnConfirmListener confirmListener;

    public DialogGotADVipView(@NonNull Context context, UserVipChangePopup vipChangePopup) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // cutofftime is multiplied by 1000L to give the milliseconds Date expects, computed as a
        // long. The date is formatted in the device's default time zone.
        subTitle.setText(getContext().getString(R.string.vip_validity_period, sdf.format(new Date(UserSession.getVipInfo().cutofftime * 1000L))));

        // Integer division drops partial hours: addTime 5400 gives hour 1, and anything under 3600
        // gives 0.
        int hour = vipChangePopup.addTime / 60 / 60;
        // From 24 hours up, whole days are shown, otherwise minutes: hour 48 gives ad_day with 2,
        // and hour 2 gives ad_minutes with 120.
        String desc = "<font color='#BC1242'>" + (hour >= 24 ? ResourceUtils.formatString(R.string.ad_day, hour / 24) : ResourceUtils.formatString(R.string.ad_minutes, hour * 60)) + "</font>";
        title.setText(Html.fromHtml(ResourceUtils.formatString(R.string.ad_get_success, desc)));

        findViewById(R.id.close).setOnClickListener(v -> {
            onCloseClick(v);
        });
        findViewById(R.id.confirm).setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    private void onCloseClick(View view) {
        o();
    }

    private void onConfirmClick(View view) {
        o();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_got_ad_vip;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
