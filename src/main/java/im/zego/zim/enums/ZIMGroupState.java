package im.zego.zim.enums;

public enum ZIMGroupState {
    UNKNOWN(-1),

    QUIT(0),

    ENTER(1);

    private int value;

    private ZIMGroupState(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMGroupState getZIMGroupState(int value) {
        for (ZIMGroupState item : values()) {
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
