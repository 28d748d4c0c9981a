/*
 * Adapts four optional Kotlin lambdas to PanelListener, one per callback, each installed by its
 * own setter. Every callback copies its field to a local, invokes it only when non-null and drops
 * the returned Unit, so a listener left unset turns that event into a no-op. The fields are
 * public, so they can also be assigned or cleared directly.
 */
package app.ui.callback;

import com.effective.android.panel.view.panel.PanelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PanelListenerHolder implements PanelListener {

    public Function1<? super PanelView, Unit> panelListener;
    public Function0<Unit> noneListener;
    public Function0<Unit> keyboardListener;
    /**
     * Takes the panel view, the isLand flag, and then the new and old width and height, in the
     * same order that onPanelSizeChange receives them.
     */
    public Function6<? super PanelView, ? super Boolean, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> panelSizeListener;

    public final void setPanelListener(@NotNull Function1<? super PanelView, Unit> onPanel) {
        this.panelListener = onPanel;
    }

    public final void setNoneListener(@NotNull Function0<Unit> onNone) {
        this.noneListener = onNone;
    }

    public final void setKeyboardListener(@NotNull Function0<Unit> onKeyboard) {
        this.keyboardListener = onKeyboard;
    }

    public final void setPanelSizeListener(@NotNull Function6<? super PanelView, ? super Boolean, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> onPanelSizeChange) {
        this.panelSizeListener = onPanelSizeChange;
    }

    @Override
    public void onPanel(@Nullable PanelView view) {
        Function1<? super PanelView, Unit> function1 = panelListener;
        if (function1 != null) {
            Unit unit = function1.invoke(view);
        }
    }

    @Override
    public void onNone() {
        Function0<Unit> function0 = noneListener;
        if (function0 != null) {
            Unit unit = function0.invoke();
        }
    }

    @Override
    public void onKeyboard() {
        Function0<Unit> function0 = keyboardListener;
        if (function0 != null) {
            Unit unit = function0.invoke();
        }
    }


    @Override
    public void onPanelSizeChange(@Nullable PanelView view, boolean isLand, int w, int h, int oldw, int oldh) {
        Function6<? super PanelView, ? super Boolean, ? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> function6 = panelSizeListener;
        if (function6 != null) {
            // The boolean and the four ints are boxed for the generic Function6. The argument
            // order matches the interface, so swapping w and h, or oldw and oldh, here would pass
            // the sizes to the wrong parameters without any error.
            Unit unit = function6.invoke(view,isLand,w,h,oldw,oldh);
        }
    }
}
