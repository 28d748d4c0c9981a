/*
 * Restores the layout on confirm. A copy of the view's initial config is given the edited config's
 * id and name, then set as current in GameConfigManager and shown. Cancel does nothing.
 */
package com.prinono.cloud.view.game.interactionview;

import com.prinono.cloud.view.game.DialogTipsViewNew;
import com.prinono.cloud.view.game.GameKeyConfig;

public class RecoverConfigListener implements DialogTipsViewNew.TipsListener {
    private final KeyControlEditView target;
    public RecoverConfigListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        // 使用初始配置替换当前配置并显示
        GameKeyConfig initialConfig = KeyControlEditView.keyControlViewOf(target).getGameKeyConfig().copy();
        // The id and name are taken from the edited config before the copy is stored, so only the
        // keys revert, not the config's identity.
        initialConfig.keyConfigId = KeyControlEditView.keyControlViewOf(target).getEditGameKeyConfig().keyConfigId;
        initialConfig.configName = KeyControlEditView.keyControlViewOf(target).getEditGameKeyConfig().configName;
        KeyControlEditView.configManagerOf(target).setCurrentConfig(initialConfig);
        KeyControlEditView.keyControlViewOf(target).showConfig(initialConfig, true, false, false);
        KeyControlEditView.keyControlViewOf(target).getOnKeyControlViewListener().onKeysShownChanged(false);
    }

    @Override
    public void onCancel() {
    }
}
