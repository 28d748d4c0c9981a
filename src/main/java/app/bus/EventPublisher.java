/*
 * Publishes a named event with a typed result and optional extra of matching type.
 */
package app.bus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import result.Result2;

public interface EventPublisher {
    <T> void publish(@NotNull String event, @NotNull Result2<T> result, @Nullable T extra);
}
