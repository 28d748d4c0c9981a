/*
 * Callback for a view gaining or losing focus, where the view may be null.
 */
package app.ui.callback;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface FocusListener {
    void onFocusChange(@Nullable View view, boolean hasFocus);
}
