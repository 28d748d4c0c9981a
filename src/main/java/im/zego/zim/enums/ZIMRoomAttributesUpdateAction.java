package im.zego.zim.enums;

public enum ZIMRoomAttributesUpdateAction {
    SET(0),

    DELETE(1);

    private int value;

    private ZIMRoomAttributesUpdateAction(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives SET.
     */
    public static ZIMRoomAttributesUpdateAction getZIMRoomAttributesUpdateAction(int value) {
        for (ZIMRoomAttributesUpdateAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SET;
    }

    public int value() {
        return this.value;
    }
}
