package app.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** dp to pixel conversion, from the given context's display metrics or the application's. */
public class DpUtil {

    public static float dpToPx(float dp) {
        Resources res = AppHolder.appContext != null ? AppHolder.appContext.getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static float dpToPxWithContext(Context context, float dp) {
        if (context == null) {
            return dpToPx(dp);
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dpToPxWithContext(context, dp));
    }
}
