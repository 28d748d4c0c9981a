/*
 * Exception carrying a CoolingOffBean alongside its message, reporting
 * ErrorCode.ERROR_IN_COOLING_OFF_PERIOD as its error code.
 */
package com.ld.smile.internal;

import com.ld.smile.bean.CoolingOffBean;
import com.ld.smile.net.ErrorCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 屏蔽期
 * @see LDException
 */
public class LDCoolingOffException extends LDException {

    public LDCoolingOffException(@NotNull CoolingOffBean b, @NotNull String msg) {
        super(msg);
        this.coolingBean = b;
    }

    @NotNull
    private final CoolingOffBean coolingBean;

    @NotNull
    public final CoolingOffBean getCoolingBean() {
        return coolingBean;
    }

    /**
     * A fixed code independent of the stored code field, which stays -1 from the message-only
     * constructor unless setCode is called.
     */
    @Override
    public int getErrorCode() {
        return ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.getCode();
    }

    @NotNull
    @Override
    public String toString() {
        // Same layout as the other SDK exceptions, with the cooling-off bean's string form
        // appended.
        return " " + getMessage() + " : " + getErrorCode() + " , coolingBean = " + coolingBean;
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
