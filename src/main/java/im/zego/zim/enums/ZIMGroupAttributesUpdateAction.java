package im.zego.zim.enums;

public enum ZIMGroupAttributesUpdateAction {
    SET(0),

    DELETE(1);

    private int value;

    private ZIMGroupAttributesUpdateAction(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives SET.
     */
    public static ZIMGroupAttributesUpdateAction getZIMGroupAttributesUpdateAction(int value) {
        for (ZIMGroupAttributesUpdateAction item : values()) {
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
