/*
 * Answers the save prompt raised from combineKeyClose while a gamepad key is edited. On confirm it
 * rebuilds the combination from the rows. If GameKeyInput reports a key code left unreleased, it
 * refuses with a toast. Otherwise it applies the combination and resets the panel. Cancel restores
 * the header mode and resets the panel.
 */
package com.prinono.cloud.view.game.interactionview;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.DialogTipsViewNew;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;

import app.prefs.ToastUtils;

public class CombineKeyPopupListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;
    public CombineKeyPopupListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        GameKeyConfig.GameKey config = KeyControlEditView.combineKeyOf(target);
        // Null means no row holds a key, and getCombineGameKey has already shown its toast.
        if (config == null) {
            return;
        }
        // A non-zero result is a key code from the list. The toast names the first row with that
        // code, or falls back to a generic message when no row matches.
        int unreleasedKeyCode = GameKeyInput.findUnreleasedComboKey(config.combineKeyList);
        if (unreleasedKeyCode != 0) {
            String keyName = "";
            for (GameKeyConfig.GameKey.SingleKeyConfig c : config.combineKeyList) {
                if (c.keyCode == unreleasedKeyCode) {
                    keyName = c.keyName;
                    break;
                }
            }

            if (!keyName.isEmpty()) {
                ToastUtils.show(keyName + target.getContext().getString(R.string.the_key_not_popup));
            } else {
                ToastUtils.show(target.getContext().getString(R.string.combine_key_error));
            }
            return;
        }
        KeyControlEditView.applyKeyOf(target, KeyControlEditView.combineKeyOf(target));
        target.resetState();
    }

    @Override
    public void onCancel() {
        target.restoreMode();
        target.resetState();
    }
}
