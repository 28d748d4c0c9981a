package app.service;

import android.content.Context;

/**
 * Holds the application context between {@link app.core2.SdkCore#initialize} and
 * {@link app.core2.SdkCore#shutdown}; shutdown lets it go.
 */
public final class SdkRegistry {
    public static final SdkRegistry INSTANCE = new SdkRegistry();

    public Context context;

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void shutdown() {
        this.context = null;
    }
}
