/*
 * Opens TransActivity after a fixed delay, but only if the app is still in the foreground and the
 * selected device has a channel id. The check is posted each time start is called. All timing runs
 * on one static main-looper Handler. A listener, registered on the first start only, clears that
 * handler ten seconds after the app goes to the background, so a pending check is dropped.
 */
package app.misc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.view.dialog.TransActivity;

import app.core3.AppContext;
import device.DevicePlayers;

public class ActivityTimeoutHelper {
    /**
     * Ten minutes: 1000 * 60 * 10 = 600000 ms.
     */
    public static long timeoutMillis = 1000 * 60 * 10;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Utils.OnAppStatusChangedListener callback;

    public static Handler getHandler(){
        return handler;
    }
    public static void cancelTimer() {
        // Removes every pending callback on the shared handler, including anything other code
        // posted through getHandler().
        handler.removeCallbacksAndMessages(null);
    }

    public static void start(LDActivity activity) {
        // Registering only when callback is null keeps repeated starts from stacking listeners.
        if(callback==null){
            callback = new Utils.OnAppStatusChangedListener() {
                @Override
                public void onBackground(Activity activity) {
                    // drop the pending timeout shortly after the app leaves the foreground
                    handler.postDelayed(ActivityTimeoutHelper::onTimeout, 10 * 1000);
                }

                @Override
                public void onForeground(Activity activity) {

                }
            };
            AppUtils.registerAppStatusChangedListener(callback);
        }
        // Clearing first makes each start restart the countdown rather than queue a second check.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> showTransIfNeeded(activity), timeoutMillis);
    }

    private static void onTimeout() {
        cancelTimer();
    }

    public static void showTransIfNeeded(LDActivity activity) {
        boolean isForeground = AppUtils.isAppForeground();
        if (isForeground) {
            DevicePlayers device = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            // A missing device and a null channel id both become an empty string, so neither
            // starts the activity.
            String cloudChannelId = device == null || device.channelId == null ? "" : device.channelId;
            if (!cloudChannelId.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1000);
                activity.startActivity(TransActivity.class, bundle, null);
            }
        }
    }

}
