/*
 * Relays the skill-ring drop-list choice to the edit view. The menu entry starts extended
 * skill-ring editing with isSkillRingEx true, and the wheel entry starts the plain kind.
 */
package com.prinono.cloud.view.game.interactionview;

import android.view.View;

import com.prinono.cloud.view.preview.guide.AddSkillRingKeyDropList;

public class DropListListener implements AddSkillRingKeyDropList.SkillRingCallback {
    private final KeyControlEditView target;
    public DropListListener(KeyControlEditView target) {
        this.target = target;
    }

    @Override
    public void onWheelClick(View dialog) {
        KeyControlEditView.setSkillRingEditingOf(target, false);
    }

    @Override
    public void onMenuClick(View dialog) {
        KeyControlEditView.setSkillRingEditingOf(target, true);
    }
}
