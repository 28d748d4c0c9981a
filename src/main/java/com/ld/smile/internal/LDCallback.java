package com.ld.smile.internal;

import ys.l;

/**
 * Fixes the second callback argument to LDException, so done receives either a result or an error.
 */
public interface LDCallback<T1> extends LDCallback2<T1, LDException> {
    void done(@l T1 result, @l LDException error);
}
