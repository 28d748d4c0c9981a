package com.ld.smile;

import ys.k_2;

/**
 * Holds the SDK build string. The private constructor leaves INSTANCE as the only instance.
 */
public final class BaseSdkVersion {

    @k_2
    public static final BaseSdkVersion INSTANCE = new BaseSdkVersion();
    /**
     * 编译版本号
     */
    @k_2
    public final static String BUILD = "1.0.16";

    private BaseSdkVersion() {
    }
}
