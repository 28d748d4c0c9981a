/*
 * Reports whether an activity is in multi-window or picture-in-picture mode; only isInWindowMode
 * returns false for a null activity, while the two helpers call it directly.
 */
package app.misc;

import android.app.Activity;

public class ActivityWindowUtils {

    public static boolean isInWindowMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        return isInMultiWindowMode(activity) || isInPictureInPictureMode(activity) ;
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isInPictureInPictureMode(Activity activity) {
        return activity.isInPictureInPictureMode();
    }
}
