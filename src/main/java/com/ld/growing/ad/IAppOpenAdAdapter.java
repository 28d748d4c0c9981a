package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import lp.a_2;

import no.a2_2;

import ys.k_2;
import ys.l;

/**
 * App-open ad lifecycle: init with an ad unit, load ahead of time, check readiness, then show.
 */
public interface IAppOpenAdAdapter {

    /**
     * 闪屏广告是否可用
     */
    boolean isAppOpenAdReady();

    /**
     * 初始化闪屏广告
     */
    void initAppOpenAd(@k_2 final ComponentActivity activity, @k_2 final String adUnitId, @l final IAdCallback adCallback);

    /**
     * 闪屏广告加载
     */
    void loadAppOpenAd();

    /**
     * 闪屏广告展示
     */
    void showAppOpenAd(@k_2 final a_2<a2_2> onHidden);

}
