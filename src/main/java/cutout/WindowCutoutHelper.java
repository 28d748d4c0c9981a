package cutout;

import android.os.Build;
import android.view.WindowManager;

/** Lets an overlay window reach into the display cutout (Android P and up). */
public final class WindowCutoutHelper {

    private WindowCutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
