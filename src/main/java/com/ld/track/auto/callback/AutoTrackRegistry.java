package com.ld.track.auto.callback;

/**
 * The one callback through which the auto-tracking module reports events; set when the tracking
 * core starts.
 */
public final class AutoTrackRegistry {

    private static volatile AutoTrackCallback callback;

    private AutoTrackRegistry() {
    }

    public static void register(AutoTrackCallback autoTrackCallback) {
        callback = autoTrackCallback;
    }

    /** The registered callback, or null before the core has started. */
    public static AutoTrackCallback get() {
        return callback;
    }
}
