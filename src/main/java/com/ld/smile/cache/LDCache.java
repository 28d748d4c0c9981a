/*
 * Abstract typed cache that adds object and list load/save methods to the JSON contract. It also
 * exposes one process-wide instance, taken lazily from the cache configured on the LDApi
 * singleton. That instance sits in a volatile static field and is assigned under a class lock with
 * a double check.
 */
package com.ld.smile.cache;

import com.ld.smile.LDApi;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LDCache implements ICache {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    private static volatile LDCache mCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        @JvmStatic
        public final LDCache getInstance() {
            // Once the field is non-null it is returned unchanged, so a cache configured later in
            // LDApi is not picked up. If the configured cache is null, the field stays null and is
            // tried again on the next call.
            LDCache cache = LDApi.Companion.getInstance().getLdCache();
            if (LDCache.mCache == null) {
                synchronized (LDCache.class) {
                    if (LDCache.mCache == null || Companion.getInstance() == null) {
                        LDCache.mCache = cache;
                    }
                }
            }
            return LDCache.mCache;
        }

        private Companion() {
        }
    }

    @Nullable
    public abstract <T> T load(@NotNull String key, long validTime, @NotNull Class<T> type);

    @Nullable
    public abstract <T> T loadList(@NotNull String key, long validTime, @NotNull Type type);

    public abstract <T> void save(@NotNull String key, T value);

    public abstract <T> void saveList(@NotNull String key, @NotNull List<? extends T> value);

    @Nullable
    @JvmStatic
    public static final LDCache getInstance() {
        return Companion.getInstance();
    }
}
