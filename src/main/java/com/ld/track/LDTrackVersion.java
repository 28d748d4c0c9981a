/*
 * Holds the SDK build version string as a constant, with a single private-constructed INSTANCE.
 */
package com.ld.track;

public final class LDTrackVersion {

    private LDTrackVersion() {
    }

    public static final LDTrackVersion INSTANCE = new LDTrackVersion();

    public static final String BUILD = "1.0.3";
}
