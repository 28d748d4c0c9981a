/*
 * Keeps four timestamps per package in the key-value store and polls on a background thread until
 * a given package is installed. Each setter loads the stored record for the user-prefixed key,
 * changes one field and writes the whole record back, so the setters keep each other's values.
 * start3 records the package in shared static state, creates the HandlerThread lazily and posts a
 * check every 5000 ms. Once the package appears, the check sends the install event and calls stop.
 * stop quits the looper and clears the thread, handler and package name, so the next start3 builds
 * a fresh thread.
 */
package com.prinono.cloud.core.utils;

import account.UserSession;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;

import app.log.AppLogger;
import app.storage.KvStore;

import com.blankj.utilcode.util.AppUtils;
import com.prinono.cloud.core.AppConfig;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

public class ADActGameHelper {

    /**
     * volatile because start3 writes it on the calling thread while the posted check reads it on
     * the handler thread. stop resets it to an empty string.
     */
    public static volatile String gamePageName;

    /**
     * start3 creates handler and thread together and stop sets both back to null together, so in
     * the shown methods handler is non-null exactly when thread is.
     */
    public static Handler handler;
    public static HandlerThread thread;
    public static Runnable checkRunnable;

    /**
     * Four timestamps stored as one Parcelable record; each defaults to 0. writeToParcel and the
     * Parcel constructor share one order: download, install, launch, update.
     */
    public static class ActGameInstallTimeInfo implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(downloadTime);
            dest.writeLong(installTime);
            dest.writeLong(launchTime);
            dest.writeLong(updateTime);
        }

        public ActGameInstallTimeInfo() {
        }

        public static final Creator<ActGameInstallTimeInfo> CREATOR = new Creator<ActGameInstallTimeInfo>() {
            @Override
            public ActGameInstallTimeInfo createFromParcel(Parcel in) {
                return new ActGameInstallTimeInfo(in);
            }

            @Override
            public ActGameInstallTimeInfo[] newArray(int size) {
                return new ActGameInstallTimeInfo[size];
            }
        };

        public ActGameInstallTimeInfo(Parcel in) {
            downloadTime = in.readLong();
            installTime = in.readLong();
            launchTime = in.readLong();
            updateTime = in.readLong();
        }

        public long downloadTime = 0;
        public long installTime = 0;
        public long launchTime = 0;
        public long updateTime = 0;
    }

    /**
     * Uses the ad key prefix but reads through ActGameHelper's record type, which writes the same
     * four longs in the same order. When the passed default record comes back, downloadTime is 0
     * and the result is false.
     */
    public static boolean hasDownloadTime(String pageName) {
        ActGameHelper.ActGameInstallTimeInfo info = KvStore.getParcelable(
                UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName,
                ActGameHelper.ActGameInstallTimeInfo.class,
                new ActGameHelper.ActGameInstallTimeInfo());
        return info.downloadTime > 0;
    }

    /**
     * Returns the record stored under this package's key, or the fresh all-zero record passed as
     * the default.
     */
    public static ActGameInstallTimeInfo getInstallTimeInfo(String pageName) {
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        return info;
    }

    /**
     * 设置下载时间戳
     *
     * @param pageName       活动游戏包名
     * @param downloadTime   下载时间
     */

    public static void setDownloadTime(String pageName, long downloadTime) {
        // Read-modify-write: the stored record is loaded first so the install, launch and update
        // times already saved for this package are kept, and only downloadTime changes.
        String key = UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setDTime %s %s", pageName, downloadTime);
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.downloadTime = downloadTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * Same read-modify-write as setDownloadTime, changing only installTime.
     */
    public static void setInstallTime(String pageName, long installTime) {
        String key = UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setITime %s %s", pageName, installTime);
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.installTime = installTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * Same read-modify-write as setDownloadTime, changing only launchTime.
     */
    public static void setLaunchTime(String pageName, long launchTime) {
        String key = UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setLTime %s %s", pageName, launchTime);
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.launchTime = launchTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * Same read-modify-write as setDownloadTime, changing only updateTime.
     */
    public static void setUpdateTime(String pageName, long updateTime) {
        String key = UserSession.getKeyPrefix() + "act_game_pkg_ad" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setUTime %s %s", pageName, updateTime);
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.updateTime = updateTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * Returns at once for a null info. Otherwise gamePageName is replaced before anything else, so
     * any check already posted also reads the new package name on its next run.
     */
    public static void start3(AppConfig.AdGameInfo info) {
        if (info == null) return;
        gamePageName = info.gamepagename;
        AppLogger.infoSafe("Event--ActGame:", "start ==> " + info);
        // The thread and handler are built only when no thread exists. stop sets thread back to
        // null, so each start3 after a stop gets a new HandlerThread, since one can be started
        // only once.
        if (thread == null) {
            thread = new HandlerThread("check_install_ad");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (checkRunnable != null) {
            handler.removeCallbacks(checkRunnable);
        }
        // When the package is already installed, nothing is posted and no install event is sent,
        // and the thread keeps running until stop.
        if (AppUtils.isAppInstalled(gamePageName)) {
            AppLogger.infoSafe("Event--ActGame:", "start %s ==> installed", gamePageName);
        } else {
            AppLogger.infoSafe("Event--ActGame:", "start check");
            // The check runs on the handler thread after 5000 ms. It reads the static gamePageName
            // on every run instead of a captured copy.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isInstalled = AppUtils.isAppInstalled(gamePageName);
                    AppLogger.infoSafe("Event--ActGame:", "check  %s ==> %s", gamePageName, isInstalled ? "installed" : "uninstalled");
                    if (isInstalled) {

                        // The event goes out first. stop then quits the looper, so this run is the
                        // last one on the thread.
                        EventDefineOfHomeEventBus.onADActGameInstall().e(gamePageName);
                        stop();
                    } else {
                        // Re-posts this same Runnable, so the wait repeats every 5000 ms until the
                        // package is found.
                        handler.postDelayed(this, 5000);
                    }
                }
            }, 5000);
        }
    }

    /**
     * When no thread exists this only logs. Otherwise it quits the looper, which drops any pending
     * check, and clears the shared state so start3 rebuilds it.
     */
    public static void stop() {
        AppLogger.infoSafe("Event--ActGame:", "stop");
        if (thread != null) {
            handler.removeCallbacks(checkRunnable);
            handler.getLooper().quit();
            thread = null;
            handler = null;
            gamePageName = "";
        }
    }

}
