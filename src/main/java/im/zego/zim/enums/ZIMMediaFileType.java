package im.zego.zim.enums;

public enum ZIMMediaFileType {
    ORIGINAL_FILE(1),

    LARGE_IMAGE(2),

    THUMBNAIL(3),

    VIDEO_FIRST_FRAME(4);

    private int value;

    private ZIMMediaFileType(int value) {
        this.value = value;
    }

    /**
     * Maps a native code to its constant; a code that none has gives ORIGINAL_FILE.
     */
    public static ZIMMediaFileType getZIMMediaFileType(int value) {
        for (ZIMMediaFileType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return ORIGINAL_FILE;
    }

    public int value() {
        return this.value;
    }
}
