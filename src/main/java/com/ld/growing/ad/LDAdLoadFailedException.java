/*
 * Exception for an ad that failed to load; its four constructors forward unchanged to LDException
 * with no details, a message, a code plus message, or a cause.
 */
package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDAdLoadFailedException extends LDException {

    /**
     * Fixed serialization version; changing it makes earlier serialized instances unreadable.
     */
    public static final long serialVersionUID = 1L;

    @NotNull
    public static final LDAdLoadFailedException.Companion Companion = new LDAdLoadFailedException.Companion(null);

    public LDAdLoadFailedException() {
        super();
    }

    public LDAdLoadFailedException(@Nullable String message) {
        super(message);
    }

    public LDAdLoadFailedException(@Nullable Integer code, @Nullable String message) {
        super(code, message);
    }

    public LDAdLoadFailedException(@Nullable Throwable cause) {
        super(cause);
    }


    /**
     * Empty companion; the marker argument is unused and exists only to reach the private
     * constructor.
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
