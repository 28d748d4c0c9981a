/*
 * Non-instantiable holder of the SDK build string as a constant, plus a single shared INSTANCE.
 */
package com.ld.smile;

import org.jetbrains.annotations.NotNull;

public final class BaseSdkVersion {

    @NotNull
    public static final BaseSdkVersion INSTANCE = new BaseSdkVersion();
    /**
     * 编译版本号
     */
    @NotNull
    public final static String BUILD = "1.0.16";

    private BaseSdkVersion() {
    }
}
