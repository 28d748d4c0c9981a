package im.zego.zim.enums;

public enum ZIMMessageSentStatus {
    UNKNOWN(-1),

    SENDING(0),

    SUCCESS(1),

    FAILED(2);

    private int value;

    private ZIMMessageSentStatus(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMMessageSentStatus getZIMMessageSentStatus(int value) {
        for (ZIMMessageSentStatus item : values()) {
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
