/*
 * Confirms deletion of the edited key configuration. Its id is removed from GameConfigManager, the
 * manager's active config is shown, and the listener is told that keys are hidden. Cancel does
 * nothing.
 */
package com.prinono.cloud.view.game.interactionview;

import com.prinono.cloud.view.game.DialogTipsViewNew;
import com.prinono.cloud.view.game.GameKeyConfig;

public class DeleteConfigListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;
    public DeleteConfigListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        GameKeyConfig current = KeyControlEditView.keyControlViewOf(target).getEditGameKeyConfig();
        KeyControlEditView.configManagerOf(target).removeConfig(current.keyConfigId);
        // The active config is read after the removal, so what is shown is whatever the manager
        // now reports as current.
        KeyControlEditView.keyControlViewOf(target).showConfig(KeyControlEditView.configManagerOf(target).getCurrentActiveConfig(), false, false, false);
        KeyControlEditView.keyControlViewOf(target).getOnKeyControlViewListener().onKeysShownChanged(false);
    }

    @Override
    public void onCancel() {
    }
}
