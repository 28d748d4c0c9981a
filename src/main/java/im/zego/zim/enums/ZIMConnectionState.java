package im.zego.zim.enums;

public enum ZIMConnectionState {
    DISCONNECTED(0),

    CONNECTING(1),

    CONNECTED(2),

    RECONNECTING(3);

    private int value;

    private ZIMConnectionState(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives DISCONNECTED.
     */
    public static ZIMConnectionState getZIMConnectionState(int value) {
        for (ZIMConnectionState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DISCONNECTED;
    }

    public int value() {
        return this.value;
    }
}
