/*
 * Finds the name of the current process and compares it with the package name to tell whether the
 * code runs in the app's main process. getProcessName tries three sources in order. First comes
 * Application.getProcessName on API 28 and above, then a reflective call to
 * ActivityThread.currentProcessName. Last is a scan of ActivityManager's running processes for the
 * current pid, and it returns null when none of these succeeds.
 */
package app.prefs;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class NetworkUtils2 {

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        try {
            // 反射获取当前进程名字
            Class<?> activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    NetworkUtils2.class.getClassLoader()
            );
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {
            Log.d("TAG", "Unable to check ActivityThread for processName", e);
        }

        // 通过ActivityManager获取进程名字
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (null != runningAppProcesses && !runningAppProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // If no process name was found, TextUtils.equals gives false instead of throwing.
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

}
