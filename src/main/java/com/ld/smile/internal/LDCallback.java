/*
 * Callback receiving a result or an LDException, narrowing LDCallback2's code type.
 */
package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

public interface LDCallback<T1> extends LDCallback2<T1, LDException> {
    void done(@Nullable T1 result, @Nullable LDException error);
}
