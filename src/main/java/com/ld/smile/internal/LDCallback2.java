package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * Two-value callback; either argument may be null.
 */
public interface LDCallback2<T1, T2> {

    /**
     * T result, T2 Code
     * @param result result
     * @param code Code
     */
    void done(@Nullable T1 result, @Nullable T2 code);
}
