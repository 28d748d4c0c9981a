package app.bus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ld.smile.bean.LDResult;

/**
 * The extra argument may be null; event and result may not.
 */
public interface EventPublisher {
    <T> void publish(@NotNull String event, @NotNull LDResult<T> result, @Nullable T extra);
}
