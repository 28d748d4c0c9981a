/*
 * Loads interstitial, rewarded and banner ads for a given AdInfo, each loader built with the
 * QueryInfo found in queryInfoHolder under the ad's app name. Every load method creates its loader
 * first, then hands the actual load step to TlsConfig.post instead of running it inline.
 * Interstitial and rewarded loaders that report onAdLoaded are put into the inherited loadedAds
 * map keyed by app name, so a later successful load for the same name replaces the earlier entry.
 * Banner loads are never stored there. The same queryInfoHolder object is given to the
 * GamepadSender created in the constructor.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.Map;

import app.adcollect.GamepadSender;
import app.adcore.AdLoader;
import app.adcore.AdOptions;
import app.adcore.DimenUtils;
import app.adcore.InterstitialAdListener;
import app.adcore.TaskDatabase;
import app.adcore.TaskInfo;
import app.adcore.TlsConfig;
import app.adcore.UploadTask;

import app.adload.BannerAdLoader;
import app.adload.InterstitialAdLoader;
import app.adload.RewardedAdLoader;

import app.adquery.ApiService;

import app.ads.AdInfo;
import app.ads.AdLoadedCallback;

public class AdManager extends DimenUtils implements AdLoader {

    /**
     * Shared with the GamepadSender built in the constructor; each load method reads the QueryInfo
     * for adInfo.getAppName() from it at the moment the loader is constructed.
     */
    public ApiService<QueryInfo> queryInfoHolder;

    public AdManager(TaskInfo<AdOptions> config) {
        super(config);
        queryInfoHolder = new ApiService<>();
        sender = new GamepadSender(queryInfoHolder);
    }

    /**
     * Returns the same loadedAds map as getRewardedAds, so interstitial and rewarded loaders share
     * one map and one key space of app names.
     */
    public static Map getInterstitialAds(AdManager manager) {
        return manager.loadedAds;
    }

    public static Map getRewardedAds(AdManager manager) {
        return manager.loadedAds;
    }

    @Override
    public void loadInterstitial(Context context, AdInfo adInfo, InterstitialAdListener ad) {
        InterstitialAdLoader interstitial = new InterstitialAdLoader(context, queryInfoHolder.get(adInfo.getAppName()), adInfo, eventHandler, ad);
        TlsConfig.post(new Runnable() {
            @Override
            public void run() {
                interstitial.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Only a successful load registers the loader, so a failed load leaves any
                        // earlier entry for this app name in place.
                        getInterstitialAds(AdManager.this).put(adInfo.getAppName(), interstitial);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(Context context, AdInfo adInfo, TaskDatabase ad) {
        RewardedAdLoader rewarded = new RewardedAdLoader(context, queryInfoHolder.get(adInfo.getAppName()), adInfo, eventHandler, ad);
        TlsConfig.post(new Runnable() {
            @Override
            public void run() {
                rewarded.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        getRewardedAds(AdManager.this).put(adInfo.getAppName(), rewarded);
                    }
                });
            }
        });
    }

    @Override
    public void loadBanner(Context context, RelativeLayout rootView, AdInfo adInfo, int width, int height, UploadTask loaded) {
        BannerAdLoader banner = new BannerAdLoader(context, queryInfoHolder.get(adInfo.getAppName()), rootView, adInfo, width, height, eventHandler, loaded);
        TlsConfig.post(new Runnable() {
            @Override
            public void run() {
                // Passing null means nothing reaches loadedAds for banners; completion is reported
                // only through what the loader does with eventHandler and loaded.
                banner.load(null);
            }
        });
    }

}
