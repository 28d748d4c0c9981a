package app.service;

import android.content.Context;

/**
 * One shared instance per process; {@link app.core2.SdkCore#initialize} hands it the application
 * context once.
 */
public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();

    public Context context;

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
