package start;

import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host (Robolectric) only. Play services' own check asks for the com.google.android.gms package signed
 * with Google's keys; a host package can't be. This answers from the package alone: available (0) when
 * the host has one installed (as a test does with the sign-in stand-in), else SERVICE_MISSING (1).
 */
@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight", isInAndroidSdk = false)
public class ShadowPlayServicesUtil {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
