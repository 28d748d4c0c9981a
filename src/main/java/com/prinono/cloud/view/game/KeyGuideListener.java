/*
 * On dismissal of the key guide, hides the preview's menu and then rechecks its mode, in that
 * order.
 */
package com.prinono.cloud.view.game;

import com.prinono.cloud.view.game.interactionview.GameKeyGuideView;

public class KeyGuideListener implements GameKeyGuideView.GuideDismissListener {
    private final GamePreviewView previewView;

    public KeyGuideListener(GamePreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onDismiss() {
        GamePreviewView.invokeHideMenu(previewView);
        GamePreviewView.invokeCheckMode(previewView);
    }
}
