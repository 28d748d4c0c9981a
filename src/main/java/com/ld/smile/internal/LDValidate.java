package com.ld.smile.internal;

import android.os.Handler;
import android.os.Looper;

import com.ld.smile.LDApi;
import com.ld.smile.LDSdk;
import com.ld.smile.base.R;

import java.util.Collection;
import java.util.Map;

/**
 * Argument checks of the SDK. notNull/notEmpty throw; notNullOrEmpty and checkGoogleAvailable report
 * through the callback on the main thread and return false so the caller stops.
 */
public final class LDValidate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LDValidate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new LDException("Argument '" + name + "' cannot be null");
        }
    }

    public static void notEmpty(String arg, String name) {
        if (arg == null || arg.isEmpty()) {
            throw new LDException("Argument '" + name + "' cannot be empty");
        }
    }

    /** True only when every value is non-null and above zero (e.g. a set resource id). */
    public static boolean areGreaterThanZero(Integer... values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (Integer value : values) {
            if (value == null || value <= 0) {
                return false;
            }
        }
        return true;
    }

    public static <T> boolean notNullOrEmpty(Object arg, String name, LDCallback<T> callback) {
        boolean empty = arg == null
                || (arg instanceof CharSequence && ((CharSequence) arg).length() == 0)
                || (arg instanceof Collection && ((Collection<?>) arg).isEmpty())
                || (arg instanceof Map && ((Map<?, ?>) arg).isEmpty());
        if (empty) {
            fail(callback, new LDException("Argument '" + name + "' cannot be null or empty"));
            return false;
        }
        return true;
    }

    /** Google Play services must be there, as the configured IServicesAvailable tells. */
    public static <T> boolean checkGoogleAvailable(LDCallback<T> callback) {
        boolean available;
        try {
            available = LDApi.getInstance().getServicesAvailable().isGoogleAvailable(LDSdk.getApp());
        } catch (RuntimeException e) {
            available = false;
        }
        if (!available) {
            String msg;
            try {
                msg = LDSdk.getApp().getString(R.string.ld_google_service);
            } catch (RuntimeException e) {
                msg = "Google Play services are not available";
            }
            fail(callback, new LDException(msg));
            return false;
        }
        return true;
    }

    private static <T> void fail(LDCallback<T> callback, LDException e) {
        if (callback != null) {
            MAIN.post(() -> callback.done(null, e));
        }
    }
}
