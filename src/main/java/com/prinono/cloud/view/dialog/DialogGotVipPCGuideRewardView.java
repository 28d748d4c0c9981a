/*
 * Shows a popup for VIP gained from a PC guide reward. Its label is built from a JSON popupText
 * holding a value and a unit, and its confirm and close buttons hand control to caller-set
 * listeners. The label comes from string resources in the Obrinor build and from a fixed suffix
 * otherwise, and is rendered through Html.fromHtml. Both listeners must be set before the buttons
 * are tapped, since they are called without a null check.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.ResourceUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得PC端引导奖励VIP
 */
public class DialogGotVipPCGuideRewardView extends CenterPopupView {
    /**
     * Invoked on confirm; that path does not call o() itself, so anything after confirming is left
     * to this listener.
     */
    public OnConfirmListener confirmListener;
    /**
     * Invoked on close, before o() is called.
     */
    public OnCancelListener cancelListener;

    public DialogGotVipPCGuideRewardView(@NonNull Context context, UserVipChangePopup vipChangePopup) {
        super(context);
        P();
        TextView vipText = findViewById(R.id.vipText);
        // With null or empty popupText, vipText keeps the content from the layout.
        if (!TextUtils.isEmpty(vipChangePopup.popupText)) {
            String vipTextValue = null;
            try {
                // Malformed JSON lands in the empty catch below, leaving vipTextValue null so the
                // text is unchanged.
                JSONObject jsonObject = new JSONObject(vipChangePopup.popupText);
                // In the Obrinor build, both unit and vipType pick the string resource: 11 and 1
                // each have their own set. Any other vipType leaves vipTextValue null.
                if (EnvState.isObrinor()) {
                    if (jsonObject.has("value")) {
                        // optString returns the value as text even when the JSON holds a number,
                        // so {"value":7,"unit":"week"} passes "7" to the format.
                        String value = jsonObject.optString("value");
                        if ("day".equals(jsonObject.optString("unit"))) {
                            if (vipChangePopup.vipType == 11) {
                                vipTextValue = ResourceUtils.formatString(R.string.dayvip_obrinor,value);
                            } else if (vipChangePopup.vipType == 1) {
                                vipTextValue = ResourceUtils.formatString(R.string.daysvip_obrinor,value);
                            }
                        } else if ("week".equals(jsonObject.optString("unit"))) {
                            if (vipChangePopup.vipType == 11) {
                                vipTextValue = ResourceUtils.formatString(R.string.weekvip_obrinor,value);
                            } else if (vipChangePopup.vipType == 1) {
                                vipTextValue = ResourceUtils.formatString(R.string.weeksvip_obrinor,value);
                            }
                        } else if ("month".equals(jsonObject.optString("unit"))) {
                            if (vipChangePopup.vipType == 11) {
                                vipTextValue = ResourceUtils.formatString(R.string.monvip_obrinor,value);
                            } else if (vipChangePopup.vipType == 1) {
                                vipTextValue = ResourceUtils.formatString(R.string.monsvip_obrinor,value);
                            }
                        } else if ("year".equals(jsonObject.optString("unit"))) {
                            if (vipChangePopup.vipType == 11) {
                                vipTextValue = ResourceUtils.formatString(R.string.yearvip_obrinor,value);
                            } else if (vipChangePopup.vipType == 1) {
                                vipTextValue = ResourceUtils.formatString(R.string.yearsvip_obrinor,value);
                            }
                        }
                    }
                }else{
                    // Outside Obrinor, the label is built directly from the value and a fixed
                    // Chinese unit suffix, not from resources.
                    if (jsonObject.has("value")) {
                        String value = jsonObject.optString("value");
                        // Example: {"value":"3","unit":"day"} gives "3" followed by the day
                        // suffix. This branch does not check vipType.
                        if ("day".equals(jsonObject.optString("unit"))) {
                            vipTextValue = value + "天会员";
                        } else if ("week".equals(jsonObject.optString("unit"))) {
                            vipTextValue = value + "周会员";
                        } else if ("month".equals(jsonObject.optString("unit"))) {
                            vipTextValue = value + "个月会员";
                        } else if ("year".equals(jsonObject.optString("unit"))) {
                            vipTextValue = value + "年会员";
                        }
                    }
                }
            } catch (JSONException e) {
            }
            // Null here means nothing matched: no value, an unknown or absent unit, bad JSON, or
            // in Obrinor a vipType other than 11 or 1.
            if (vipTextValue != null) {
                // Html.fromHtml renders any markup in the chosen string as styling instead of
                // showing the tags.
                vipText.setText(Html.fromHtml(vipTextValue));
            }
        }

        findViewById(R.id.confirm).setOnClickListener(v -> {
            onConfirmClick(v);
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void onConfirmClick(View view) {
        // No null check, so setConfirmListener must have been called before confirm is tapped.
        confirmListener.onConfirm();
    }

    private void onCloseClick(View view) {
        cancelListener.onCancel();
        o();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_got_vip_pc_guide_reward;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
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
