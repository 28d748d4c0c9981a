/*
 * Centered dialog with a group/feedback button, a repair button and a close icon. Every button
 * first saves the checkbox state under "GameKeyFailedNotify", dismisses, and then acts. Repair and
 * close go to the KeyFailedListener. The group button either opens a country-specific page through
 * openGroupLink or calls listener.onGroup, depending on EnvState.isEnabled(), which also picks its
 * label in onCreate.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

import app.prefs.LocaleUtils;
import app.misc.SocialLinkUtils;
import app.storage.KvStore;

public class DialogGameKeyFailed extends CenterPopupView {
    public KeyFailedListener listener;
    /**
     * Set only when the constructor's context is an LDActivity; openGroupLink returns early while
     * it is null.
     */
    public LDActivity activity;
    public int code;

    public DialogGameKeyFailed(@NonNull Context context, int code, KeyFailedListener listener) {
        super(context);
        if (context instanceof LDActivity) {
            this.activity = (LDActivity) context;
        }
        this.code = code;
        this.listener = listener;
    }

    private void onQGroupClick(RCheckBox ckb, View v) {
        // Stores the inverse of the checkbox: a checked box saves false, an unchecked one true.
        KvStore.putBoolean("GameKeyFailedNotify", !ckb.isChecked());
        dismiss();
        if(EnvState.isEnabled()){
            openGroupLink("Facebook");
        }else{
            listener.onGroup(getContext());
        }
    }

    private void onRepairClick(RCheckBox ckb, View v) {
        KvStore.putBoolean("GameKeyFailedNotify", !ckb.isChecked());
        dismiss();
        listener.onRepair(getContext());
    }

    private void onKeyCloseClick(RCheckBox ckb, View v) {
        KvStore.putBoolean("GameKeyFailedNotify", !ckb.isChecked());
        dismiss();
        listener.onClose(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RTextView qgroupButton = (RTextView) findViewById(R.id.QGroup_btn);
        if(EnvState.isEnabled()){
            // The same EnvState.isEnabled() test decides what onQGroupClick does, so the label and
            // the action stay paired.
            qgroupButton.setText(R.string.pay_more_question);
        }else{
            qgroupButton.setText(R.string.feedback_to_qq_group);
        }


        RTextView repairButton = (RTextView) findViewById(R.id.repair_btn);
        RCheckBox ckb = (RCheckBox) findViewById(R.id.ckb);
        qgroupButton.setOnClickListener(v -> onQGroupClick(ckb, v));
        repairButton.setOnClickListener(v -> onRepairClick(ckb, v));
        findViewById(R.id.close_iv).setOnClickListener(v -> onKeyCloseClick(ckb, v));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_game_key_failed;
    }


    public interface KeyFailedListener {

        void onClose(Context context);

        void onRepair(Context context);

        void onOther(Context context);

        void onGroup(Context context);
    }

    public final void openGroupLink(String channel) {
        if (activity == null) {
            return;
        }

        // Only "LINE", "Cafe" and "Facebook" open a link; any other channel string does nothing,
        // and this class itself passes only "Facebook".
        if ("LINE".equals(channel)) {
            SocialLinkUtils.openUrl(activity, "https://chat.example/group-invite");
        } else if ("Cafe".equals(channel)) {
            SocialLinkUtils.openUrl(activity, "https://forum.example/community");
        } else if ("Facebook".equals(channel)) {
            String countryCode = LocaleUtils.getCountryCode();
            // For "Facebook" the page depends on LocaleUtils.getCountryCode(): "VN" and "TW" each
            // get their own page, and every other code gets the default one.
            if (countryCode.equals("VN")) {
                SocialLinkUtils.openUrl(activity, "https://social.example/page-vn");
            } else if (countryCode.equals("TW")) {
                SocialLinkUtils.openUrl(activity, "https://social.example/page-tw");
            } else {
                SocialLinkUtils.openUrl(activity, "https://social.example/page");
            }
        }
    }
}
