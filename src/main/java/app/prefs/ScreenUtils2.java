/*
 * Classifies the screen as near-square by comparing its long and short sides, and guards the
 * tablet check against a null context. Both checks return false for a null context.
 */
package app.prefs;

import android.content.Context;
import android.util.Size;

public class ScreenUtils2 {
    public static final float nearSquareThreshold =  0.25f;

    /**
     * 判断屏幕宽高是否接近正方形
     *
     * @return 长短边之差与长边之比小于阈值时返回true，否则返回false
     */
    public static boolean isNearSquareScreen(Context context) {
        if (context == null) {
            return false;
        }
        Size size = ScreenUtils.getScreenSize(context);
        int width = size.getWidth();
        int height = size.getHeight();
        // Swapping makes width the long side whatever the orientation, so the ratio below is
        // always between 0 and 1.
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
        }
        // 2000x1600 gives 400/2000 = 0.2, which is near-square, while 1920x1080 gives 840/1920 =
        // 0.4375, which is not. A 0x0 size gives NaN, which fails the comparison and returns
        // false.
        float error = (width - height) * 1.0f / width;
        if (error < nearSquareThreshold) {
            return true;
        }
        return false;

    }

    /**
     * A null context yields false instead of reaching ScreenUtils.
     */
    public static boolean isTabletDevice(Context context) {
        if (context == null) {
            return false;
        }
        return ScreenUtils.isTabletDevice(context);
    }


}
