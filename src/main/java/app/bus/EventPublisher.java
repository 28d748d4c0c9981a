package app.bus;

import ys.NotNull;
import ys.Nullable;

import result.Result2;

/**
 * The extra argument may be null; event and result may not.
 */
public interface EventPublisher {
    <T> void publish(@NotNull String event, @NotNull Result2<T> result, @Nullable T extra);
}
