/*
 * Immutable response wrapper holding a payload, a numeric code, a message, a popup type and a
 * message title. Success is judged by comparing the code with the success code held by the LDApi
 * singleton. A Kotlin-style defaults constructor fills in any omitted fields.
 */
package com.ld.smile.bean;

import com.ld.smile.LDApi;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LDResult<T> implements IResult, Serializable {
    @Nullable
    private final T data;
    @Nullable
    private final Integer code;
    @Nullable
    private final String message;
    @Nullable
    private final String popupsType;
    @Nullable
    private final String msgTitle;

    public LDResult() {
        // Mask 31 sets all five default bits, so data, code, message and title become null and
        // popupsType becomes TOAST's value.
        this(null, null, null, null, null, 31, null);
    }

    @Nullable
    public Integer getCode() {
        return this.code;
    }

    @Nullable
    public T getData() {
        return this.data;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public String getMsgTitle() {
        return this.msgTitle;
    }

    @Nullable
    public String getPopupsType() {
        return this.popupsType;
    }

    @Override
    public boolean isSuccess() {
        // A null code counts as failure instead of failing on unboxing; e.g. code 200 succeeds
        // only when getSuccessCode() also returns 200.
        Integer code = getCode();
        return code != null && code.intValue() == LDApi.Companion.getInstance().getSuccessCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "code: " + getCode() + " , msg: " + getMessage() + " , popupsType：" + getPopupsType() + " , msgTitle：" + getMsgTitle();
    }

    public LDResult(@Nullable T t, @Nullable Integer num, @Nullable String str, @Nullable String str2, @Nullable String str3) {
        this.data = t;
        this.code = num;
        this.message = str;
        this.popupsType = str2;
        this.msgTitle = str3;
    }

    // Bits of i select which arguments fall back to their defaults
    public LDResult(Object obj, Integer num, String str, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 differs from the others: it defaults popupsType to TOAST's value rather than null;
        // e.g. i = 6 nulls code and message but keeps data, popupsType and title.
        this((T) ((i & 1) != 0 ? null : obj), (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : str, (i & 8) != 0 ? PopupsType.TOAST.getValue() : str2, (i & 16) != 0 ? null : str3);
    }
}
