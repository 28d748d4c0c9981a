/*
 * Keeps cache JSON in the preferences store named "ld_pref" (mode 0), obtained through LDSp for
 * the SDK's application. Each entry is keyed by the LDNative-encrypted cache key.
 */
package com.ld.smile.cache;

import kotlin.text.StringsKt;

import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDNative;
import com.ld.smile.util.LDSp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDPrefCache extends LDCacheWrapper {
    @NotNull
    private LDSp preferences;

    public LDPrefCache() {
        LDSp sp = LDSp.getInstance(LDSdk.getApp(), "ld_pref", 0);
        this.preferences = sp;
    }

    @Override
    public final void clear(@NotNull String str) {
        this.preferences.remove(LDNative.INSTANCE.encrypt(str));
    }

    @Override
    public final void clearAll() {
        this.preferences.clear();
    }

    @Override
    @Nullable
    public final String loadJson(@NotNull String str, long j) {
        // The validity time is not used here, so stored entries do not expire. A blank key gives
        // an empty string and an absent key gives null; the wrapper treats both as misses.
        return StringsKt.isBlank(str) ? "" : this.preferences.getString(LDNative.INSTANCE.encrypt(str), null);
    }

    @Override
    public final void saveJson(@NotNull String str, @NotNull String str2) {
        if (StringsKt.isBlank(str) || StringsKt.isBlank(str2)) {
            return;
        }
        this.preferences.put(LDNative.INSTANCE.encrypt(str), str2);
    }
}
