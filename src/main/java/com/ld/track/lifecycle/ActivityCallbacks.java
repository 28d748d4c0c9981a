/*
 * Holds one process-wide ActivityCallbackDispatcher, created eagerly when the class is
 * initialized, and lets callers add listeners to it.
 */
package com.ld.track.lifecycle;

/**
 * 单例的ActivityCallbackDispatcher,实现了registerCallback方法
 *
 */
public final class ActivityCallbacks {

    private static final ActivityCallbacks instance;
    private final ActivityCallbackDispatcher callbacks;

    public static ActivityCallbacks getInstance() {
        return instance;
    }

    public final ActivityCallbackDispatcher getCallbacks() {
        return this.callbacks;
    }

    private ActivityCallbacks() {
        this.callbacks = new ActivityCallbackDispatcher();
    }

    static {
        // The static initializer runs once, on first use of the class, so getInstance never
        // returns null.
        ActivityCallbacks callbacks = new ActivityCallbacks();
        instance = callbacks;
    }

    public final void registerCallback(ActivityCallbackDispatcher.Listener callback) {
        this.getCallbacks().addListener(callback);
    }
}
