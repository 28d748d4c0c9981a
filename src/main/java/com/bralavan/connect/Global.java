/*
 * Wires up app-wide startup: preInit turns off LDSdk auto-init and registers the shared
 * AdIdProvider, then init loads ad config, installs the analytics tracker, and starts Adjust, the
 * Play install-referrer lookup and the LD SDK. A foreground listener debounces foreground events
 * by 500 ms and then schedules one-shot "first active" events at 10, 15, 20 and 30 minutes, each
 * guarded by a persisted KvStore flag. A next-day retention check runs once per init until it
 * settles. All state is static and shared through one Handler.
 */
package com.bralavan.connect;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ServiceDelegate;
import app.log.AppLogger;
import app.storage.KvStore;

import ads.AdVideoLoader;

import services.ServiceAvailabilityChecker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.ld.growing.LDGrowing;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.smile.LDApi;
import com.ld.smile.LDConfig;
import com.ld.smile.LDSdk;
import com.ld.smile.cache.LDFileCache;
import com.bralavan.connect.analysis.GlobalAnalyze;

import java.util.Calendar;

import app.services.AdIdProvider;
import app.services.SdkBootstrap;

import config.ConfigLoader;

public class Global {
    /**
     * Shared provider: preInit registers it as the secondary service, and setupAdjust asks it for
     * app config.
     */
    private static AdIdProvider channel = new AdIdProvider();

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * every delayed runnable here runs on that thread.
     */
    private static final Handler mHandler = new Handler();

    /**
     * Kept so registerAppStatusChangedListener can unregister the previous instance before adding
     * a new one.
     */
    private static Utils.OnAppStatusChangedListener mOnAppStatusChangedListener;

    /**
     * Each pending runnable is held so removeCallbacks can cancel an earlier post before a
     * replacement is queued.
     */
    private static Runnable mActive10Runnable;
    private static Runnable mActive15Runnable;
    private static Runnable mActive20Runnable;
    private static Runnable mActive30Runnable;
    private static Runnable mOnForegroundRunnable;

    private static final String TAG = "Global--Global:";

    /**
     * The flag is written when the event is scheduled, not when it fires. If the process dies
     * within the 600,000 ms delay, the event is never sent on any later launch. postDelayed counts
     * uptime, so the timer does not advance while the device sleeps.
     */
    private static void active10min() {
        if (KvStore.getBoolean("mActive10Runnable", false))
            return;
        KvStore.putBoolean("mActive10Runnable", true);
        // On the first call the field is null, and removeCallbacks does nothing.
        mHandler.removeCallbacks(mActive10Runnable);
        mActive10Runnable = () -> {
            AppLogger.infoSafe(TAG, "mActive10Runnable");
            Analysis.newEvent("firstactive_10min").report();
            Analysis.newEvent("2fri8v").addAdjust().send();
        };
        mHandler.postDelayed(mActive10Runnable, 10 * 60 * 1000);
    }

    /**
     * Same pattern as active10min with a 900,000 ms delay; the flag is also set before posting.
     */
    private static void active15min() {
        if (KvStore.getBoolean("mActive15Runnable", false))
            return;
        KvStore.putBoolean("mActive15Runnable", true);
        mHandler.removeCallbacks(mActive15Runnable);
        mActive15Runnable = () -> {
            AppLogger.infoSafe(TAG, "mActive15Runnable");
            Analysis.newEvent("firstactive_15min").report();
            Analysis.newEvent("z89ocx").addAdjust().send();
        };
        mHandler.postDelayed(mActive15Runnable, 15 * 60 * 1000);
    }

    /**
     * Same pattern with a 1,200,000 ms delay.
     */
    private static void active20min() {
        if (KvStore.getBoolean("mActive20Runnable", false))
            return;
        KvStore.putBoolean("mActive20Runnable", true);
        mHandler.removeCallbacks(mActive20Runnable);
        mActive20Runnable = () -> {
            AppLogger.infoSafe(TAG, "mActive20Runnable");
            Analysis.newEvent("firstactive_20min").report();
            Analysis.newEvent("9vch7j").addAdjust().send();
        };
        mHandler.postDelayed(mActive20Runnable, 20 * 60 * 1000);
    }

    /**
     * Same pattern with a 1,800,000 ms delay.
     */
    private static void active30min() {
        if (KvStore.getBoolean("mActive30Runnable", false))
            return;
        KvStore.putBoolean("mActive30Runnable", true);
        mHandler.removeCallbacks(mActive30Runnable);
        mActive30Runnable = () -> {
            AppLogger.infoSafe(TAG, "mActive30Runnable");
            Analysis.newEvent("firstactive_30min").report();
            Analysis.newEvent("h7c193").addAdjust().send();
        };
        mHandler.postDelayed(mActive30Runnable, 30 * 60 * 1000);
    }

    /**
     * Runs on every debounced foreground event. Once all four flags are stored, each call returns
     * without posting anything.
     */
    private static void handleForeground() {
        active10min();
        active15min();
        active20min();
        active30min();
    }

    /**
     * Order matters: the ad config is loaded before AdVideoLoader receives it, and the tracker is
     * set before setupGoogleInstallReferrer and reportEvent can emit Analysis events.
     */
    public static void init() {
        AppLogger.infoSafe(TAG, "init");
        SdkBootstrap.installCrashHandler();

        ConfigLoader configLoader = new ConfigLoader();
        configLoader.load();
        AdVideoLoader.setConfig(configLoader);

        GlobalAnalyze analyze = new GlobalAnalyze();
        analyze.setup();
        Analysis.setTracker(analyze);

        setupAdjust();
        setupGoogleInstallReferrer();
        setupLDSDK();

        registerAppStatusChangedListener();

        reportEvent();
    }

    public static void preInit() {
        AppLogger.infoSafe(TAG, "preInit");

        // setupLDSDK later initializes the SDK explicitly through sdkInitialized.
        LDSdk.setAutoInit(false);

        ServiceDelegate.setSecondaryService(channel);
    }

    /**
     * Adds one calendar day to the last timestamp and compares dates. Example: last launch 23:50
     * on the 5th and now 00:10 on the 6th gives true, although only 20 minutes passed.
     * Calendar.add rolls months, so Jan 31 plus one is Feb 1.
     */
    private static boolean isNextDay(long lastTimestamp, long currentTimestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar tempCalendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTimestamp);
        tempCalendar.setTimeInMillis(currentTimestamp);
        calendar.add(Calendar.DATE, 1);
        return isSameDay(calendar.getTimeInMillis(), tempCalendar.getTimeInMillis());
    }

    /**
     * Compares year, month and day in the default time zone; the time of day is ignored.
     */
    private static boolean isSameDay(long cal1, long cal2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTimeInMillis(cal1);
        calendar2.setTimeInMillis(cal2);
        AppLogger.infoSafe(TAG, "isTheSameDay cal1 year: %s month: %s day: %s cal2 year: %s month: %s day: %s", calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH),
                calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unregistering first keeps repeated init calls from leaving several listeners that would each
     * schedule the foreground work.
     */
    private static void registerAppStatusChangedListener() {
        if (mOnAppStatusChangedListener != null)
            AppUtils.unregisterAppStatusChangedListener(mOnAppStatusChangedListener);
        mOnAppStatusChangedListener = new Utils.OnAppStatusChangedListener() {
            private static void onForegroundTask() {
                AppLogger.infoSafe(TAG, "onForeground");
                Global.handleForeground();
            }

            @Override
            public void onForeground(Activity activity) {
                // Debounce: if foreground events arrive within 500 ms, only the last post runs
                // handleForeground.
                mHandler.removeCallbacks(mOnForegroundRunnable);
                mOnForegroundRunnable = () -> onForegroundTask();
                mHandler.postDelayed(mOnForegroundRunnable, 500);
            }

            @Override
            public void onBackground(Activity activity) {

            }
        };
        AppUtils.registerAppStatusChangedListener(mOnAppStatusChangedListener);
    }

    private static void reportEvent() {
        // Once day_retention1 is stored, the whole check is skipped for good.
        if (KvStore.getBoolean("day_retention1", false))
            return;
        long lastLaunchTime = KvStore.getLong("lastLaunchTime", -1);
        // On the first launch the stored time is now, so the same-day branch is taken.
        if (lastLaunchTime == -1) {
            lastLaunchTime = System.currentTimeMillis();
            KvStore.putLong("lastLaunchTime", lastLaunchTime);
        }
        long currentTime = System.currentTimeMillis();
        // Example: first launch Monday, next launch Tuesday sends day_retention1 and sets the
        // flag. A next launch on Wednesday instead takes the else branch, sets the flag and sends
        // nothing.
        if (isNextDay(lastLaunchTime, currentTime)) {
            KvStore.putBoolean("day_retention1", true);
            AppLogger.infoSafe(TAG, "isNextDay");
            Analysis.newEvent("day_retention1").report();
            Analysis.newEvent("fchr8p").addAdjust().send();
        } else if (isSameDay(lastLaunchTime, currentTime)) {
            // 同一天
            AppLogger.infoSafe(TAG, "isSameDay");
        } else {
            // 不是同一天，且不是次日
            KvStore.putBoolean("day_retention1", true);
            AppLogger.infoSafe(TAG, "isDifferenceDay");
        }
    }

    private static void setupAdjust() {
        // Registers with the production environment; the log level keeps only warnings and errors.
        AdjustConfig config = new AdjustConfig(BaseApplication.getInstance(), "YOUR_ADJUST_APP_TOKEN", "production");
        config.setLogLevel(LogLevel.WARN);
        Adjust.onCreate(config);
        // Adjust only learns of sessions through the resume and pause calls forwarded by
        // AdjustLifecycleCallbacks.
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // The result is only logged here.
        channel.requestAppConfig(ss -> {
            AppLogger.infoSafe(TAG, "fetchAdid googleAdid: %s", ss);
        });
    }

    /**
     * Forwards resume and pause to Adjust; the other callbacks do nothing.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    private static void setupGoogleInstallReferrer() {
        // With no stored time, the -1 default makes passTime roughly the current epoch millis, far
        // beyond 30 days, so the lookup runs.
        long lastConnectTime = KvStore.getLong("utm-lastConnectTime", -1);
        long passTime = System.currentTimeMillis() - lastConnectTime;
        boolean utmGclid = KvStore.getBoolean("utm-gclid", false);
        AppLogger.infoSafe(TAG, "InstallReferrer lastConnectTime: %s, passTime: %s  utmGclid: %s", lastConnectTime, passTime, utmGclid);
        // After a gclid has been seen once, every launch re-reports the stored value and never
        // queries the referrer again.
        if (utmGclid) {
            Analysis.newEvent("InstallReferrerAD2Open").put("value", KvStore.getString("utm-gclid-value", "")).report();
            return;
        }
        // 30 days is 2,592,000,000 ms, which exceeds Integer.MAX_VALUE (2,147,483,647). The L
        // suffix keeps the product a long. A successful lookup therefore runs at most once per 30
        // days.
        if (passTime <= 30 * 24 * 60 * 60 * 1000L) {
            return;
        }
        AppLogger.infoSafe(TAG, "startConnection InstallReferrerClient");
        InstallReferrerClient installReferrerClient = InstallReferrerClient.newBuilder(BaseApplication.getInstance()).build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                AppLogger.infoSafe(TAG, "onInstallReferrerServiceDisconnected");
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                AppLogger.infoSafe(TAG, "InstallReferrer responseCode:%s", responseCode);
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Stored only on OK, so failed or unavailable responses retry on the next
                    // launch.
                    KvStore.putLong("utm-lastConnectTime", System.currentTimeMillis());
                    try {
                        ReferrerDetails response = installReferrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();
                        long referrerClickTime = response.getReferrerClickTimestampSeconds();
                        long appInstallTime = response.getInstallBeginTimestampSeconds();
                        boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                        AppLogger.infoSafe(TAG, "InstallReferrer referrerUrl:%s referrerClickTime:%s appInstallTime:%s instantExperienceLaunched:%s", referrerUrl, referrerClickTime, appInstallTime,
                                instantExperienceLaunched);
                        // The host is a prefix that lets Uri parse the raw referrer as a query
                        // string. Absent parameters return null and are concatenated as the text
                        // "null".
                        Uri uri = Uri.parse("https://www.google.com?" + referrerUrl);
                        String utm_source = uri.getQueryParameter("utm_source");
                        String utm_medium = uri.getQueryParameter("utm_medium");
                        String utm_term = uri.getQueryParameter("utm_term");
                        String gclid = uri.getQueryParameter("gclid");
                        String utm_campaign = uri.getQueryParameter("utm_campaign");
                        // Only a non-empty gclid stores a value and sets the flag that
                        // short-circuits future launches.
                        if (!TextUtils.isEmpty(gclid)) {
                            String value = utm_source + "," + utm_medium + "," + utm_term + "," + gclid + "," + utm_campaign;
                            KvStore.putBoolean("utm-gclid", true);
                            KvStore.putString("utm-gclid-value", value);
                            Analysis.newEvent("InstallReferrerAD2Open").put("value", value).report();
                        }
                    } catch (Throwable e_) {
                        AppLogger.infoSafe(TAG, "startConnection == > error:%s", Log.getStackTraceString(e_));
                    }
                }
                // Runs for every response code, OK or not, so the connection is always closed
                // after setup finishes.
                try {
                    installReferrerClient.endConnection();
                    AppLogger.infoSafe(TAG, "endConnection");
                } catch (Throwable e_) {
                    AppLogger.infoSafe(TAG, "endConnection == > error:%s", Log.getStackTraceString(e_));
                }
            }
        });
    }

    private static void setupLDSDK() {
        // Channel ids, the test flag and the debug-log flag are fixed here. The line channel id
        // comes from string resources.
        LDConfig config = new LDConfig.Builder()
                .setAppId("YOUR_LD_APP_ID")
                .setAppSecretKey("YOUR_LD_APP_SECRET_KEY")
                .setChannelId("10500")
                .setSubChannelId("10502")
                .setLineChannelId(BaseApplication.getInstance().getString(com.obrinor.connect.R.string.line_channel_id))
                .setTestModel(false)
                .setDebugLogEnabled(false)
                .setServicesAvailable(new ServiceAvailabilityChecker())
                .setLDCache(new LDFileCache())
                .build();
        LDApi.setConfig(config);

        // Explicit start, since preInit disabled auto-init.
        LDSdk.sdkInitialized(BaseApplication.getInstance());

        LDGrowing.registerAppStatusChangedListener(BaseApplication.getInstance());
    }

    /**
     * The field is not cleared, so a later registerAppStatusChangedListener call unregisters the
     * same listener again before creating a new one.
     */
    private void unRegisterAppStatusChangedListener() {
        if (mOnAppStatusChangedListener != null)
            AppUtils.unregisterAppStatusChangedListener(mOnAppStatusChangedListener);
    }
}
