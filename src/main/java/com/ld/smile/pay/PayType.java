package com.ld.smile.pay;

/**
 * Pay channel the SDK pays through; {@code code} is what the pay centre's channel list calls it
 * (LDPayChannelType.payChannelCode holds it as text).
 */
public enum PayType {
    NONE(0),
    GOOGLE(1);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Unknown codes give NONE, which the pay screen treats as "nothing chosen". */
    public static PayType parse(int code) {
        for (PayType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return NONE;
    }
}
