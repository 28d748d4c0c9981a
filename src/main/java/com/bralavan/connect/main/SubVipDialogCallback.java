/*
 * Dismiss handler for the subscription popup. It removes the popup's id from
 * MainActivity.subVipDialogIds, so showSubVipDialogWith will show that id again if it arrives
 * later. Confirm and cancel keep the base behaviour.
 */
package com.bralavan.connect.main;

import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.view.dialog.DialogHelper;

public class SubVipDialogCallback extends DialogHelper.DialogCallback {

    private final UserVipChangePopup sVip;
    private final MainActivity mainActivity;

    public SubVipDialogCallback(MainActivity mainActivity, UserVipChangePopup sVip) {
        this.mainActivity = mainActivity;
        this.sVip = sVip;
    }

    @Override
    public void onDismiss() {
        mainActivity.subVipDialogIds.remove(sVip.id);
    }
}
