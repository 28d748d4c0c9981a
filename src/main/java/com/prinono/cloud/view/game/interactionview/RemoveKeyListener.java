/*
 * On confirm, calls KeyControlView.removeKey with a null argument and then deselects with true.
 * Cancel does nothing.
 */
package com.prinono.cloud.view.game.interactionview;

import com.prinono.cloud.view.game.DialogTipsViewNew;

public class RemoveKeyListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;

    public RemoveKeyListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        KeyControlEditView.keyControlViewOf(target).removeKey(null);
        KeyControlEditView.keyControlViewOf(target).deselectKey(true);
    }

    @Override
    public void onCancel() {

    }
}
