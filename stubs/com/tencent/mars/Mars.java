// Stand-in for Tencent Mars (com.tencent.mars, not served; its native core can't load here): the
// entry that starts the network stack. It keeps the context and handler for StnLogic's long link.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

public class Mars {
    static Context context;
    static Handler handler;
    static boolean created;

    public static void init(Context ctx, Handler h) {
        context = ctx;
        handler = h;
    }

    public static void onCreate(boolean isFirstStartup) {
        created = true;
    }

    /** The handler that Mars reports on, null before init. */
    public static Handler getHandler() {
        return handler;
    }
}
