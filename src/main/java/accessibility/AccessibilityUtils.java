package accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.blankj.utilcode.util.SPUtils;
import com.prinono.cloud.core.aircontrol.accessibility.LdAccessibilityService;

/** The state of this app's accessibility service and the air-control options that rest on it. */
public class AccessibilityUtils {

    /** Whether the user switched this app's accessibility service on in the system settings. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName self = new ComponentName(context, LdAccessibilityService.class);
        for (String service : services.split(":")) {
            ComponentName name = ComponentName.unflattenFromString(service);
            if (self.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Switched on in the settings, yet the system does not run the service (it crashed or was killed). */
    public static boolean isAccessibilityFailed(Context context) {
        return isAccessibilityEnabled(context) && LdAccessibilityService.getInstance() == null;
    }

    /** TalkBack (touch exploration) takes over touches, so remote taps can't work while it runs. */
    public static boolean isTalkBackOpen(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** The "one key" choice that the permission page saves under AirControlOneKey. */
    public static boolean isOneKeyEnabled() {
        return SPUtils.getInstance().getBoolean("AirControlOneKey", false);
    }

    public static boolean isFloatViewShowing() {
        LdAccessibilityService service = LdAccessibilityService.getInstance();
        return service != null && service.isFloatViewVisible();
    }
}
