package com.ld.smile.internal;

import ys.l;

/**
 * Two-value callback; either argument may be null.
 */
public interface LDCallback2<T1, T2> {

    /**
     * T result, T2 Code
     * @param result result
     * @param code Code
     */
    void done(@l T1 result, @l T2 code);
}
