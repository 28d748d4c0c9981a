package im.zego.zim.enums;

public enum ZIMGroupMemberEvent {
    UNKNOWN(-1),

    JOINED(1),

    LEFT(2),

    KICKED_OUT(4),

    INVITED(5);

    private int value;

    private ZIMGroupMemberEvent(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMGroupMemberEvent getZIMGroupMemberEvent(int value) {
        for (ZIMGroupMemberEvent item : values()) {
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
