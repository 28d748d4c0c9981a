package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ld.projectcore.base.application.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.AdInfo;
import config.ConfigLoader;

/**
 * The app's rewarded-video entry: loads and shows rewarded ads through the ad network
 * (RewardedVideoAds), and keeps each user's counts of the day (videos watched, games played for
 * time), which the screens compare with the daily limits from AppConfig.adInfo.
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
        /** Starts loading the rewarded video; the result says whether one is "ready" or "loading". */
        public void loadVideo(Activity activity, LoadCallback callback) {
            if (RewardedVideoAds.isReady()) {
                callback.onResult("ready", null);
            } else {
                RewardedVideoAds.load(null);
                callback.onResult("loading", null);
            }
        }
    }

    public final class RewardedVideo {
        /** Loads the video if none is ready yet (the caller shows its loading dialog meanwhile), then shows it. */
        public void show(Activity activity, ShowCallback callback) {
            List<AdInfo> shown = new ArrayList<>();
            RewardedVideoAds.load(() -> RewardedVideoAds.show(activity, reward -> callback.onResult(reward, shown)));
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

    /** Preloads the rewarded video. */
    public void preload() {
        RewardedVideoAds.load(null);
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
