/*
 * Exception carrying a CaptchaBean alongside its message, with its error code fixed to
 * ErrorCode.ERROR_CAPTCHA.
 */
package com.ld.smile.internal;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.net.ErrorCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码异常
 *
 * @see LDException
 */
public class LDCaptchaException extends LDException {

    public LDCaptchaException(@NotNull CaptchaBean b, @NotNull String msg) {
        super(msg);
        this.captchaBean = b;
    }

    @NotNull
    private final CaptchaBean captchaBean;

    @NotNull
    public final CaptchaBean getCaptchaBean() {
        return captchaBean;
    }

    /**
     * Ignores the inherited code field, so setCode never changes this value; getCode still returns
     * that field, which stays -1 unless set.
     */
    @Override
    public int getErrorCode() {
        return ErrorCode.ERROR_CAPTCHA.getCode();
    }

    @NotNull
    @Override
    public String toString() {
        // Output is a leading space, the message, a colon, the captcha error code, then the bean's
        // own string form.
        return " " + getMessage() + " : " + getErrorCode() + " , captchaBean = " + captchaBean;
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
