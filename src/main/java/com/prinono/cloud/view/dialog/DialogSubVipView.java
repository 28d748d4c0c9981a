/*
 * Shows a centered subscription notice whose message is built in the constructor from JSON in the
 * popup text, giving the product name, expiry date and price. Confirm taps go to a listener that
 * is set afterwards through setConfirmListener.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prefs.ResourceUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.json.JSONObject;

public class DialogSubVipView extends CenterPopupView {

    public OnConfirmListener confirmListener;

    public DialogSubVipView(@NonNull Context context, UserVipChangePopup popupInfo) {
        super(context);
        addInnerContent();
        final TextView tvMessage = findViewById(R.id.subTitle);
        // Empty popup text, or any parse or format failure caught below, leaves the layout's own
        // subtitle text in place.
        if (!TextUtils.isEmpty(popupInfo.popupText)) {
            try {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                final JSONObject jsonObject = new JSONObject(popupInfo.popupText);
                // Missing keys fall back to 0 or an empty string through the opt getters, so a
                // missing expiry shows the date of timestamp 0 and a missing id yields an empty
                // name.
                long expiresDateMs = jsonObject.optLong("expiresDateMs");
                int amount = jsonObject.optInt("amount");
                String productid = jsonObject.optString("productid");
                String name;
                // The three known product ids map to a tier prefix plus the month or year card
                // label; any other id is shown unchanged.
                if (productid.equals("vip_monthly")) {
                    name = "VIP/"+ResourceUtils.getString(R.string.month_card);
                } else if (productid.equals("svip_monthly")) {
                    name = "SVIP/"+ResourceUtils.getString(R.string.month_card);
                } else if (productid.equals("svip_annual")) {
                    name = "SVIP/"+ResourceUtils.getString(R.string.year_card);
                }else {
                    name = productid;
                }

                DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
                // The amount is in cents: 1999 becomes US$19.99 and 500 becomes US$5, because #.##
                // drops trailing zeros. English symbols keep a dot as the decimal separator.
                String price = "US$" + decimalFormat.format(amount / 100d);
                tvMessage.setText(ResourceUtils.formatString(R.string.your_subscription_to,name,simpleDateFormat.format(new Date(expiresDateMs)), price));
            }catch (Throwable ignored){
            }
        }
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClicked);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sub_vip;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    private void onConfirmClicked(View view) {
        // The listener has to be set before the confirm button is tapped.
        this.confirmListener.onConfirm();
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
