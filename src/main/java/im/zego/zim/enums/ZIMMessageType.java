package im.zego.zim.enums;

/**
 * ZIMSDK message type enumeration defined.
 * 消息类型枚举定义。
 */
public enum ZIMMessageType {
    /**
     * Unknown type.
     * 未知类型。
     */
    UNKNOWN(0),

    /**
     * Text message.
     * 文本消息。
     */
    TEXT(1),

    /**
     * Command message.
     * 命令消息。
     */
    COMMAND(2),

    /**
     * Picture message.
     * 图片消息。
     */
    IMAGE(11),

    /**
     * File message.
     * 文件消息。
     */
    FILE(12),

    /**
     * Audio message.
     * 音频消息。
     */
    AUDIO(13),

    /**
     * Video message.
     * 视频消息。
     */
    VIDEO(14),

    /**
     * Bullet Screen Message.
     * 弹幕消息。
     */
    BARRAGE(20),

    /**
     * System messages.
     * 系统消息。
     */
    SYSTEM(30),

    /**
     * revoke message.
     * 撤回消息。
     */
    REVOKE(31),

    /**
     * Custom Messages.
     * 自定义消息。
     */
    CUSTOM(200);

    /**
     * Codes are sparse (0, 1, 2, 11 to 14, 20, 30, 31, 200), so ordinal() cannot stand in for
     * value().
     */
    private int value;

    private ZIMMessageType(int value) {
        this.value = value;
    }

     /**
     * Get the ZIMMessageType by the passed value.
     * 根据传入的 value 获取对应的 ZIMMessageType。
     *
     * @param value The value.
     * @value 传入的值
     *
     * @return result The ZIMMessageType.
     * @result 返回ZIMMessageType
     */
    public static ZIMMessageType getZIMMessageType(int value) {
        // Branch order does not matter because every code is distinct. Any unlisted number, such
        // as 3 or 100, gives UNKNOWN, whose own code is 0.
        try {
            if (TEXT.value == value) {
                return TEXT;
            } else if (COMMAND.value == value) {
                return COMMAND;
            } else if (BARRAGE.value == value) {
                return BARRAGE;
            } else if (AUDIO.value == value) {
                return AUDIO;
            } else if (IMAGE.value == value) {
                return IMAGE;
            } else if (FILE.value == value) {
                return FILE;
            } else if (VIDEO.value == value) {
                return VIDEO;
            } else if (SYSTEM.value == value) {
                return SYSTEM;
            } else if (REVOKE.value == value) {
                return REVOKE;
            } else if (CUSTOM.value == value) {
                return CUSTOM;
            } else {
                // Covers 0 as well, since UNKNOWN is the constant whose code is 0.
                return UNKNOWN;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    /**
     * Returns the sparse numeric code; for example, CUSTOM gives 200 while its ordinal is 10.
     */
    public int value() {
        return this.value;
    }
}
