package im.zego.zim.enums;

public enum ZIMGeofencingType {
    NONE(0),

    INCLUDE(1),

    EXCLUDE(2);

    private int value;

    private ZIMGeofencingType(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives NONE.
     */
    public static ZIMGeofencingType getZIMGeofencingType(int value) {
        for (ZIMGeofencingType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }

    public int value() {
        return this.value;
    }
}
