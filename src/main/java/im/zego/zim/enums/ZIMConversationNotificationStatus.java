package im.zego.zim.enums;

public enum ZIMConversationNotificationStatus {
    UNKNOWN(-1),

    NOTIFY(1),

    DO_NOT_DISTURB(2);

    private int value;

    private ZIMConversationNotificationStatus(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMConversationNotificationStatus getZIMConversationNotificationStatus(int value) {
        for (ZIMConversationNotificationStatus item : values()) {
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
