package com.ld.smile.internal;

/**
 * Single-argument callback with no error channel.
 */
public interface LDCallback1<T1> {

    /**
     * T1 结果
     * @param result T1 结果
     */
    void done(T1 result);
}
