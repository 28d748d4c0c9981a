package com.ld.smile.pay;

import com.ld.smile.internal.LDException;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Exactly one of onSuccess or onError describes the payment result; on success, resultObj may be
 * null.
 */
public interface LDPayCallback {
    void onSuccess(@NonNull2 PayType payType, @Nullable2 Object resultObj);

    void onError(@NonNull2 LDException e);
}
