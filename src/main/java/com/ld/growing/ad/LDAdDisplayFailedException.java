package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import mp.u_2;

import ys.k_2;
import ys.l;

/**
 * Raised when an ad could not be shown, as distinct from load and timeout failures.
 */
public final class LDAdDisplayFailedException extends LDException {

    public static final long serialVersionUID = 1L;

    @k_2
    public static final LDAdDisplayFailedException.Companion Companion = new LDAdDisplayFailedException.Companion(null);
    public LDAdDisplayFailedException() {
        super();
    }

    public LDAdDisplayFailedException(@l String message) {
        super(message);
    }

    public LDAdDisplayFailedException(@l Integer code, @l String message) {
        super(code, message);
    }

    public LDAdDisplayFailedException(@l Throwable cause) {
        super(cause);
    }


    public static final class Companion {
        public Companion(u_2 marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
