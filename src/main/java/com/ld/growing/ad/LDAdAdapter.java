/*
 * Abstract base combining all four ad contracts, with a static accessor that caches one adapter
 * taken from LDGrowing for the whole process.
 */
package com.ld.growing.ad;

import com.ld.growing.LDGrowing;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LDAdAdapter implements IAdAdapter, IAppOpenAdAdapter, IInterstitialAdAdapter, IRewardAdAdapter {

    /**
     * Volatile so a value written under the class lock is seen by other threads without locking.
     */
    @Nullable
    private static volatile LDAdAdapter mAdapter;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * 获取当前广告对象
     */
    @JvmStatic
    @NotNull
    public static final LDAdAdapter getInstance() {
        // LDGrowing is asked on each call, but its answer is stored only while nothing is cached;
        // afterwards the first adapter stays even if LDGrowing later returns another.
        LDAdAdapter adapter = LDGrowing.getAdAdapter();
        if (mAdapter == null) {
            synchronized (LDAdAdapter.class) {
                if (mAdapter == null || getInstance() == null) {
                    mAdapter = adapter;
                }
            }
        }
        LDAdAdapter instance = mAdapter;
        // Throws instead of returning null when no adapter has been cached.
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LDAdAdapter getInstance() {
            return LDAdAdapter.getInstance();
        }

        private Companion() {
            super();
        }
    }

}
