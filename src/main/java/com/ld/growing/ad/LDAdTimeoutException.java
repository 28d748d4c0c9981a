/*
 * Exception for an ad operation that ran out of time; like the other ad exceptions it adds no
 * state and each constructor forwards unchanged to LDException.
 */
package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDAdTimeoutException extends LDException {

    /**
     * Kept at 1; changing it breaks reading instances serialized earlier.
     */
    public static final long serialVersionUID = 1L;

    @NotNull
    public static final LDAdTimeoutException.Companion Companion = new LDAdTimeoutException.Companion(null);

    public LDAdTimeoutException() {
        super();
    }

    public LDAdTimeoutException(@Nullable String message) {
        super(message);
    }

    /**
     * Accepts a nullable code and message together, so either may be left out.
     */
    public LDAdTimeoutException(@Nullable Integer code, @Nullable String message) {
        super(code, message);
    }

    public LDAdTimeoutException(@Nullable Throwable cause) {
        super(cause);
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
