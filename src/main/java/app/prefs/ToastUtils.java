package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Toasts on the main thread through the application context; empty texts show nothing. */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showError(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showWarningToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /** Always posted, so it shows after the caller's current work on the main thread. */
    public static void showWarningToastAsync(final CharSequence text) {
        mainHandler.post(() -> toast(text, Toast.LENGTH_SHORT));
    }

    public static void showSuccess(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showRes(int resId) {
        toast(AppHolder.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId) {
        showRes(resId);
    }

    private static void toast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text) || AppHolder.appContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppHolder.appContext, text, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(AppHolder.appContext, text, duration).show());
        }
    }
}
