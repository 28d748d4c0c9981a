/*
 * Adapts a Kotlin lambda to KeyboardListener, passing the shown flag and the height through. Calls
 * made before setKeyboardListener are no-ops.
 */
package app.ui.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class KeyboardListenerHolder implements KeyboardListener {

    public Function2<? super Boolean, ? super Integer, Unit> keyboardListener;

    public final void setKeyboardListener(@NotNull Function2<? super Boolean, ? super Integer, Unit> onKeyboardChange) {
        this.keyboardListener = onKeyboardChange;
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if(keyboardListener != null) {
            // isShow and keyboardHeight are boxed to Boolean and Integer for the generic function
            // call, and the returned Unit is dropped.
            Unit unit = keyboardListener.invoke(isShow,keyboardHeight);
        }
    }
}
