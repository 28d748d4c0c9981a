package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import lp.a_2;

import no.a2_2;

import ys.k_2;
import ys.l;

/**
 * Interstitial ad lifecycle: init with an ad unit, load ahead of time, check readiness, then show.
 */
public interface IInterstitialAdAdapter {

    /**
     * 全屏广告是否可用
     */
    boolean isInterstitialAdReady();

    /**
     * 初始化全屏广告
     */
    void initInterstitialAd(@k_2 final ComponentActivity activity, @k_2 final String adUnitId, @l final IAdCallback adCallback);

    /**
     * 全屏广告加载
     */
    void loadInterstitialAd();

    /**
     * 全屏广告展示
     */
    void showInterstitialAd(@k_2 final a_2<a2_2> onHidden);

}
