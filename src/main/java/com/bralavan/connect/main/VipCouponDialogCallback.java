/*
 * Handles the granted-membership dialog that showGotVipDialogWith shows. Confirming closes the
 * host page when it is an LDFragmentActivity whose current fragment is a purchase, redeem,
 * benefits, global purchase or web fragment. In that case pay mode 1 also starts MainActivity on
 * tab 0, pay mode 2 only finishes the host, and any other mode leaves it open. Dismissing removes
 * the popup id from gotVipDialogIds, so the same popup may be shown again later.
 */
package com.bralavan.connect.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ld.mine.fragment.BenefitsFragment;
import com.ld.mine.fragment.BuyVipFragment;
import com.ld.mine.fragment.GlobalBuyVipFragment;
import com.ld.mine.fragment.RedeemFragment;
import com.ld.projectcore.base.LDFragmentActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.view.dialog.DialogHelper;

import app.misc.PayUtils;

public class VipCouponDialogCallback extends DialogHelper.DialogCallback {

    private final Activity activity;
    private final UserVipChangePopup popup;
    private final MainActivity mainActivity;

    public VipCouponDialogCallback(MainActivity mainActivity, Activity activity, UserVipChangePopup popup) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        // Only a fragment host can be inspected; any other kind of activity stays open after
        // confirm.
        if (activity instanceof LDFragmentActivity) {
            Fragment currentFragment = ((LDFragmentActivity) activity).getCurrentFragment();
            if (currentFragment instanceof BuyVipFragment
                    || currentFragment instanceof RedeemFragment
                    || currentFragment instanceof BenefitsFragment
                    || currentFragment instanceof GlobalBuyVipFragment
                    || currentFragment instanceof LDWebViewFragment) {
                if (PayUtils.getPayMode() == 1) {
                    // The tab 0 extra is read by initData when MainActivity is created again, or
                    // by onNewIntent when an existing instance receives it.
                    Intent toMain = new Intent(mainActivity, MainActivity.class);
                    toMain.putExtra("tab", 0);
                    mainActivity.startActivity(toMain);
                    activity.finish();
                } else if (PayUtils.getPayMode() == 2) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // Clears the same set that showGotVipDialogWith checks, which lets a later delivery of
        // this id show again.
        mainActivity.gotVipDialogIds.remove(popup.id);
    }
}
