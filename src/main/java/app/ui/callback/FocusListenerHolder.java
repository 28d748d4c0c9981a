/*
 * Adapts a Kotlin two-argument lambda to FocusListener, forwarding the view and the focus state.
 * With no function set, focus changes are ignored.
 */
package app.ui.callback;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusListenerHolder implements FocusListener {

    public Function2<? super View, ? super Boolean, Unit> focusListener;

    public final void setFocusListener(@NotNull Function2<? super View, ? super Boolean, Unit> onFocusChange) {
        this.focusListener = onFocusChange;
    }

    @Override
    public void onFocusChange(@Nullable View view, boolean hasFocus) {
        Function2<? super View, ? super Boolean, Unit> function2 = focusListener;
        if (function2 != null) {
            // hasFocus is boxed to Boolean for the generic Kotlin function, and the returned Unit
            // is not used.
            Unit unit = function2.invoke(view,hasFocus);
        }

    }
}
