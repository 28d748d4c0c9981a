package im.zego.zim.enums;

public enum ZIMConversationType {
    UNKNOWN(-1),

    PEER(0),

    ROOM(1),

    GROUP(2);

    private int value;

    private ZIMConversationType(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMConversationType getZIMConversationType(int value) {
        for (ZIMConversationType item : values()) {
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
