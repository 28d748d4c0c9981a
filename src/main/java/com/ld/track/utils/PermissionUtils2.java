/*
 * Checks runtime permissions with Context.checkSelfPermission and remembers granted ones from a
 * fixed set, so repeat checks skip the system call.
 */
package com.ld.track.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public final class PermissionUtils2 {
    /**
     * Only grows: once a permission is added, it is reported as granted for the life of the
     * process.
     */
    private static final Set<String> grantedPermissions;
    private static final Set<String> cacheablePermissions;

    static {
        grantedPermissions = new HashSet<>();
        cacheablePermissions = new HashSet<String>() {
            {
                this.add("android.permission.ACCESS_WIFI_STATE");
                this.add("android.permission.ACCESS_NETWORK_STATE");
            }
        };
    }

    public static boolean hasPermission(Context mContext, String permission) {
        boolean b = grantedPermissions.contains(permission);
        if (b) {
            return true;
        }

        b = mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        // Only the two listed network permissions are cached. Others are checked on every call,
        // and denials are never cached.
        if (b && cacheablePermissions.contains(permission)) {
            grantedPermissions.add(permission);
        }
        return b;
    }

}
