/*
 * Shows a VIP-gained popup. The subtitle states the VIP expiry date and the title states the
 * granted duration, both set in the constructor from the session and the JSON popupText. The title
 * is written in up to three passes (a default, a day-unit variant, then outside Obrinor an HTML
 * variant), so the last pass that matches wins. Confirm goes to a caller-set listener and close
 * calls o(). A free-VIP entry, shown only under the condition below, opens an ad list fragment and
 * then calls o().
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;

import account.UserSession;

import app.prefs.AppHolder;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 恭喜获得会员弹框
 */
public class DialogGotVipView extends CenterPopupView {
    public OnConfirmListener confirmListener;

    public DialogGotVipView(@NonNull Context context, UserVipChangePopup vipChangePopup) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);

        // Date only, with no time of day, in the default time zone, unlike the ad reward popup,
        // which also shows hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int validDateId = R.string.vip_valid_date;
        // Outside Obrinor, vip_valid_date is always used. In Obrinor, an SVIP type switches to
        // svip_validity_period.
        if (EnvState.isObrinor()){
            validDateId=R.string.vip_validity_period;
            // The SVIP check uses vipType from the popup, while the date itself comes from the
            // session's cutofftime.
            if (UserSession.isSvip(vipChangePopup.vipType)){
                validDateId=R.string.svip_validity_period;
            }
        }
        // cutofftime times 1000L gives the milliseconds Date expects, computed as a long.
        subTitle.setText(getContext().getString(validDateId, sdf.format(new Date(UserSession.getVipInfo().cutofftime * 1000L))));
        title.setText(R.string.congratulations_get_member);

        // In Obrinor, this day-unit title is final. Outside Obrinor, the block below may overwrite
        // it.
        if (!TextUtils.isEmpty(vipChangePopup.popupText)){
            try {
                JSONObject jsonObject = new JSONObject(vipChangePopup.popupText);
                // Example: {"value":"30","unit":"day"} formats congratulations_get_member_day with
                // "30", while {"value":"2","unit":"month"} leaves the default title in this pass.
                // The string is read through AppHolder.appContext rather than getContext().
                if (jsonObject.has("value") && "day".equals(jsonObject.optString("unit"))){
                    title.setText(AppHolder.appContext.getString(R.string.congratulations_get_member_day, jsonObject.optString("value")));
                }
            } catch (JSONException e) {
            }
        }
        // Only outside Obrinor, and popupText is parsed again. Any of the four units replaces the
        // title with highlighted HTML. For an unknown unit the earlier title stays.
        if (!EnvState.isObrinor()&&!TextUtils.isEmpty(vipChangePopup.popupText)) {
            String vipTextValue = null;
            try {
                // popupText is parsed a second time. Malformed JSON is caught silently in both
                // passes, leaving whichever title the earlier steps set.
                JSONObject jsonObject = new JSONObject(vipChangePopup.popupText);
                    if (jsonObject.has("value")) {
                        String value = jsonObject.optString("value");
                        if ("day".equals(jsonObject.optString("unit"))) {
                            vipTextValue ="恭喜获得<font color='#BC1242'>" + value + "天会员"+"</font>";
                        } else if ("week".equals(jsonObject.optString("unit"))) {
                            vipTextValue ="恭喜获得<font color='#BC1242'>" + value + "周会员"+"</font>";
                        } else if ("month".equals(jsonObject.optString("unit"))) {
                            vipTextValue ="恭喜获得<font color='#BC1242'>" + value + "个月会员"+"</font>";
                        } else if ("year".equals(jsonObject.optString("unit"))) {
                            vipTextValue ="恭喜获得<font color='#BC1242'>" + value + "年会员"+"</font>";
                        }
                    }

            } catch (JSONException e) {
            }
            if (vipTextValue != null) {
                title.setText(Html.fromHtml(vipTextValue));
            }
        }

        findViewById(R.id.confirm).setOnClickListener(v -> {
            onConfirmClick(v);
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            onCloseClick(v);
        });
        View freeGetVip = findViewById(R.id.freeGetVip);
        // The free-VIP entry is visible only in Obrinor when free VIP is not disabled. Otherwise it
        // is GONE and has no click handler.
        if (EnvState.isObrinor()&&!AppConfig.isFreeVipDisabled()){
            freeGetVip.setVisibility(VISIBLE);
            freeGetVip.setOnClickListener(v -> {
                onFreeGetVipClick(v);
            });
        }else {
            freeGetVip.setVisibility(GONE);
        }
    }

    private void onConfirmClick(View view) {
        // Called without a null check, so setConfirmListener must be set first. Confirm does not
        // call o().
        confirmListener.onConfirm();
    }

    private void onCloseClick(View view) {
        o();
    }
    /**
     * Requires getContext() to be an LDActivity for the cast. The fragment is named by a
     * class-name string with an empty Bundle, its result callback does nothing, and o() is called
     * right after starting it.
     */
    private void onFreeGetVipClick(View view){
        ((LDActivity) getContext()).startFragment("com.ld.mine.fragment.GlobalADListFragment", new Bundle(), (requestCode, data) -> {
        });
        o();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_got_vip;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Both max-size overrides return 0 instead of the inherited values.
     */
    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
