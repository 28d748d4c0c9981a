/*
 * Receives ad events from the adapters: revenue, load success and dismissal carry
 * LDImpressionData, while a load failure carries an LDException.
 */
package com.ld.growing.ad;

import com.ld.growing.LDImpressionData;
import com.ld.smile.internal.LDException;

import org.jetbrains.annotations.NotNull;

public interface IAdCallback {

    void onAdRevenuePaid(@NotNull LDImpressionData impressionData);

    void onAdLoaded(@NotNull LDImpressionData impressionData);

    void onAdLoadFailed(@NotNull LDException e);

    void onAdHidden(@NotNull LDImpressionData impressionData);

}
