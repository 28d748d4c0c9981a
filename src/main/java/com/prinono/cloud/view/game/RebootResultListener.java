/*
 * Handles the reboot result for the previewed player. Error code 0 tells the window tool layout
 * that the reboot succeeded, and any other code shows a failure toast.
 */
package com.prinono.cloud.view.game;

import android.app.Activity;

import device.PlayerStatusListener;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GamePreviewViewBinding;
import com.prinono.cloud.core.device.Player;

import app.prefs.ToastUtils;

public class RebootResultListener implements PlayerStatusListener {

    private final GamePreviewView previewView;

    public RebootResultListener(GamePreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onPlayerStatusChanged(Player player, int errorCode) {
        Activity activity = GamePreviewView.getActivity(previewView);
        // Does nothing once the hosting activity is finishing, so neither the layout nor the toast
        // is touched.
        if (activity.isFinishing()) return;
        if (errorCode == 0) {
            ((GamePreviewViewBinding) previewView.binding).windowToolLayout.onRebootSuccess();
        } else {
            ToastUtils.show(GamePreviewView.getActivity(previewView).getString(R.string.reboot_fail));
        }
    }
}
