package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.blankj.utilcode.util.ActivityUtils;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import play.PlayBillingService;
import play.PlayInstallReferrerService;

/**
 * The host's Play Store, as on a device that has it: its billing service (stubs/play) resolves
 * and binds for the billing library's intent, its install-referrer service for the installreferrer
 * library's, and a closed Play screen's result goes back to the screen that started it for a result
 * (the billing library's proxy screen).
 */
public final class PlayStore {
    private PlayStore() {
    }

    public static void install(Application app) {
        Intent bind = new Intent(PlayBillingService.ACTION).setPackage(PlayBillingService.PACKAGE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PlayBillingService.PACKAGE;
        info.serviceInfo.name = PlayBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(PlayBillingService.PACKAGE, PlayBillingService.class.getName()),
                PlayBillingService.binder(app));

        PackageInfo play = new PackageInfo();
        play.packageName = PlayBillingService.PACKAGE;
        play.versionCode = PlayInstallReferrerService.VERSION_CODE;
        play.applicationInfo = new ApplicationInfo();
        play.applicationInfo.packageName = PlayBillingService.PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(play);
        ResolveInfo referrer = new ResolveInfo();
        referrer.serviceInfo = new ServiceInfo();
        referrer.serviceInfo.packageName = PlayBillingService.PACKAGE;
        referrer.serviceInfo.name = PlayInstallReferrerService.COMPONENT.getClassName();
        Intent bindReferrer = new Intent(PlayInstallReferrerService.ACTION).setComponent(PlayInstallReferrerService.COMPONENT);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bindReferrer, referrer);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindReferrer, PlayInstallReferrerService.COMPONENT,
                PlayInstallReferrerService.binder());
    }

    /** Hands each finished Play purchase screen's result to the screen waiting on it for a result. */
    public static void returnResults() {
        Activity caller = null;
        for (Activity a : ActivityUtils.getActivityList()) {
            if (shadowOf(a).getLastIntentSenderRequest() != null && !a.isFinishing()) caller = a;
        }
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a instanceof PlayBillingService.PurchaseScreen && a.isFinishing() && caller != null) {
                ReflectionHelpers.callInstanceMethod(Activity.class, caller, "dispatchActivityResult",
                        ClassParameter.from(String.class, null),
                        ClassParameter.from(int.class, shadowOf(caller).getLastIntentSenderRequest().requestCode),
                        ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()),
                        ClassParameter.from(String.class, "host"));
            }
        }
    }
}
