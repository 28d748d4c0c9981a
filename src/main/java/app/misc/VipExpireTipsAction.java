/*
 * Dialog callback that, on confirm, opens the buy-VIP screen through PayUtils.startBuyVipFragment
 * with scene SCENE_DEFAULT and index 0, discarding the result; a null activity makes it a no-op.
 */
package app.misc;

import android.os.Bundle;

import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.view.dialog.DialogHelper;

public class VipExpireTipsAction extends DialogHelper.DialogCallback {
    private final LDActivity activity;

    public VipExpireTipsAction(LDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", PayUtils.SCENE_DEFAULT);
            bundle.putInt("index", 0);
            PayUtils.startBuyVipFragment(activity, bundle, (resultCode, data) -> {

            });
        }
    }
}
