package im.zego.zim.enums;

public enum ZIMRevokeType {
    UNKNOWN(-1),

    TWO_WAY(0),

    ONE_WAY(1);

    private int value;

    private ZIMRevokeType(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMRevokeType getZIMRevokeType(int value) {
        for (ZIMRevokeType item : values()) {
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
