package im.zego.zim.enums;

public enum ZIMCXHandleType {
    Generic(1),

    PhoneNumber(2),

    EmailAddress(3);

    private int value;

    private ZIMCXHandleType(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives Generic.
     */
    public static ZIMCXHandleType getZIMCXHandleType(int value) {
        for (ZIMCXHandleType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Generic;
    }

    public int value() {
        return this.value;
    }
}
