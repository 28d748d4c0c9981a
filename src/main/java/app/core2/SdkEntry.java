/*
 * Static facade over one shared SdkCore. init passes the application context instead of the
 * caller's, so every service receives the same process-wide context.
 */
package app.core2;

import android.content.Context;

public final class SdkEntry {
    public static SdkCore sdk = new SdkCore();

    public static void init(Context context) {
        sdk.initialize(context.getApplicationContext());
    }

    public static String getVersion() {
        return sdk.getVersion();
    }

    public static boolean isInitialized() {
        return sdk.isInitialized();
    }

    public static void shutdown() {
        sdk.shutdown();
    }
}
