package app.ads;

import android.app.Activity;

/**
 * 需要Activity上下文的广告加载器
 */
public interface ActivityAdLoader extends AdLoader {
    /**
     * 预加载广告
     * @param activity 当前Activity
     */
    void preloadAd(Activity activity);
}
