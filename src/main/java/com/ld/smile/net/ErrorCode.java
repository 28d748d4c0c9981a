package com.ld.smile.net;

/**
 * Codes of the user centre that the SDK handles itself (captcha, frozen account, expired token,
 * deletion cooling-off) instead of handing them to the caller as a plain error.
 */
public enum ErrorCode {
    ERROR_CAPTCHA(10010),
    ERROR_FREEZING(10011),
    ERROR_TOKEN(10012),
    ERROR_IN_COOLING_OFF_PERIOD(10013);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isSdkError(int code) {
        for (ErrorCode error : values()) {
            if (error.code == code) {
                return true;
            }
        }
        return false;
    }
}
