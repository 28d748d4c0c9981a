/*
 * Version string constant; being compile-time constant, its value is inlined into compiled
 * callers.
 */
package com.ld.growing;

import org.jetbrains.annotations.NotNull;

public final class LDGrowingVersion {
    @NotNull
    public static final String BUILD = "1.0.12";
    @NotNull
    public static final LDGrowingVersion INSTANCE = new LDGrowingVersion();

    private LDGrowingVersion() {
    }
}
