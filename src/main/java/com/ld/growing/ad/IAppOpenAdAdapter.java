/*
 * Declares the app-open ad lifecycle: set up with an activity, an ad unit id and an optional
 * callback, then load, check readiness and show with an onHidden callback.
 */
package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAppOpenAdAdapter {

    /**
     * 闪屏广告是否可用
     */
    boolean isAppOpenAdReady();

    /**
     * 初始化闪屏广告
     */
    void initAppOpenAd(@NotNull final ComponentActivity activity, @NotNull final String adUnitId, @Nullable final IAdCallback adCallback);

    /**
     * 闪屏广告加载
     */
    void loadAppOpenAd();

    /**
     * 闪屏广告展示
     */
    void showAppOpenAd(@NotNull final Function0<Unit> onHidden);

}
