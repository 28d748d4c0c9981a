/*
 * Keeps four timestamps per game package under a user-prefixed key and watches for the configured
 * game to be installed. Each setter loads the stored record, changes one field and stores the
 * whole record again. The has- methods report whether a field is positive. init reads the package
 * name from the VIP event config and makes sure a live HandlerThread with a handler exists. Unless
 * the package is already installed, it then polls every 5000 ms on that thread. When the package
 * appears, the poller quits the thread, sends the install event and saves the current time in
 * seconds as installTime.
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

public class ActGameHelper {
    /**
     * init creates a new handler each time it starts a thread, so handler posts to the looper of
     * the current thread.
     */
    public static Handler handler;
    /**
     * Created at class load; a HandlerThread cannot be started twice, so init replaces it once it
     * has been started and has stopped.
     */
    public static HandlerThread thread = new HandlerThread("check_install");
    public static Runnable checkRunnable;

    /**
     * Same four-long layout as ADActGameHelper's record. writeToParcel and the Parcel constructor
     * must keep one order: download, install, launch, update.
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
     * Returns the stored record for the package, or the all-zero default passed to the store.
     */
    public static ActGameInstallTimeInfo getInstallTimeInfo(String pageName) {
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                UserSession.getKeyPrefix() + "act_game_pkg" + pageName,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        return info;
    }

    /**
     * @param pageName 活动游戏包名
     * @return: true.下载过；false.没有下载过
     */
    public static boolean hasDownloadTime(String pageName) {

        // Every method here builds the key as the user prefix plus act_game_pkg plus the package
        // name, so records are kept apart per user and per package.
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                UserSession.getKeyPrefix() + "act_game_pkg" + pageName,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());

        return info.downloadTime > 0;
    }

    /**
     * Same lookup as hasDownloadTime. It returns true only when updateTime is positive, so a
     * stored 0 or negative value counts as unset.
     */
    public static boolean hasUpdateTime(String pageName) {

        ActGameInstallTimeInfo info = KvStore.getParcelable(
                UserSession.getKeyPrefix() + "act_game_pkg" + pageName,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());

        return info.updateTime > 0;
    }

    /**
     * 设置下载时间戳
     *
     * @param pageName     活动游戏包名
     * @param downloadTime 下载时间
     */

    public static void setDownloadTime(String pageName, long downloadTime) {
        // Read-modify-write: loading the stored record first keeps the other three timestamps for
        // this package, and only downloadTime is replaced.
        String key = UserSession.getKeyPrefix() + "act_game_pkg" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setDTime %s %s", pageName, downloadTime);

        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.downloadTime = downloadTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * Same read-modify-write as setDownloadTime, changing only installTime. The poller in init
     * calls it with seconds.
     */
    public static void setInstallTime(String pageName, long installTime) {
        String key = UserSession.getKeyPrefix() + "act_game_pkg" + pageName;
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
        String key = UserSession.getKeyPrefix() + "act_game_pkg" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setLTime %s %s", pageName, launchTime);

        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.launchTime = launchTime;
        KvStore.putParcelable(key, info);
    }

    /**
     * 设置更新时间戳
     *
     * @param pageName   活动游戏包名
     * @param updateTime 更新时间戳
     */
    public static void setUpdateTime(String pageName, long updateTime) {
        // Same read-modify-write, changing only updateTime, which hasUpdateTime then reports as
        // set when positive.
        String key = UserSession.getKeyPrefix() + "act_game_pkg" + pageName;
        AppLogger.infoSafe("Event--ActGame:", "setUTime %s %s", pageName, updateTime);
        ActGameInstallTimeInfo info = KvStore.getParcelable(
                key,
                ActGameInstallTimeInfo.class,
                new ActGameInstallTimeInfo());
        info.updateTime = updateTime;
        KvStore.putParcelable(key, info);
    }

    public static void init() {

        // Returns early when the VIP event info or its gameinfo is null, before any thread is
        // touched.
        if (AppConfig.getVipEventInfo() == null) return;
        if (AppConfig.getVipEventInfo().gameinfo == null) return;
        final String pageName = AppConfig.getVipEventInfo().gameinfo.gamepagename;
        AppLogger.infoSafe("Event--ActGame:", "init start ==> " + pageName);
        // After the looper has quit, handler stays non-null, so a stopped thread is replaced here.
        if (handler == null || !thread.isAlive()) {
            // A HandlerThread in state NEW has never run and can be started as it is. Any other
            // state means it was started before, and Thread.start would throw
            // IllegalThreadStateException.
            if (thread.getState() != Thread.State.NEW) {
                thread = new HandlerThread("check_install");
            }
            thread.start();
            // getLooper waits until the newly started thread has prepared its looper, so the
            // handler is bound to a running queue.
            handler = new Handler(thread.getLooper());
        }
        if (checkRunnable != null) {
            handler.removeCallbacks(checkRunnable);
        }
        // When the package is already installed, nothing is posted and installTime is not written
        // here.
        if (AppUtils.isAppInstalled(pageName)) {
            AppLogger.infoSafe("Event--ActGame:", "init installed ==> " + pageName);
        } else {
            // pageName is a captured final local, so a running poller keeps checking the package
            // it started with even if the config later names another one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isInstalled = AppUtils.isAppInstalled(pageName);
                    AppLogger.infoSafe("Event--ActGame:", "check installed ==> %s %s", pageName, isInstalled);
                    if (isInstalled) {
                        // Quits the looper before sending the event and saving the time. This run
                        // finishes, but later posts to handler are not run. thread.quit() then
                        // quits the same looper again, and afterwards init sees the thread is no
                        // longer alive.
                        handler.getLooper().quit();
                        thread.quit();
                        EventDefineOfHomeEventBus.onActGameInstall().e(pageName);
                        // Stored in seconds, not milliseconds: a currentTimeMillis of 1234567 is
                        // saved as 1234.
                        setInstallTime(pageName, System.currentTimeMillis() / 1000);
                    } else {
                        // Not installed yet, so the same Runnable is posted again for another 5000
                        // ms wait.
                        handler.postDelayed(this, 5000);
                    }
                }
            }, 5000);
        }
    }

}
