/*
 * Four callbacks: a panel selected, none, keyboard, and a panel's size change with new and old
 * dimensions.
 */
package app.ui.callback;

import com.effective.android.panel.view.panel.PanelView;

import org.jetbrains.annotations.Nullable;

public interface PanelListener {

    void onPanel(@Nullable PanelView view);
    void onNone();
    void onKeyboard();
    void onPanelSizeChange(@Nullable PanelView view, boolean isLand, int w, int h, int oldw, int oldh);

}
