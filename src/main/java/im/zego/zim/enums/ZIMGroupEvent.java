package im.zego.zim.enums;

public enum ZIMGroupEvent {
    UNKNOWN(-1),

    CREATED(1),

    DISMISSED(2),

    JOINED(3),

    INVITED(4),

    LEFT(5),

    KICKED_OUT(6);

    private int value;

    private ZIMGroupEvent(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMGroupEvent getZIMGroupEvent(int value) {
        for (ZIMGroupEvent item : values()) {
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
