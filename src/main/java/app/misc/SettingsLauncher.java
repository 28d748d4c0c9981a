package app.misc;

import android.app.Activity;

import com.ld.projectcore.base.LDActivity;

/**
 * Opens the app's settings screen from places that hold only an Activity.
 */
public final class SettingsLauncher {

    private SettingsLauncher() {
    }

    /** The settings fragment runs in the app's fragment host; other activities open nothing. */
    public static void open(Activity activity) {
        if (activity instanceof LDActivity) {
            ((LDActivity<?>) activity).startFragment("com.ld.mine.fragment.SettingFragment", null, null);
        }
    }
}
