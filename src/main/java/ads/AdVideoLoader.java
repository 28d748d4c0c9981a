package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ld.growing.ad.LDAdHelper;
import com.ld.projectcore.base.application.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.AdInfo;
import config.ConfigLoader;

/**
 * The app's rewarded-video entry: loads and shows rewarded ads through the growing SDK's ad
 * adapter, and keeps each user's counts of the day (videos watched, games played for time), which
 * the screens compare with the daily limits from AppConfig.adInfo.
 */
public final class AdVideoLoader {

    private static volatile AdVideoLoader instance;
    private static ConfigLoader config;

    private static final String PREFS = "ad_video_counts";
    private static final String VIDEO = "video";
    private static final String GAME = "game";

    /** Result of a load: a word for what happened and the error, if one was thrown. */
    public interface LoadCallback {
        void onResult(String desc, Object extra);
    }

    /** Result of a show: a non-empty reward when the video was watched to the end, else null. */
    public interface ShowCallback {
        void onResult(String reward, List<AdInfo> shownAds);
    }

    public final class VideoLoader {
        /**
         * Starts loading the rewarded video; the adapter is set up by the screen that starts the
         * growing SDK, so before that the load reports "unavailable".
         */
        public void loadVideo(Activity activity, LoadCallback callback) {
            try {
                if (LDAdHelper.isRewardedReady()) {
                    callback.onResult("ready", null);
                } else {
                    LDAdHelper.loadRewardedAd();
                    callback.onResult("loading", null);
                }
            } catch (RuntimeException e) {
                callback.onResult("unavailable", e);
            }
        }
    }

    public final class RewardedVideo {
        public void show(Activity activity, ShowCallback callback) {
            List<AdInfo> shown = new ArrayList<>();
            try {
                if (!LDAdHelper.isRewardedReady()) {
                    callback.onResult(null, shown);
                    return;
                }
                LDAdHelper.showRewardedAd(reward -> {
                    callback.onResult(reward == null ? null : String.valueOf(reward), shown);
                    return kotlin.Unit.INSTANCE;
                });
            } catch (RuntimeException e) {
                callback.onResult(null, shown);
            }
        }
    }

    private final VideoLoader videoLoader = new VideoLoader();
    private final RewardedVideo rewardedVideo = new RewardedVideo();

    private AdVideoLoader() {
    }

    public static AdVideoLoader getInstance() {
        if (instance == null) {
            synchronized (AdVideoLoader.class) {
                if (instance == null) {
                    instance = new AdVideoLoader();
                }
            }
        }
        return instance;
    }

    /** The loaded remote config, kept for the ad screens. */
    public static void setConfig(ConfigLoader configLoader) {
        config = configLoader;
    }

    public static ConfigLoader getConfig() {
        return config;
    }

    public VideoLoader getVideoLoader() {
        return videoLoader;
    }

    public RewardedVideo getRewardedAd() {
        return rewardedVideo;
    }

    /** Preloads the rewarded video, if an ad adapter is set up. */
    public void preload() {
        try {
            LDAdHelper.loadRewardedAd();
        } catch (RuntimeException ignored) {
            // no ad adapter yet
        }
    }

    /** Counts one rewarded video that the server accepted for userId today. */
    public void markRewarded(String userId) {
        add(VIDEO, userId);
    }

    /** The server says the user has reached the limit: today's count becomes threshold. */
    public void setVideoThreshold(String userId, int threshold) {
        prefs().edit().putInt(key(VIDEO, userId), threshold).apply();
    }

    public int getVideoCount(String userId) {
        return prefs().getInt(key(VIDEO, userId), 0);
    }

    /** Counts one game played for time today. */
    public void recordGameReward(String userId) {
        add(GAME, userId);
    }

    public int getGameCount(String userId) {
        return prefs().getInt(key(GAME, userId), 0);
    }

    public int getTodayGameCount(String userId) {
        return getGameCount(userId);
    }

    private void add(String kind, String userId) {
        String key = key(kind, userId);
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** Counts are kept per kind, user and day, so a new day starts from 0. */
    private static String key(String kind, String userId) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return kind + "_" + userId + "_" + day;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
