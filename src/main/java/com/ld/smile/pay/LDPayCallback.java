/*
 * Receives a payment's outcome: the pay type with an optional result object on success, or an
 * LDException on failure.
 */
package com.ld.smile.pay;

import com.ld.smile.internal.LDException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LDPayCallback {
    void onSuccess(@NonNull PayType payType, @Nullable Object resultObj);

    void onError(@NonNull LDException e);
}
