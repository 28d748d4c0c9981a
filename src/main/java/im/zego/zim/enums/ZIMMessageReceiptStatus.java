package im.zego.zim.enums;

public enum ZIMMessageReceiptStatus {
    UNKNOWN(-1),

    NONE(0),

    PROCESSING(1),

    DONE(2),

    EXPIRED(3),

    FAILED(4);

    private int value;

    private ZIMMessageReceiptStatus(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMMessageReceiptStatus getZIMMessageReceiptStatus(int value) {
        for (ZIMMessageReceiptStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return this.value;
    }
}
