/*
 * Records the display's original density and size, then overrides the density the app uses so that
 * layouts scale to a fixed width in dp. adaptDensity must run after AppHolder.appContext is set.
 * It stores the raw metrics, computes the app density and writes it into that context's
 * DisplayMetrics. updateResources then copies the stored app values into other Resources, so it
 * depends on adaptDensity having run first; until then those fields are still 0.
 */
package app.prefs;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.log.AppLogger;

import com.ld.projectcore.base.application.BaseApplication;

public class ScreenUtil {

    /**
     * 屏幕原始尺寸与密度
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaledDensity;
    public static int densityDpi;


    /**
     * 适配后的密度
     */
    public static float appDensity;
    public static float appScaledDensity;
    public static int appDensityDpi;

    public static float getDensity() {
        return density;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static float getAppDensity() {
        return appDensity;
    }

    public static int getAppDensityDpi() {
        return appDensityDpi;
    }

    /******************************************************************************************************************************/
    public static void adaptDensity() {
        DisplayMetrics displayMetrics = AppHolder.appContext.getResources().getDisplayMetrics();

        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        densityDpi = displayMetrics.densityDpi;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // These defaults keep the system values, which is what displays at 240 dpi or less end up
        // with.
        appDensity = density;
        appScaledDensity = scaledDensity;
        appDensityDpi = densityDpi;

        // The shorter side is used, so the result does not depend on orientation.
        float minPx = Math.min(screenWidth, screenHeight);

        boolean isTabletDevice = ScreenUtils.isTabletDevice(BaseApplication.getInstance());
        // e.g. a 1080x2400 phone at 440 dpi: minPx is 1080 and appDensity is 1080/360 = 3.0, so
        // the short side spans exactly 360 dp. A tablet divides by 640 instead.
        if (densityDpi>240) {
            if (isTabletDevice) {
                appDensity = minPx / 640f;
            } else {
                appDensity = minPx / 360f;
            }
            appScaledDensity = appDensity;
            // 160 is the baseline dpi at which one dp is one pixel. Setting scaledDensity equal to
            // density also means the user's font scale no longer enlarges sp units.
            appDensityDpi = (int) (160 * appDensity);
        }


        // Mutates the application's DisplayMetrics object in place; other Resources instances only
        // pick up these values through updateResources.
        displayMetrics.density = appDensity;
        displayMetrics.scaledDensity = appScaledDensity;
        displayMetrics.densityDpi = appDensityDpi;
    }

    /******************************************************************************************************************************/
    public static void updateResources(Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        displayMetrics.density = appDensity;
        displayMetrics.scaledDensity = appScaledDensity;
        displayMetrics.densityDpi = appDensityDpi;

        // Calls ScreenUtils.isTabletDevice again on every update, only to build this log line.
        AppLogger.infoSafe("Layout--CustomDensityUtil:", "updateResource ==> %s", "isTabletDevice ==> "+ScreenUtils.isTabletDevice(BaseApplication.getInstance())+"\n[" + screenWidth + "x" + screenHeight + "]" +
                "\n["+ScreenUtil.getDensity()+","+ScreenUtil.getDensityDpi()+","+ScreenUtil.getScaledDensity()+"]" +
                "\n["+ScreenUtil.getAppDensity()+","+ScreenUtil.getAppDensityDpi()+","+appScaledDensity+"]"
        );
    }

}
