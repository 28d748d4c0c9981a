/*
 * Loads three ad formats through one AdManager built from the app name, with config, cache and
 * adapter inherited from DimenUtils. Each load method builds its ad object and hands the load call
 * to TlsConfig.post, so loading happens when that posted task runs rather than inside the call
 * itself. Interstitial and reward ads are put into the cache only once their load callback fires,
 * while banners are loaded with a null callback and are never cached here.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import adadapter.AdAdapter;
import adbase.AdConfig;
import adbase.AdLoader;
import adbase.ApiService;
import adbase.DimenUtils;
import adbase.TaskDatabase;
import adbase.TaskInfo;
import adbase.TlsConfig;
import adbase.UploadTask;
import app.ads.AdInfo;
import app.ads.AdLoadedCallback;
import adformat.BannerAd;
import adformat.InterstitialAd;
import adformat.RewardAd;
import admanager.AdManager;
import adsetup.AppKey;

public class AdProvider extends DimenUtils implements AdLoader {

    public AdManager adManager;

    public AdProvider(final TaskInfo<AdConfig> config, final String appName) {
        super(config);
        // The AdAdapter is built after adManager is assigned, so it receives the same manager that
        // every load method passes to its ad.
        adManager = new AdManager(new AppKey(appName));
        adapter = new AdAdapter(adManager);
    }

    @Override
    public void loadInterstitial(final Context context, final AdInfo info, final ApiService parent) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, adManager, info, this.config, parent);
        TlsConfig.post(() -> interstitialAd.load(new AdLoadedCallback() {
            @Override
            public void onAdLoaded() {
                cache.put(info.getAppName(), interstitialAd);
            }
        }));
    }

    @Override
    public void loadReward(final Context context, final AdInfo info, final TaskDatabase parent) {
        final RewardAd rewardAd = new RewardAd(context, adManager, info, this.config, parent);
        TlsConfig.post(() -> rewardAd.load(new AdLoadedCallback() {
            @Override
            public void onAdLoaded() {
                cache.put(info.getAppName(), rewardAd);
            }
        }));
    }

    @Override
    public void loadBanner(final Context context, final RelativeLayout container, final AdInfo info, final int width, final int height, final UploadTask parent) {
        final BannerAd bannerAd = new BannerAd(context, container, adManager, info, width, height, this.config, parent);
        TlsConfig.post(() -> bannerAd.load(null));
    }

}
