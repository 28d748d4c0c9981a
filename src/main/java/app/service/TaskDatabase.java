package app.service;

import android.content.Context;

/**
 * One shared instance per process; {@link app.core2.SdkCore#initialize} hands it the application
 * context once.
 */
public final class TaskDatabase {
    public static final TaskDatabase INSTANCE = new TaskDatabase();

    public Context context;

    public static TaskDatabase getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
