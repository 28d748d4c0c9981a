/*
 * Dialog callback for the popup shown by MainActivity.showGotAdVipDialogWith. Confirming only runs
 * the base behaviour. Dismissing removes the popup's id from MainActivity.gotVipDialogIds.
 */
package com.bralavan.connect.main;

import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.view.dialog.DialogHelper;

public class GotAdVipDialogCallback extends DialogHelper.DialogCallback {
    private final UserVipChangePopup popup;
    private final MainActivity mainActivity;

    public GotAdVipDialogCallback(MainActivity mainActivity, UserVipChangePopup popup) {
        this.mainActivity = mainActivity;
        this.popup = popup;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
    }

    @Override
    public void onDismiss() {
        mainActivity.gotVipDialogIds.remove(popup.id);
    }
}
