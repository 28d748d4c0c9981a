/*
 * Exception carrying a URL alongside its message, reporting ErrorCode.ERROR_FREEZING as its error
 * code.
 */
package com.ld.smile.internal;

import com.ld.smile.net.ErrorCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 冻结异常
 * @see LDException
 */
public class LDFreezingException extends LDException {

    public LDFreezingException(@NotNull String url, @NotNull String msg) {
        super(msg);
        this.url = url;
    }

    /**
     * Fixed code; the stored code field stays -1 here unless setCode is called, and getCode
     * returns that field.
     */
    @Override
    public int getErrorCode() {
        return ErrorCode.ERROR_FREEZING.getCode();
    }

    @NotNull
    private final String url;

    @NotNull
    public final String getUrl() {
        return url;
    }

    @NotNull
    @Override
    public String toString() {
        // Same layout as the other SDK exceptions, with the URL appended after the error code.
        return " " + getMessage() + " : " +getErrorCode() + " , url = " + this.url;
    }

    public static final long serialVersionUID = 1L;
    @NotNull public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
            super();
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
