/*
 * Decides when to show VIP expiry dialogs and routes to the buy-VIP screen, choosing between two
 * dialog actions and two fragment names by EnvState.isEnabled(). For an active VIP, fetchUserInfo
 * runs first and its callback checks for a final-day reminder. A lapsed VIP gets an expired notice
 * instead. Each dialog is tied to a KvStore key built from user and cutoff time, written just
 * before the dialog is shown, so it appears once per key. payMode is a plain static setting with a
 * getter and a setter.
 */
package app.misc;

import android.app.Activity;
import android.os.Bundle;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.OnResultListener;
import com.ld.projectcore.entity.UserInfo;
import com.prinono.cloud.view.dialog.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import account.UserSession;
import app.cloud.CloudLog;
import app.core.EnvState;
import app.prefs.AppHolder;
import app.storage.KvStore;
import app.core3.AppContext;

public class PayUtils {
    public static final String TAG = "Pay--" + "PayUtils:";

    public static final int PAY_MODE_NORMAL = 1;
    public static final int PAY_MODE_GLOBAL = 2;

    public static long ONE_DAY_MILLIS=24 * 60 * 60 * 1000;
    public static long ONE_DAY_SECONDS=24 * 60 * 60;

    public static int payMode = PAY_MODE_NORMAL;

    public static final int REQUEST_CODE_BUY = 101;
    public static final int SCENE_DEFAULT = 1;
    public static final int CODE_FIVE = 5;
    public static final int CODE_TEN = 10;
    public static final int CODE_FIFTEEN = 15;
    public static final int CODE_TWENTY = 20;

    public static Activity currentActivity;

    public static void checkVipExpire(LDActivity<?> activity) {

        if (EnvState.isEnabled()) {
            // Both cases here are skipped when UserSession.isExpireTipsDisabled() is true; the
            // else branch below has no such check.
            if (UserSession.isVip() && !UserSession.isExpireTipsDisabled()) {
                AppContext.getInstance().getAccountManager().fetchUserInfo(info -> {
                    showVipExpireTips(activity, info);
                });
            } else if (UserSession.isExpiredVip() && !UserSession.isExpireTipsDisabled()) {
                // For user 42 with cutofftime 1000 the key is 42-1000-100. The -100 suffix keeps
                // this notice apart from the -0 final-day reminder, and a new cutoff time after
                // renewal yields a fresh key.
                String key = (UserSession.getUserId() + "-" + UserSession.getVipInfo().cutofftime) + "-" + 100;
                CloudLog.infoSafe(TAG, "checkVipExpire isExpiredVip key:%s", key);
                boolean hasShown = KvStore.getBoolean(key, false);
                if (!hasShown) {
                    // The flag is stored before the dialog is built, so the notice is not retried
                    // even if the dialog never appears.
                    KvStore.putBoolean(key, true);
                    String tips = activity.getString(R.string.member_expired_please_renew);
                    CloudLog.infoSafe(TAG, "checkVipExpire isExpiredVip toshow");
                    DialogHelper.VipDialogHelper.showVipExpireDialog(activity, tips, new VipExpireTipsAction(activity));
                }
            }
        } else {
            // Same flow as above, but with GlobalVipExpireTipsAction and without the
            // isExpireTipsDisabled check.
            if (UserSession.isVip()) {
                AppContext.getInstance().getAccountManager().fetchUserInfo(info -> {
                    showGlobalVipExpireTips(activity, info);
                });
            } else if (UserSession.isExpiredVip()) {
                String key = (UserSession.getUserId() + "-" + UserSession.getVipInfo().cutofftime) + "-" + 100;
                CloudLog.infoSafe(TAG, "checkVipExpire isExpiredVip key:%s", key);
                boolean hasShown = KvStore.getBoolean(key, false);
                if (!hasShown) {
                    KvStore.putBoolean(key, true);
                    String tips = activity.getString(R.string.member_expired_please_renew);
                    CloudLog.infoSafe(TAG, "checkVipExpire isExpiredVip toshow");
                    DialogHelper.VipDialogHelper.showVipExpireDialog(activity, tips, new GlobalVipExpireTipsAction(activity));
                }
            }
        }
    }

    public static int getPayMode() {
        return payMode;
    }

    public static void showVipExpireTips(LDActivity activity, UserInfo userInfo) {
        // Integer division truncates toward zero. A residuetime of 50000 gives 0 days and may show
        // the reminder, 90000 gives 1 and shows nothing, and 0 or any negative value fails the
        // check below.
        long dayCount = UserSession.getVipInfo().residuetime / ONE_DAY_SECONDS;
        CloudLog.infoSafe(TAG, "checkVipExpire leftTime: " + dayCount);

        boolean flag = false;
        if (dayCount == 0) {
            if (UserSession.getVipInfo().residuetime > 0) {
                String key = (UserSession.getUserId() + "-" + UserSession.getVipInfo().cutofftime) + "-" + 0;
                CloudLog.infoSafe(TAG, "checkVipExpire leftTime: %s key:%s", dayCount, key);
                boolean hasShown = KvStore.getBoolean(key, false);
                if (!hasShown) {
                    flag = true;
                    KvStore.putBoolean(key, true);
                }
            }
        }

        if (flag) {
            // cutofftime is multiplied by 1000 to get Date milliseconds; the formatter uses the
            // default time zone and locale.
            long timestamp = UserSession.getVipInfo().cutofftime * 1000L;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date(timestamp));
            DialogHelper.VipDialogHelper.showVipExpireDialog(activity, AppHolder.appContext.getString(R.string.member_expire_tips, date), new VipExpireTipsAction(activity));
        }
    }

    /**
     * Same as showVipExpireTips except that confirming goes through GlobalVipExpireTipsAction;
     * both write the same -0 key, so whichever runs first claims the reminder.
     */
    public static void showGlobalVipExpireTips(LDActivity activity, UserInfo userInfo) {
        long dayCount = UserSession.getVipInfo().residuetime / ONE_DAY_SECONDS;
        CloudLog.infoSafe(TAG, "checkVipExpire leftTime: " + dayCount);

        boolean flag = false;
        if (dayCount == 0) {
            if (UserSession.getVipInfo().residuetime > 0) {
                String key = (UserSession.getUserId() + "-" + UserSession.getVipInfo().cutofftime) + "-" + 0;
                CloudLog.infoSafe(TAG, "checkVipExpire leftTime: %s key:%s", dayCount, key);
                boolean hasShown = KvStore.getBoolean(key, false);
                if (!hasShown) {
                    flag = true;
                    KvStore.putBoolean(key, true);
                }
            }
        }


        if (flag) {
            long timestamp = UserSession.getVipInfo().cutofftime * 1000L;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date(timestamp));
            DialogHelper.VipDialogHelper.showVipExpireDialog(activity, AppHolder.appContext.getString(R.string.member_expire_tips, date), new GlobalVipExpireTipsAction(activity));
        }
    }

    public static void setPayMode(int mode) {
        payMode = mode;
    }

    public static void startBuyVip(LDActivity activity, Bundle bundle) {

        startBuyVipFragment(activity, bundle, null);
    }

    /**
     * checkVipExpire attaches VipExpireTipsAction when EnvState is enabled, but both actions end
     * here, so the chosen fragment follows EnvState rather than which action was used.
     */
    public static void startBuyVipFragment(LDActivity activity, Bundle bundle, OnResultListener resultListener) {
        if (EnvState.isEnabled()) {
            activity.startFragment("com.ld.mine.fragment.GlobalBuyVipFragment", bundle, resultListener);
        } else {
            activity.startFragment("com.ld.mine.fragment.BuyVipFragment", bundle, resultListener);
        }
    }
}
