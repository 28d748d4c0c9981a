// Stand-in for Tencent Mars (com.tencent.mars, not served): app lifecycle events for the stack.
package com.tencent.mars;

public class BaseEvent {
    /** The long link here is kept the same in foreground and background. */
    public static void onForeground(boolean isForeground) {
    }
}
