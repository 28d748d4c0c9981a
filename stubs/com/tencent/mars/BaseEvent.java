// Stand-in for Tencent Mars (com.tencent.mars, not served): app lifecycle events for the stack.
package com.tencent.mars;

public class BaseEvent {
    static volatile boolean foreground;

    public static void onForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
