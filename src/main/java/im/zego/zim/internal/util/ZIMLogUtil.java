package im.zego.zim.internal.util;

import android.content.Context;

/**
 * Holds the application context that ZIM logging writes under; ZIMImpl sets it before the native
 * instance is created.
 */
public final class ZIMLogUtil {

    private static Context context;

    private ZIMLogUtil() {
    }

    public static void setContext(Context context) {
        ZIMLogUtil.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
