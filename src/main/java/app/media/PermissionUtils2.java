/*
 * Expands a permission key into Android permission names. "STORAGE" becomes the read and write
 * external-storage pair, any other key becomes a one-element array holding itself, and null gives
 * an empty array.
 */
package app.media;

import android.Manifest;
import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("InlinedApi")
public final class PermissionUtils2 {

    public static final String storageKey = "STORAGE";

    /**
     * Source-only marker with no members. It only tags the parameter of expandPermission.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionHint {
    }

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] expandPermission(@PermissionHint final String permissionKey) {
        if (permissionKey == null) return new String[0];
        switch (permissionKey) {
            case storageKey:
                // Every call returns the same static array.
                return storagePermissions;
            default:
                return new String[]{permissionKey};
        }
    }
}
