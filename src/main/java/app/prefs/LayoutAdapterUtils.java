/*
 * Decides whether the device counts as a tablet by voting on three signals: the
 * ro.build.characteristics system property, a physical diagonal of at least 7 inches computed from
 * the real display metrics, and the configuration's screen-layout size bucket. isTabletDevice runs
 * all three checks and requires at least two of them. It also builds a diagnostic summary, which
 * it logs only when it differs from the previous one kept in the static layoutInfo.
 * getScreenSizeInches repeats the diagonal arithmetic so the summary can print the value.
 */
package app.prefs;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.log.AppLogger;

public class LayoutAdapterUtils {

    public static final String TAG = "CheckUtils";

    // ro.build.characteristics
    public static boolean isTabletCharacteristic() {
        // ro.build.characteristics 属性判断
        String getString = SystemPropertyUtils.getProperty("ro.build.characteristics", "default");
        // The comparison ignores case, so "TABLET" also counts. Any other value, including the
        // "default" fallback, yields false.
        if (getString != null && getString.equalsIgnoreCase("tablet")) {
            return true;
        }

        return false;
    }

    public static boolean isScreenLargerThan7Inches(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        // 假设设备物理尺寸为英寸，则计算屏幕尺寸
        float widthDpi = displayMetrics.xdpi;
        float heightDpi = displayMetrics.ydpi;
        // xdpi and ydpi are physical pixels per inch along each axis, so dividing pixels by them
        // gives inches; e.g. 1600 px at 320 dpi is 5 inches.
        double widthInches = displayMetrics.widthPixels / widthDpi;
        double heightInches = displayMetrics.heightPixels / heightDpi;

        // 计算屏幕的对角线尺寸（以英寸为单位）
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));


        // e.g. a 5 x 3 inch panel gives sqrt(34) ≈ 5.83, so the result is false; a 6 x 4 inch
        // panel gives ≈ 7.21, so it is true.
        return diagonalInches >= 7;
    }

    public static boolean isLargeScreenLayout(Context context) {
        // Masks out the size bits of screenLayout; both the large and xlarge buckets pass, because
        // their constants are numerically above normal.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Last logged summary. It starts empty, so the first call always logs, and later calls log
     * only when the metrics or the verdict change.
     */
    public static String layoutInfo = "";

    public static boolean isTabletDevice(Context context) {
        // 检查ro.build.characteristics属性
        boolean isTabletCharacteristic = isTabletCharacteristic();

        // 检查屏幕尺寸是否大于7寸
        boolean isScreenLargerThan7Inches = isScreenLargerThan7Inches(context);

        // 检查屏幕大小是否满足平板的情况
        boolean isLargeScreenLayout = isLargeScreenLayout(context);

        // Two of the three votes are needed; e.g. the property "tablet" plus a 7.5-inch diagonal
        // gives true even with a normal layout bucket.
        int count = 0;
        if (isTabletCharacteristic) {
            count++;
        }
        if (isScreenLargerThan7Inches) {
            count++;
        }
        if (isLargeScreenLayout) {
            count++;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(ScreenUtils.getScreenWidth(context)).append(" x ").append(ScreenUtils.getScreenHeight(context));
        buffer.append("\n\tDensity:").append(ScreenUtil.getDensity());
        buffer.append(" DensityDpi:").append(ScreenUtil.getDensityDpi());
        // String.format uses the default locale, so the decimal separator may be a comma.
        buffer.append(" 屏幕尺寸:").append(String.format("%.2f", getScreenSizeInches(context)));
        buffer.append("\n\tro.build.characteristics:").append(isTabletCharacteristic);
        buffer.append("\n\t屏幕尺寸大于7寸:").append(isScreenLargerThan7Inches);
        buffer.append("\n\tGoogle推荐的方法:").append(isLargeScreenLayout);
        buffer.append("\n\t结论:").append(count>=2?"设备满足两项平板标准":"设备疑似非平板设备");

        if (!layoutInfo.equals(buffer.toString())) {
            AppLogger.infoSafe("Layout--LayoutAdapterUtils:", "isTabletDevice ==> %s", buffer);
            layoutInfo = buffer.toString();
        }

        // 满足两项及以上即视为平板
        return count>=2;
    }

    /**
     * Same computation as isScreenLargerThan7Inches, but it returns the raw diagonal for display
     * instead of comparing it.
     */
    public static double getScreenSizeInches(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        // 假设设备物理尺寸为英寸，则计算屏幕尺寸
        float widthDpi = displayMetrics.xdpi;
        float heightDpi = displayMetrics.ydpi;
        double widthInches = displayMetrics.widthPixels / widthDpi;
        double heightInches = displayMetrics.heightPixels / heightDpi;

        // 计算屏幕的对角线尺寸（以英寸为单位）
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        return diagonalInches;
    }

}
