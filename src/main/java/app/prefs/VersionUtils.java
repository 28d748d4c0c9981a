package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;

/** The installed app's version name and launcher icon, as the About screen shows them. */
public class VersionUtils {

    /** The version name; withCode appends the version code, e.g. "1.2.0 (120)". */
    public static String getVersionName(Context context, boolean withCode) {
        String name = AppUtils.getAppVersionName(context.getPackageName());
        return withCode ? name + " (" + AppUtils.getAppVersionCode(context.getPackageName()) + ")" : name;
    }

    /** The icon of the package as a bitmap, or null when it has none or is not installed. */
    public static Bitmap getAppIconBitmap(Context context, String packageName) {
        Drawable icon = AppUtils.getAppIcon(packageName);
        return icon == null ? null : ImageUtils.drawable2Bitmap(icon);
    }
}
