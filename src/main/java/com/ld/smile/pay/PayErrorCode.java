package com.ld.smile.pay;

/**
 * Error codes of the pay centre's notify call that decide whether a purchase is finished locally
 * (already paid, bad order) instead of being notified again.
 */
public enum PayErrorCode {
    ERROR_CODE_ALREADY_PAY(20001),
    ERROR_CODE_ORDER_ERROR(20002),
    ERROR_CODE_ORDER_STATUS_ERROR(20003),
    ERROR_CODE_SUBS_PARAM_ERROR(20004);

    private final int code;

    PayErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
