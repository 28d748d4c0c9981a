/*
 * Declares the interstitial ad lifecycle: initInterstitialAd binds an activity, ad unit id and
 * optional callback; loadInterstitialAd fetches ahead, isInterstitialAdReady reports availability,
 * and showInterstitialAd takes onHidden for the close.
 */
package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IInterstitialAdAdapter {

    /**
     * 全屏广告是否可用
     */
    boolean isInterstitialAdReady();

    /**
     * 初始化全屏广告
     */
    void initInterstitialAd(@NotNull final ComponentActivity activity, @NotNull final String adUnitId, @Nullable final IAdCallback adCallback);

    /**
     * 全屏广告加载
     */
    void loadInterstitialAd();

    /**
     * 全屏广告展示
     */
    void showInterstitialAd(@NotNull final Function0<Unit> onHidden);

}
