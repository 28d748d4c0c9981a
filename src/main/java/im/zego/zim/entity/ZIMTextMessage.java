/*
 * Text-type message holding a string; both constructors fix the type to TEXT, and toString appends
 * the text after the base fields.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * ZIM 文本消息
 */
public class ZIMTextMessage extends ZIMMessage {
    public ZIMTextMessage() {
        super(ZIMMessageType.TEXT);
        // Empty, not null, when built without text.
        this.message = "";
    }

    public ZIMTextMessage(String message) {
        super(ZIMMessageType.TEXT);
        this.message = message;
    }

    /**
     * 文本消息内容
     */
    public String message;

    @Override
    public String toString() {
        return super.toString() +
                "ZIMTextMessage{" +
                "message='" + message + '\'' +
                '}';
    }
}
