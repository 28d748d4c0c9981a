package im.zego.zim.enums;

public enum ZIMCallInvitationMode {
    UNKNOWN(-1),

    GENERAL(0),

    ADVANCED(1);

    private int value;

    private ZIMCallInvitationMode(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMCallInvitationMode getZIMCallInvitationMode(int value) {
        for (ZIMCallInvitationMode item : values()) {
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
