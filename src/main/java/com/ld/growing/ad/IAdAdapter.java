package com.ld.growing.ad;

import android.content.Context;

import lp.a_2;

import no.a2_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base contract for an ad backend: one-time SDK setup, with onInit invoked when it finishes.
 */
public interface IAdAdapter {

    /**
     * 初始化Sdk
     */
    void initSDK(@NotNull Context context, @Nullable String adId, @NotNull a_2<a2_2> onInit);

}
