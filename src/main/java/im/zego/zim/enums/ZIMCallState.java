package im.zego.zim.enums;

public enum ZIMCallState {
    UNKNOWN(-1),

    STARTED(1),

    ENDED(2);

    private int value;

    private ZIMCallState(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMCallState getZIMCallState(int value) {
        for (ZIMCallState item : values()) {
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
