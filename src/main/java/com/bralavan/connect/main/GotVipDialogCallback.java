/*
 * Confirm handler for the special membership popup built in MainActivity.showVipPopupWith.
 * Confirming chains on to MainActivity.showGotVipDialog for the second popup passed to the
 * constructor, and does nothing when that popup is null.
 */
package com.bralavan.connect.main;

import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.view.dialog.DialogHelper;

public class GotVipDialogCallback extends DialogHelper.DialogCallback {

    private final UserVipChangePopup sVip;
    private final MainActivity mainActivity;

    public GotVipDialogCallback(MainActivity mainActivity, UserVipChangePopup sVip) {
        this.mainActivity = mainActivity;
        this.sVip = sVip;
    }

    @Override
    public void onConfirm() {
        if (sVip != null) {
            mainActivity.showGotVipDialog(sVip);
        }
    }
}
