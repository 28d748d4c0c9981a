/*
 * Exception wrapping an LDErrorBean whose message becomes the exception message, with the caller's
 * numeric code kept in the base code field.
 */
package com.ld.smile.internal;

import com.ld.smile.bean.LDErrorBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public class LDErrorException extends LDException {

    public LDErrorException(int code, @NotNull LDErrorBean error) {
        // Boxing the code selects the Integer constructor, which stores it as given; the null
        // fallback there never applies.
        super(Integer.valueOf(code), error.getMessage());
        this.errorBean = error;
    }

    @NotNull
    private final LDErrorBean errorBean;

    @NotNull
    public final LDErrorBean getErrorBean() {
        return errorBean;
    }

    /**
     * Unlike the captcha, cooling-off and freezing exceptions, the code reported here is the one
     * passed in, and setCode would change it.
     */
    @Override
    public int getErrorCode() {
        return getCode();
    }

    @NotNull
    @Override
    public String toString() {
        return " " + getMessage() + " : " + getCode() + " , errorBean = " + errorBean;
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
