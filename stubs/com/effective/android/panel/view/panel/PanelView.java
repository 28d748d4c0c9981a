// Stand-in for PanelSwitchHelper (com.effective.android.panel): one switchable panel (emoji, more...) inside a
// PanelContainer; panel listeners are told which one opened or resized.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
