package app.ads;

/**
 * 广告加载器
 */
public interface AdLoader {
    /**
     * 加载广告
     * @param callback 加载完成回调
     */
    void loadAd(AdLoadedCallback callback);
}
