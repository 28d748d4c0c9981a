package ui.wheel.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 密度转换工具.
 */
public final class DensityUtils {
    /**
     * Converts density-independent pixels (dp) to screen pixels.
     * @param dp The density-independent pixel.
     * @return The screen pixel.
     */
    public static final float dpToPx(float dp) {
        // Uses the system-wide metrics, not an activity's. Example: density 2.0 turns 16 dp into
        // 32 px.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float value = dp * dm.density;
        return value;
    }

    /**
     * Converts scale-independent pixels (sp) to screen pixels.
     * @param sp The scale-independent pixel.
     * @return The screen pixel.
     */
    public static final float spToPx(float sp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // scaledDensity includes the user font scale. For example, 2.0 × 1.15 = 2.3 turns 14 sp
        // into 32.2 px.
        float value = sp * dm.scaledDensity;
        return value;
    }
}
