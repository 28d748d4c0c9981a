package com.ld.growing.ad;

import com.ld.growing.LDGrowing;

import kp.m;

import mp.f0;
import mp.u_2;

import ys.k_2;
import ys.l;

/**
 * Single entry point combining all ad types; the instance comes from LDGrowing and is cached once
 * set.
 */
public abstract class LDAdAdapter implements IAdAdapter, IAppOpenAdAdapter, IInterstitialAdAdapter, IRewardAdAdapter {

    @l
    private static volatile LDAdAdapter mAdapter;

    @k_2
    public static final Companion Companion = new Companion(null);

    /**
     * 获取当前广告对象
     */
    @m
    @k_2
    public static final LDAdAdapter getInstance() {
        LDAdAdapter adapter = LDGrowing.getAdAdapter();
        // Double-checked caching: once mAdapter is non-null the LDGrowing value is ignored, so a
        // later adapter never replaces the first.
        if (mAdapter == null) {
            synchronized (LDAdAdapter.class) {
                if (mAdapter == null || getInstance() == null) {
                    mAdapter = adapter;
                }
            }
        }
        LDAdAdapter instance = mAdapter;
        // Fails here if LDGrowing supplied no adapter, so ad calls must follow adapter
        // registration.
        f0.m(instance);
        return instance;
    }

    public static final class Companion {
        public Companion(u_2 marker) {
            this();
        }

        @m
        @k_2
        public final LDAdAdapter getInstance() {
            return LDAdAdapter.getInstance();
        }

        private Companion() {
            super();
        }
    }

}
