package im.zego.zim.enums;

public enum ZIMRoomEvent {
    UNKNOWN(-1),

    SUCCESS(0),

    NETWORK_INTERRUPTED(1),

    NETWORK_DISCONNECTED(2),

    ROOM_NOT_EXIST(3),

    ACTIVE_CREATE(4),

    CREATE_FAILED(5),

    ACTIVE_ENTER(6),

    ENTER_FAILED(7),

    KICKED_OUT(8);

    private int value;

    private ZIMRoomEvent(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives UNKNOWN.
     */
    public static ZIMRoomEvent getZIMRoomEvent(int value) {
        for (ZIMRoomEvent item : values()) {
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
