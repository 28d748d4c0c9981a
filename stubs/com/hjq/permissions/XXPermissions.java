// Stand-in for XXPermissions (com.hjq.permissions): checks runtime permissions and requests missing ones
// through the activity (a headless fragment asks the system and receives the answer), then reports the
// granted and denied permissions to an OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.request";
    private static int nextRequestCode = 1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(@NonNull androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public XXPermissions permission(@NonNull String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) permissions.add(name);
        }
        return this;
    }

    /** Asks for the permissions not yet granted; the callback hears the result on the main thread. */
    public void request(@NonNull OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(null, callback, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing;
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode++ & 0xff;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + fragment.requestCode).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Splits the requested permissions into granted and denied ones by their state now, and reports both. */
    static void report(Activity activity, OnPermissionCallback callback, List<String> requested) {
        Context context = activity;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (context != null && isGranted(context, permission)) granted.add(permission); else denied.add(permission);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            if (activity != null) {
                for (String permission : denied) {
                    if (!activity.shouldShowRequestPermissionRationale(permission)) doNotAskAgain = true;
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    /** Headless fragment that makes the system request and removes itself after the answer. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        List<String> missing;
        OnPermissionCallback callback;
        int requestCode;
        private boolean requested;

        @Override
        public void onResume() {
            super.onResume();
            if (requested || missing == null) return;
            requested = true;
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] names, @NonNull int[] results) {
            if (code != requestCode || callback == null) return;
            Activity activity = getActivity();
            OnPermissionCallback target = callback;
            callback = null;
            if (activity != null) {
                activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            report(activity, target, permissions != null ? permissions : Arrays.asList(names));
        }
    }
}
