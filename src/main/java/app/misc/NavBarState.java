/*
 * Holds two nav-bar-closed flags in static fields backed by SharedPreferences. load reads both
 * stored values, defaulting to false when absent. Each setter updates its field and then writes
 * the new value under the same key that load reads.
 */
package app.misc;

import com.ld.projectcore.base.application.BaseApplication;

import app.prefs.SharedPrefUtil;

public class NavBarState {
    public static boolean isNavBarClosed = false;
    public static boolean isPcGameNavBarClosed = false;
    public static boolean loaded = false;

    public static void load() {
        if (loaded) {
            return;
        }
        isNavBarClosed = SharedPrefUtil.getBoolean2(BaseApplication.getInstance(), "isNavBarClose", false);
        isPcGameNavBarClosed = SharedPrefUtil.getBoolean2(BaseApplication.getInstance(), "isPCGameNavBarClose", false);
    }

    public static boolean isNavBarClosed() {
        return isNavBarClosed;
    }
    public static boolean isPcGameNavBarClosed() {
        return isPcGameNavBarClosed;
    }

    public static void setNavBarClosed(boolean navBarClosed) {
        // The field is set before the write, so getters in this process see the new value at once.
        NavBarState.isNavBarClosed = navBarClosed;
        SharedPrefUtil.putBoolean(BaseApplication.getInstance(), "isNavBarClose", navBarClosed);
    }

    public static void setPcGameNavBarClosed(boolean pcGameNavBarClosed) {
        NavBarState.isPcGameNavBarClosed = pcGameNavBarClosed;
        SharedPrefUtil.putBoolean(BaseApplication.getInstance(), "isPCGameNavBarClose", pcGameNavBarClosed);
    }
}
