/*
 * Contract for a string-keyed JSON store that can clear one key or everything, and whose loads
 * take a validity time.
 */
package com.ld.smile.cache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICache {
    void clear(@NotNull String key);

    void clearAll();

    @Nullable
    String loadJson(@NotNull String key, long validTime);

    void saveJson(@NotNull String key, @NotNull String json);
}
