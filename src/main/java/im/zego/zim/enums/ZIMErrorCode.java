package im.zego.zim.enums;

public enum ZIMErrorCode {
    SUCCESS(0),

    FAILED(1),

    DOES_NOT_EXIST(6000012),

    USER_IS_NOT_IN_THE_GROUP(6000522),

    MEMBER_IS_ALREADY_IN_THE_GROUP(6000523);

    private int value;

    private ZIMErrorCode(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives FAILED.
     */
    public static ZIMErrorCode getZIMErrorCode(int value) {
        for (ZIMErrorCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return FAILED;
    }

    public int value() {
        return this.value;
    }
}
