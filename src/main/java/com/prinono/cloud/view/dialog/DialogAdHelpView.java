/*
 * Shows a centered help popup with three numbered sections whose titles and descriptions are
 * filled in the constructor from string resources and ad settings in AppConfig; the close view
 * only dismisses it. Its width limit is the full screen unless a_5.j is nonzero, in which case
 * that value is used.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;

import com.lxj.xpopup.util.XPopupUtils;

public class DialogAdHelpView extends CenterPopupView {
    public DialogAdHelpView(@NonNull Context context) {
        super(context);
        P();
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        TextView title1View = findViewById(R.id.title1);
        TextView des1View = findViewById(R.id.des1);
        TextView title2View = findViewById(R.id.title2);
        TextView des2View = findViewById(R.id.des2);
        TextView title3View = findViewById(R.id.title3);
        TextView des3View = findViewById(R.id.des3);

        // Titles get a literal "1. ", "2. " or "3. " prefix, so the numbering is not part of the
        // string resources.
        title1View.setText("1. " + ResourceUtils.getString(R.string.ad_game_tak));
        title2View.setText("2. " + ResourceUtils.getString(R.string.ad_title));
        title3View.setText("3. " + ResourceUtils.getString(R.string.ad_des_3));


        // gamemin is divided by 60 before formatting, so a value of 1800 is shown as 30.
        des1View.setText(ResourceUtils.getFormattedString(R.string.ad_task_desc, AppConfig.adInfo.gamemin/60));
        // Each minute count is first formatted through ad_minutes, then both results and
        // videothreshold fill ad_des_2.
        des2View.setText(ResourceUtils.getFormattedString(R.string.ad_des_2, ResourceUtils.getFormattedString(R.string.ad_minutes,AppConfig.adInfo.videomin), ResourceUtils.getFormattedString(R.string.ad_minutes,AppConfig.getVideoAdIntervalTime()), AppConfig.adInfo.videothreshold));
        des3View.setText(ResourceUtils.getString(R.string.ad_des_4));

    }

    private void onCloseClick(View v) {
        dismiss();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad_help;
    }


    @Override
    public int getMaxWidth() {
        // With a_5.j at 0 the limit is the full screen width, for example 1080 on a
        // 1080-pixel-wide screen; any other value is used as is.
        return a_5.j == 0 ? (int) ((float) (XPopupUtils.getScreenWidth(getContext()) * 1F)) : this.a_5.j;
    }


    public CallbackHolder.Callback2<String> callback;

    public void setCallback(CallbackHolder.Callback2<String> callback) {
        this.callback = callback;
    }


}
