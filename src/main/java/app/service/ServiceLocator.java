package app.service;

import android.content.Context;

/**
 * One shared instance per process; {@link app.core2.SdkCore#initialize} hands it the application
 * context once.
 */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public Context context;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
