/*
 * Declares ad SDK start-up: initSDK takes a context and an optional ad id and reports completion
 * through onInit.
 */
package com.ld.growing.ad;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAdAdapter {

    /**
     * 初始化Sdk
     */
    void initSDK(@NotNull Context context, @Nullable String adId, @NotNull Function0<Unit> onInit);

}
