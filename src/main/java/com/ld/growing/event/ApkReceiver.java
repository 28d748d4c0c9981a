/*
 * Listens for package broadcasts and, when a package is added whose LDGrowingCache receive-game
 * entry is missing or empty, sends a status-1 GameEvent with no award through LDGameHelper. The
 * package name is resolved through PackageManager, with the raw URI part used when that lookup
 * fails.
 */
package com.ld.growing.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ld.growing.cache.LDGrowingCache;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ApkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Package broadcasts carry a URI such as package:com.example.app, whose scheme-specific
        // part is the package name; a broadcast with no data is ignored.
        Uri data = intent.getData();
        if (data != null) {
            String packageName;
            try {
                packageName = context.getPackageManager().getPackageInfo(data.getSchemeSpecificPart(), 0).packageName;
            } catch (Exception exception) {
                // getPackageInfo throws when the package cannot be found, so the URI's own part
                // stands in as the name.
                packageName = data.getSchemeSpecificPart();
            }
            if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_ADDED")) {
                CharSequence receiveGame = LDGrowingCache.INSTANCE.getReceiveGame(packageName);
                // Only a null or empty cache entry sends the event; mask 4 in the five-argument
                // constructor forces the award to null.
                if (receiveGame == null || receiveGame.length() == 0) {
                    LDGameHelper.INSTANCE.sendGameEvent(new GameEvent(packageName, 1, null, 4, null));
                }
            }
        }
    }
}
