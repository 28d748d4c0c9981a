package im.zego.zim.enums;

public enum ZIMRoomState {
    DISCONNECTED(0),

    CONNECTING(1),

    CONNECTED(2);

    private int value;

    private ZIMRoomState(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives DISCONNECTED.
     */
    public static ZIMRoomState getZIMRoomState(int value) {
        for (ZIMRoomState item : values()) {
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
