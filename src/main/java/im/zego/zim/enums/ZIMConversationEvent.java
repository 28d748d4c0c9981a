package im.zego.zim.enums;

public enum ZIMConversationEvent {
    ADDED(0),

    UPDATED(1),

    DISABLED(2),

    DELETED(3);

    private int value;

    private ZIMConversationEvent(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives ADDED.
     */
    public static ZIMConversationEvent getZIMConversationEvent(int value) {
        for (ZIMConversationEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return ADDED;
    }

    public int value() {
        return this.value;
    }
}
