// Stand-in for Tencent Mars (com.tencent.mars, not served; its native core can't load here): the
// entry that starts the network stack. It keeps the handler StnLogic reports the long link on.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

public class Mars {
    private static Handler handler;

    public static void init(Context ctx, Handler h) {
        handler = h;
    }

    /** The stack has nothing to set up beyond init here. */
    public static void onCreate(boolean isFirstStartup) {
    }

    /** The handler that Mars reports on, null before init. */
    public static Handler getHandler() {
        return handler;
    }
}
