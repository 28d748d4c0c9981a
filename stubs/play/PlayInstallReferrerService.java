// Stand-in for the Google Play Store's install-referrer service (package com.android.vending), the service
// that the served installreferrer library binds to (action
// com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE, component
// com.google.android.finsky.externalreferrer.GetInstallReferrerService) and asks through the binder
// interface IGetInstallReferrerService. It keeps, for each package that Play installed, the referrer of the
// link it was installed from and when, and answers the asking package's own. No account, no server.
package play;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.HashMap;
import java.util.Map;

public class PlayInstallReferrerService extends Service {
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    public static final ComponentName COMPONENT = new ComponentName(PlayBillingService.PACKAGE,
            "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    /** The oldest Play Store version the library binds to. */
    public static final int VERSION_CODE = 80837300;

    private static final Map<String, Bundle> installs = new HashMap<>();

    /** Play installs this package from a link with this referrer (its query string), clicked a minute before. */
    public static synchronized void installed(String packageName, String referrer) {
        long now = System.currentTimeMillis() / 1000;
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", now - 60);
        details.putLong("install_begin_timestamp_seconds", now);
        details.putBoolean("google_play_instant", false);
        installs.put(packageName, details);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder();
    }

    /** The service's binder: the asking package's install details, empty for one Play did not install. */
    public static IBinder binder() {
        return new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                synchronized (PlayInstallReferrerService.class) {
                    Bundle details = installs.get(request.getString("package_name"));
                    return details == null ? new Bundle() : new Bundle(details);
                }
            }
        };
    }
}
