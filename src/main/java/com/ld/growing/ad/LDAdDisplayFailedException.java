/*
 * Exception for an ad that failed to display; every constructor forwards straight to LDException,
 * taking nothing, a message, a code with a message, or a cause.
 */
package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDAdDisplayFailedException extends LDException {

    public static final long serialVersionUID = 1L;

    @NotNull
    public static final LDAdDisplayFailedException.Companion Companion = new LDAdDisplayFailedException.Companion(null);
    public LDAdDisplayFailedException() {
        super();
    }

    public LDAdDisplayFailedException(@Nullable String message) {
        super(message);
    }

    /**
     * The code is a boxed Integer so it may be null when no numeric code applies.
     */
    public LDAdDisplayFailedException(@Nullable Integer code, @Nullable String message) {
        super(code, message);
    }

    public LDAdDisplayFailedException(@Nullable Throwable cause) {
        super(cause);
    }


    /**
     * Holds no members; the public constructor ignores its marker and only calls the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
