/*
 * Sends the user to the login screen by starting an activity named by a fixed class string inside
 * the app's own package, launched from the application context in AppHolder. A null activity is
 * first replaced by the top activity from ActivityUtils. With an activity in hand, all other
 * activities are finished and, unless it is the login screen itself, that activity is finished
 * after the start; with none, every activity is finished first. Each start goes through
 * startActivity, which logs before delegating.
 */
package app.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.login.LoginInterface;
import com.safedk.android.utils.Logger;

import app.prefs.AppHolder;
import app.sdk.AppLogger;

public class GlobalLoginImpl implements LoginInterface {

    public static final String TAG = "Login--GlobalLogin:";

    @Override
    public void login(Activity activity, LoginType type) {
        // 启动登陆activity
        if (activity == null) {
            activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        }
        if (activity != null) {
            AppLogger.logFormat(TAG, "gotoLoginActivity activity: " + activity);
            com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(activity.getClass());
            Intent sIntent = new Intent();
            sIntent.setComponent(new ComponentName(BaseApplication.getInstance().getPackageName(), "com.bralavan.connect.login.OverseaLoginActivity"));
            // FLAG_ACTIVITY_NEW_TASK is needed because the start below uses the application
            // context rather than an activity.
            sIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(AppHolder.appContext, sIntent);
            // Keeps the caller open when it is already the login screen; any other caller is
            // finished after the new screen has been requested.
            if (!"OverseaLoginActivity".equals(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        } else {
            AppLogger.logFormat(TAG, "gotoLoginActivity activity is null");
            com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(null);
            Intent sIntent = new Intent();
            sIntent.setComponent(new ComponentName(BaseApplication.getInstance().getPackageName(), "com.bralavan.connect.login.OverseaLoginActivity"));
            sIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(AppHolder.appContext, sIntent);
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // A null context with a non-null intent throws NullPointerException here; only a null
        // intent is skipped.
        context.startActivity(intent);
    }
}
