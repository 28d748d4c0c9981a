/*
 * Keeps cache JSON in files through LDFileCacheUtils, naming each entry by its LDNative-encrypted
 * key. The validity time is passed on to the file loader.
 */
package com.ld.smile.cache;

import kotlin.text.StringsKt;

import com.ld.smile.internal.LDNative;
import com.ld.smile.util.LDFileCacheUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件缓存
 */
public final class LDFileCache extends LDCacheWrapper {
    @Override
    public final void clear(@NotNull String str) {
        LDFileCacheUtils.clearCache(LDNative.INSTANCE.encrypt(str));
    }

    @Override
    public final void clearAll() {
        LDFileCacheUtils.clearCacheDir();
    }

    @Override
    @Nullable
    public final String loadJson(@NotNull String str, long j) {
        // A blank key returns an empty string rather than null, which the wrapper's loads still
        // treat as a miss.
        return StringsKt.isBlank(str) ? "" : LDFileCacheUtils.loadJsonFromCache(LDNative.INSTANCE.encrypt(str), j);
    }

    @Override
    public final void saveJson(@NotNull String str, @NotNull String str2) {
        if (StringsKt.isBlank(str) || StringsKt.isBlank(str2)) {
            return;
        }
        LDFileCacheUtils.saveToCache(LDNative.INSTANCE.encrypt(str), str2);
    }
}
