/*
 * Callback for a click on a view, where the view may arrive as null.
 */
package app.ui.callback;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ClickListener {
    void onClick(@Nullable View view);
}
