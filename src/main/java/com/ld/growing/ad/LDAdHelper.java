/*
 * Static facade over the ad adapter: each method fetches the shared adapter through
 * LDAdAdapter.getInstance on every call and forwards its arguments unchanged, except the short
 * showRewardedAd, which fills in null scene and extra. An adapter must be obtainable from
 * LDGrowing, or getInstance throws.
 */
package com.ld.growing.ad;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDAdHelper {

    /**
     * Single instance for Kotlin-style access; every member is static, so Java callers need not
     * use it.
     */
    @NotNull
    public static final LDAdHelper INSTANCE = new LDAdHelper();

    private LDAdHelper() {

    }

    /**
     * 闪屏广告是否可用
     */
    @JvmStatic
    public static final boolean isAppOpenAdReady() {
        // Readiness is read from the adapter on each call; this class keeps no state of its own.
        return LDAdAdapter.getInstance().isAppOpenAdReady();
    }

    /**
     * 全屏广告是否可用
     */
    @JvmStatic
    public static final boolean isInterstitialAdReady() {
        return LDAdAdapter.getInstance().isInterstitialAdReady();
    }

    /**
     * 激励广告是否可用
     */
    @JvmStatic
    public static final boolean isRewardedReady() {
        return LDAdAdapter.getInstance().isRewardedReady();
    }

    /**
     * 初始化闪屏广告
     *
     * @param activity：          宿主页面
     * @param adUnitId：          广告位id
     * @param adCallback：        广告回调监听
     */
    @JvmStatic
    public static final void initAppOpenAd(@NotNull FragmentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback adCallback) {
        // FragmentActivity extends ComponentActivity, so the activity fits the adapter's parameter
        // without conversion; adCallback may be null.
        LDAdAdapter.getInstance().initAppOpenAd(activity, adUnitId, adCallback);
    }

    /**
     * 初始化全屏广告
     *
     * @param activity：          宿主页面
     * @param adUnitId：          广告位id
     * @param adCallback：        广告回调监听
     */
    @JvmStatic
    public static final void initInterstitialAd(@NotNull FragmentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback adCallback) {
        LDAdAdapter.getInstance().initInterstitialAd(activity, adUnitId, adCallback);
    }

    /**
     * 初始化激励广告
     */
    @JvmStatic
    public static final void initRewardedAd(@NotNull FragmentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback adCallback) {
        LDAdAdapter.getInstance().initRewardedAd(activity, adUnitId, adCallback);
    }

    /**
     * 初始化sdk
     */
    @JvmStatic
    public static final void initSDK(@NotNull Context context, @Nullable String adId, @NotNull Function0<Unit> onInit) {
        // onInit is handed to the adapter as-is; when and on which thread it runs is up to the
        // adapter.
        LDAdAdapter.getInstance().initSDK(context, adId, onInit);
    }

    /**
     * 加载闪屏广告 提前加载
     */
    @JvmStatic
    public static final void loadAppOpenAd() {
        // Starts loading ahead of time so a later isAppOpenAdReady check can succeed before
        // showAppOpenAd.
        LDAdAdapter.getInstance().loadAppOpenAd();
    }

    /**
     * 加载全屏广告 提前加载
     */
    @JvmStatic
    public static final void loadInterstitialAd() {
        LDAdAdapter.getInstance().loadInterstitialAd();
    }

    /**
     * 加载激励广告 提前加载
     */
    @JvmStatic
    public static final void loadRewardedAd() {
        LDAdAdapter.getInstance().loadRewardedAd();
    }

    /**
     * 展示闪屏广告
     *
     * @param onHidden：广告关闭回调
     */
    @JvmStatic
    public static final void showAppOpenAd(@NotNull Function0<Unit> onHidden) {
        LDAdAdapter.getInstance().showAppOpenAd(onHidden);
    }

    /**
     * 展示全屏广告
     *
     * @param onHidden：广告关闭回调
     */
    @JvmStatic
    public static final void showInterstitialAd(@NotNull Function0<Unit> onHidden) {
        LDAdAdapter.getInstance().showInterstitialAd(onHidden);
    }

    /**
     * 展示激励广告
     *
     * @param onReward：广告回调结果
     */
    @JvmStatic
    public static final void showRewardedAd(@NotNull kotlin.jvm.functions.Function1<Object, Unit> onReward) {
        // Convenience overload: passes null for both scene and extra, so it equals
        // showRewardedAd(null, null, onReward).
        LDAdAdapter.getInstance().showRewardedAd(null, null, onReward);
    }

    /**
     * 展示激励广告
     *
     * @param onReward：广告回调结果
     */
    @JvmStatic
    public static final void showRewardedAd(@Nullable String scene, @Nullable String extra, @NotNull kotlin.jvm.functions.Function1<Object, Unit> onReward) {
        // scene and extra travel to the adapter untouched; the value given to onReward is whatever
        // Object the adapter produces.
        LDAdAdapter.getInstance().showRewardedAd(scene, extra, onReward);
    }

}
