/*
 * Answers the save prompt raised from inputClose while a gamepad key is edited. Confirm applies
 * the combination built from the rows and cancel restores the header mode; both close the input
 * panel.
 */
package com.prinono.cloud.view.game.interactionview;

import com.prinono.cloud.view.game.DialogTipsViewNew;

public class CombineKeyDiscardListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;

    public CombineKeyDiscardListener(KeyControlEditView target) {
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
