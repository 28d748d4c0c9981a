/*
 * Static accessors, one per event, each returning a typed LiveEvent that
 * GamepadSender.instance.create yields for a string key, a payload class and two boolean flags.
 * Every key here joins one shared class-name prefix to the method's own name with "$$", and every
 * call passes true and then false as the flags.
 */
package com.quarevo.modular.eventbus.generated.events;

import java.util.Locale;

import bus.GamepadSender;
import event.LiveEvent;
import event.TaskInfo;

public class EventDefineOfAppEventBus implements TaskInfo {

    /**
     * Private so the class is never instantiated and serves only through its static methods.
     */
    private EventDefineOfAppEventBus() {}

    public static LiveEvent<Integer> gpingChange() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.ld.projectcore.event.AppEventBus$$gpingChange", Integer.class, true, false);
    }

    public static LiveEvent<Integer> marketVersionChange() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.ld.projectcore.event.AppEventBus$$marketVersionChange", Integer.class, true, false);
    }

    public static LiveEvent<Integer> onInitKVLoaded() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.ld.projectcore.event.AppEventBus$$onInitKVLoaded", Integer.class, true, false);
    }

    /**
     * The only accessor here whose payload is a Locale rather than an Integer, so its Class
     * argument differs from the rest.
     */
    public static LiveEvent<Locale> onLocaleChange() {
        return (LiveEvent<Locale>) GamepadSender.instance
                .create("com.ld.projectcore.event.AppEventBus$$onLocaleChange", Locale.class, true, false);
    }

    public static LiveEvent<Integer> onTokenError() {
        return (LiveEvent<Integer>) GamepadSender.instance
                .create("com.ld.projectcore.event.AppEventBus$$onTokenError", Integer.class, true, false);
    }

}
