package com.ld.smile.pay;

/**
 * Kind of a Google Play product. {@code code} is the SDK's own number (a bit each, so a saved order's
 * type can be tested with a mask); {@code value} is the billing library's product type string.
 */
public enum ProductType {
    INAPP_CONSUME(1, "inapp"),
    INAPP_NON_CONSUME(2, "inapp"),
    INAPP(3, "inapp"),
    SUBS(4, "subs");

    private final int code;
    private final String value;

    ProductType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /** Unknown codes count as a consumable in-app product, the SDK's default. */
    public static ProductType parseCode(int code) {
        for (ProductType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return INAPP_CONSUME;
    }
}
