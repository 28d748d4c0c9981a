/*
 * Confirm handler for the reboot dialog: confirming sends a reboot command for the player and
 * shows a toast according to the result code, while cancelling does nothing.
 */
package com.prinono.cloud.view.room;

import device.PlayerCommands;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;

import app.prefs.ToastUtils;

public class RebootDialogCallback extends DialogHelper.DialogCallback {

    private final RoomActivity activity;
    private final Player player;

    public RebootDialogCallback(RoomActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onConfirm() {
        // The lambda's player parameter shadows the field; onRebootResult receives the player the
        // command reports back.
        PlayerCommands.rebootPlayer(player, (player, code) -> onRebootResult(player, code));
    }

    @Override
    public void onCancel() {

    }

    private void onRebootResult(Player player, int code) {
        // Code 0 shows the rebooting toast; any other code, positive or negative, shows the
        // failure toast.
        if (code == 0) {
            ToastUtils.show(activity.getString(R.string.rebooting));
        } else {
            ToastUtils.show(activity.getString(R.string.reboot_fail));
        }
    }
}
