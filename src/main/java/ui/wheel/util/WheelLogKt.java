/*
 * Gathers a shared log tag and four logging entry points, one per level from debug to error, each
 * taking a non-null message.
 */
package ui.wheel.util;

import org.jetbrains.annotations.NotNull;

public final class WheelLogKt {
    @NotNull
    public static final String TAG = "RecyclerWheelView";

    // The logging functions do nothing.
    public static final void logDebug(@NotNull String message) {
    }

    public static final void logInfo(@NotNull String message) {
    }

    public static final void logWarn(@NotNull String message) {
    }

    public static final void logError(@NotNull String message) {
    }
}
