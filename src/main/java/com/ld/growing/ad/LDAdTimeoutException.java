package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import mp.u_2;

import ys.k_2;
import ys.l;

/**
 * Raised when an ad operation runs past its time limit.
 */
public final class LDAdTimeoutException extends LDException {

    public static final long serialVersionUID = 1L;

    @k_2
    public static final LDAdTimeoutException.Companion Companion = new LDAdTimeoutException.Companion(null);

    public LDAdTimeoutException() {
        super();
    }

    public LDAdTimeoutException(@l String message) {
        super(message);
    }

    public LDAdTimeoutException(@l Integer code, @l String message) {
        super(code, message);
    }

    public LDAdTimeoutException(@l Throwable cause) {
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
