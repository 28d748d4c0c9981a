package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import no.a2_2;

import ys.k_2;
import ys.l;

/**
 * Rewarded ad lifecycle; showing passes optional scene and extra strings and reports through
 * onReward.
 */
public interface IRewardAdAdapter {

    /**
     * 激励广告是否可用
     */
    boolean isRewardedReady();

    /**
     * 初始化激励广告
     */
    void initRewardedAd(@k_2 final ComponentActivity activity, @k_2 final String adUnitId, @l final IAdCallback adCallback);

    /**
     * 激励广告加载
     */
    void loadRewardedAd();

    /**
     * 激励广告展示
     */
    void showRewardedAd(@l final String scene, @l final String extra, @k_2 final lp.l<Object, a2_2> onReward);

}
