/*
 * Answers the save prompt raised from replaceKeyClose while a gamepad key is edited. Confirm
 * applies the rebuilt combination without the unreleased-key check and cancel restores the header
 * mode; both close the input panel.
 */
package com.prinono.cloud.view.game.interactionview;

import com.prinono.cloud.view.game.DialogTipsViewNew;

public class CombineKeySaveListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;

    public CombineKeySaveListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        KeyControlEditView.applyKeyOf(target, KeyControlEditView.combineKeyOf(target));
        target.resetState();
    }

    @Override
    public void onCancel() {
        target.restoreMode();
        target.resetState();
    }
}
