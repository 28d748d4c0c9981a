package app.prefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/** Opening links and other apps, plus the byte and time helpers that go with them. */
public class JumpUtils {

    /** Opens the address in the app that handles it (browser, store, deep link); false if none. */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openBrowser(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openPath(Context context, String path) {
        return openUrl(context, path);
    }

    public static boolean jump(Context context, String path) {
        return openUrl(context, path);
    }

    /** Starts the installed app; when it is not installed, opens its store page. */
    public static boolean openPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return openUrl(context, "market://details?id=" + packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean launchPackage(Context context, String packageName) {
        return openPackage(context, packageName);
    }

    public static boolean openApp(Context context, String packageName) {
        return openPackage(context, packageName);
    }

    public static boolean openByPackage(Context context, String packageName) {
        return openPackage(context, packageName);
    }

    /** Milliseconds as "HH:mm:ss"; hours may pass 24. */
    public static String formatRemainTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** PNG bytes of the bitmap, recycling it after when asked. */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Gunzips the bytes. */
    public static byte[] unpack(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
