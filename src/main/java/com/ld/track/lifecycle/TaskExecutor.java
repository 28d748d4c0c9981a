/*
 * Lists the built-in lifecycle event names, app_active and app_crashed, each reached through
 * getEventName, and checks whether a string matches one of them.
 */
package com.ld.track.lifecycle;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.ArraysKt;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.SourceDebugExtension;

public enum TaskExecutor {


    /**
     * app 启动事件
     */
    APP_ACTIVE("app_active"),
    /**
     * app 崩溃事件
     */
    APP_CRASHED("app_crashed"),
    ;
    /**
     * The companion holds no state, and its byte constructor argument is not used.
     */
    public static final Companion companion = new Companion((byte) 0);


    public final String getEventName() {
        return this.eventName;
    }

    @JvmStatic
    public static final boolean isValidEventName(String value) {
        TaskExecutor[] entries = TaskExecutor.values;
        Collection<String> names = new ArrayList<>(entries.length);

        for (TaskExecutor entry : entries) {
            names.add(entry.eventName);
        }

        return ArraysKt.contains(names.toArray(new String[0]), value);
    }


    @SourceDebugExtension("SMAP\nEventName.kt\nKotlin\n*S Kotlin\n*F\n+ 1 EventName.kt\ncom/ld/track/event/EventName$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,34:1\n11335#2:35\n11670#2,3:36\n37#3,2:39\n*S KotlinDebug\n*F\n+ 1 EventName.kt\ncom/ld/track/event/EventName$Companion\n*L\n24#1:35\n24#1:36,3\n26#1:39,2\n*E\n")
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    private final String eventName;

    private TaskExecutor(String eventName) {
        this.eventName = eventName;
    }

    /**
     * values() clones its array on every call, so the array is cached once here for
     * isValidEventName to reuse.
     */
    private static final TaskExecutor[] values = values();
}
