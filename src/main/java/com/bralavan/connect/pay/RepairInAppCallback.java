/*
 * Logs the purchase list and error from the consumable order repair that GooglePay.onInitResult
 * starts, under the same log tag that GooglePay uses.
 */
package com.bralavan.connect.pay;

import androidx.annotation.Nullable;

import app.sdk.AppLogger;

import com.android.billingclient.api.Purchase;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;

import java.util.List;

public class RepairInAppCallback implements LDCallback<List<Purchase>> {
    private final GooglePay pay;

    public RepairInAppCallback(GooglePay pay) {
        this.pay = pay;
    }

    @Override
    public void done(@Nullable List<Purchase> purchases, @Nullable LDException error) {
        // Either argument may be null; each is only formatted into the log line.
        AppLogger.logFormat("Pay--GooglePay:", "init repairOrder ==> purchases: %s  error: %s", purchases, error);
    }
}
