package com.ld.growing;

import ys.k_2;

/**
 * Holds the build string as a constant.
 */
public final class LDGrowingVersion {
    @k_2
    public static final String BUILD = "1.0.12";
    @k_2
    public static final LDGrowingVersion INSTANCE = new LDGrowingVersion();

    private LDGrowingVersion() {
    }
}
