package im.zego.zim.enums;

public enum ZIMMessageDirection {
    UNKNOWN(-1),

    SEND(0),

    RECEIVE(1);

    private int value;

    private ZIMMessageDirection(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMMessageDirection getZIMMessageDirection(int value) {
        for (ZIMMessageDirection item : values()) {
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
