package com.ld.growing.ad;

import android.content.Context;

import lp.a_2;

import no.a2_2;

import ys.k_2;
import ys.l;

/**
 * Base contract for an ad backend: one-time SDK setup, with onInit invoked when it finishes.
 */
public interface IAdAdapter {

    /**
     * 初始化Sdk
     */
    void initSDK(@k_2 Context context, @l String adId, @k_2 a_2<a2_2> onInit);

}
