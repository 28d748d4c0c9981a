/*
 * Starts the SDK's services once per process. initialize checks the context, then runs each
 * service's init in a fixed order, guarded by the initialized flag, while shutdown hands off to
 * SdkRegistry.
 */
package app.core2;

import android.content.Context;

import app.service.SdkRegistry;
import app.service.ServiceLocator;
import app.service.SettingsStore;
import app.service.TaskDatabase;

import app.util.ConfigLoader;
import app.util.JsonUtils;
import app.util.Preconditions;
import app.util.ViewRegistry;

public class SdkCore {
    public boolean initialized;

    public SdkCore() {
    }

    public String getVersion() {
        return "1.4.9-Unity3d";
    }



    /**
     * The flag is set before the service inits run, so a repeated call returns without
     * re-initializing, even if an earlier init threw partway through.
     */
    public void initialize(Context context) {
        this.checkContext(context);
        if (!this.isInitialized()) {
            this.setInitialized(true);
            TaskDatabase.getInstance().init(context);
            SettingsStore.getInstance().init(context);
            ConfigLoader.init(context);
            JsonUtils.init(context);
            ViewRegistry.init(context);
            ServiceLocator.getInstance().init(context);
            SdkRegistry.getInstance().init(context);
        }

    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void checkContext(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Leaves initialized set, so a later initialize call does not restart the services.
     */
    public void shutdown() {
        Preconditions.checkState();
        SdkRegistry.getInstance().shutdown();
    }
}
