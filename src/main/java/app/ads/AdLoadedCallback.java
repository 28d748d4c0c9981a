/*
 * Single-method callback interface; onAdLoaded takes no arguments and returns nothing.
 */
package app.ads;

/**
 * 广告加载完成回调
 */
public interface AdLoadedCallback {
    void onAdLoaded();
}
