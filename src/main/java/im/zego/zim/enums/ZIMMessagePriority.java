package im.zego.zim.enums;

public enum ZIMMessagePriority {
    UNKNOWN(-1),

    LOW(1),

    MEDIUM(2),

    HIGH(3);

    private int value;

    private ZIMMessagePriority(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMMessagePriority getZIMMessagePriority(int value) {
        for (ZIMMessagePriority item : values()) {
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
