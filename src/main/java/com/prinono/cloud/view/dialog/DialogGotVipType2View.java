/*
 * Shows a VIP-gained popup whose subtitle is derived from a JSON popupText with a value and a
 * unit. Its single confirm button forwards to a caller-set listener. The label is chosen the same
 * way as in the PC guide reward popup, but it is set as plain text. setConfirmListener must be
 * called before confirm is tapped.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.ResourceUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogGotVipType2View extends CenterPopupView {
    public OnConfirmListener confirmListener;

    public DialogGotVipType2View(@NonNull Context context, UserVipChangePopup vipChangePopup) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);
        // A null or empty popupText keeps the subtitle text from the layout.
        if (!TextUtils.isEmpty(vipChangePopup.popupText)) {
            String vipTextValue = null;
            try {
                // Malformed JSON is caught silently below, so the subtitle stays unchanged.
                JSONObject jsonObject = new JSONObject(vipChangePopup.popupText);
                // In Obrinor, the text depends on both unit and vipType, where 11 and 1 pick
                // different resources. Other vipType values leave the subtitle unchanged.
                if (EnvState.isObrinor()) {
                    if (jsonObject.has("value")) {
                        String value = jsonObject.optString("value");
                        // With unit "day", vipType 11 formats dayvip_obrinor with the value and
                        // vipType 1 formats daysvip_obrinor. Units are compared case-sensitively,
                        // so "Day" matches no branch.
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
                    // Outside Obrinor, the label is a fixed Chinese suffix after the value, for any
                    // of the four units.
                    if (jsonObject.has("value")) {
                        String value = jsonObject.optString("value");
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
            // Null means no unit/vipType combination matched or the JSON failed, and the subtitle
            // keeps its text.
            if (vipTextValue != null) {
                // Set as a plain string, unlike the PC guide reward popup, which passes the same
                // strings through Html.fromHtml.
                subTitle.setText(vipTextValue);
            }
        }
        findViewById(R.id.confirm).setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    private void onConfirmClick(View view) {
        // Called without a null check, and o() is not called here, so what happens after
        // confirming depends on the listener.
        confirmListener.onConfirm();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_got_vip_type2;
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
