// Stand-in for the SafeDK SDK (com.safedk.android, injected at build time, not served): the hook
// the Application calls before its own onCreate. There is no SafeDK ad monitoring here; it only
// logs.
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Logger.d("SafeDK: App> onCreate before, package " + context.getPackageName());
    }
}
