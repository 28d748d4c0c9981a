package config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ld.projectcore.base.application.BaseApplication;

/**
 * The app's own settings for the ad and growth SDKs: the application's manifest meta-data, read
 * once at start by Global.init and kept by AdVideoLoader.
 */
public class ConfigLoader {

    private Bundle values = new Bundle();

    /** Reads the application's meta-data; with none, every setting reads as absent. */
    public void load() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                values = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            values = new Bundle();
        }
    }

}
