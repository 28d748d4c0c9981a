/*
 * Reports whether both the running OS and the app's targetSdkVersion are at API 33 or higher,
 * reading the target from BaseApplication's ApplicationInfo.
 */
package app.prefs;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.ld.projectcore.base.application.BaseApplication;

public class StorageUtils {

    /**
     * 判断运行APP的设备SDK版本与App的targetSdkVersion是否都大于等于33。
     */
    public static boolean isTargetSdk33() {
        ApplicationInfo applicationInfo = BaseApplication.getInstance().getApplicationInfo();
        boolean isTarget33 = (Build.VERSION.SDK_INT >= 33) && (applicationInfo.targetSdkVersion >= 33);
        return isTarget33;
    }

}
