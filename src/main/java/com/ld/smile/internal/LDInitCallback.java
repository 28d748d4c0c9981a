package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * Either data or error may be null; check error first.
 */
public interface LDInitCallback {

    /**
     *  初始化回调
     * @param data 初始化参数
     * @param error 错误信息
     */
    void onInitialized(@Nullable String data, @Nullable LDException error);

}
