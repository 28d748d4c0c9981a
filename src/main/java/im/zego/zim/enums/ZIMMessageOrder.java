package im.zego.zim.enums;

public enum ZIMMessageOrder {
    DESCENDING(0),

    ASCENDING(1);

    private int value;

    private ZIMMessageOrder(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives DESCENDING.
     */
    public static ZIMMessageOrder getZIMMessageOrder(int value) {
        for (ZIMMessageOrder item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DESCENDING;
    }

    public int value() {
        return this.value;
    }
}
