package app.util;

import android.content.Context;

/**
 * Keeps the application context that {@link app.core2.SdkCore#initialize} passes once.
 */
public final class ViewRegistry {
    public static Context context;

    public static void init(Context context) {
        ViewRegistry.context = context;
    }
}
