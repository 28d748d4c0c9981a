/*
 * Declares the rewarded ad lifecycle with the same init, load, ready and show steps as the other
 * ad types; showRewardedAd adds optional scene and extra strings and hands its result to onReward
 * as an untyped Object.
 */
package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRewardAdAdapter {

    /**
     * 激励广告是否可用
     */
    boolean isRewardedReady();

    /**
     * 初始化激励广告
     */
    void initRewardedAd(@NotNull final ComponentActivity activity, @NotNull final String adUnitId, @Nullable final IAdCallback adCallback);

    /**
     * 激励广告加载
     */
    void loadRewardedAd();

    /**
     * 激励广告展示
     */
    void showRewardedAd(@Nullable final String scene, @Nullable final String extra, @NotNull final kotlin.jvm.functions.Function1<Object, Unit> onReward);

}
