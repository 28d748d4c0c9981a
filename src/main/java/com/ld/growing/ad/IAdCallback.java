package com.ld.growing.ad;

import com.ld.growing.LDImpressionData;
import com.ld.smile.internal.LDException;

import ys.k_2;

/**
 * Receives ad lifecycle events; load failures arrive as an LDException instead of impression data.
 */
public interface IAdCallback {

    void onAdRevenuePaid(@k_2 LDImpressionData impressionData);

    void onAdLoaded(@k_2 LDImpressionData impressionData);

    void onAdLoadFailed(@k_2 LDException e);

    void onAdHidden(@k_2 LDImpressionData impressionData);

}
