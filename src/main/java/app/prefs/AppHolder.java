/*
 * Static Context slot; ScreenUtil.adaptDensity reads it, so set it first.
 */
package app.prefs;

import android.content.Context;

public class AppHolder {
    public static Context appContext;

}
