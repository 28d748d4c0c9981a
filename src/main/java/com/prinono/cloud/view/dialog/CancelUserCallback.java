/*
 * Dialog callback that, on confirm, has the stored activity open a cancel-user fragment by its
 * class name, with an empty Bundle.
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.ld.projectcore.base.LDActivity;

public class CancelUserCallback extends DialogHelper.DialogCallback{
    public final Activity activity;
    public CancelUserCallback(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onShow() {
        super.onShow();
    }
    @Override
    public void onConfirm() {
        // The cast requires the activity passed to the constructor to be an LDActivity, and the
        // result callback ignores whatever the fragment returns.
        LDActivity ldActivity = (LDActivity) activity;
        ldActivity.startFragment("com.ld.mine.fragment.CancelUserFragment", new Bundle(), ((resultCode, data) -> {

        }));
    }
}
