package com.ld.growing.ad;

import com.ld.smile.internal.LDException;

import mp.u_2;

import ys.k_2;
import ys.l;

/**
 * Raised when an ad fails to load.
 */
public final class LDAdLoadFailedException extends LDException {

    public static final long serialVersionUID = 1L;

    @k_2
    public static final LDAdLoadFailedException.Companion Companion = new LDAdLoadFailedException.Companion(null);

    public LDAdLoadFailedException() {
        super();
    }

    public LDAdLoadFailedException(@l String message) {
        super(message);
    }

    public LDAdLoadFailedException(@l Integer code, @l String message) {
        super(code, message);
    }

    public LDAdLoadFailedException(@l Throwable cause) {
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
