/*
 * Adapts a Kotlin click lambda to ClickListener. Until setClickListener is called, clicks do
 * nothing.
 */
package app.ui.callback;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClickListenerHolder implements ClickListener {

    public Function1<? super View, Unit> clickListener;

    @Override
    public void onClick(@Nullable View view) {
        // Copying the field to a local means the null check and the call see the same function,
        // even if the field is replaced in between.
        Function1<? super View, Unit> function1 = clickListener;
        if (function1 != null) {
            Unit unit = function1.invoke(view);
        }
    }

    public final void setClickListener(@NotNull Function1<? super View, Unit> onClickBefore) {
        clickListener = onClickBefore;
    }
}
