// Stand-in for XXPermissions (com.hjq.permissions): hears the answer to a permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions granted; allGranted tells whether every requested one was. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Called with the permissions denied; doNotAskAgain when the system will no longer ask for them. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
