/*
 * Barrage-type message whose only payload is a text string; both constructors fix the type to
 * BARRAGE, and toString appends the text after the base message fields.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * ZIM 弹幕消息
 */
public class ZIMBarrageMessage extends ZIMMessage {
    /**
     * Defaults the text to an empty string rather than null.
     */
    public ZIMBarrageMessage() {
        super(ZIMMessageType.BARRAGE);
        this.message = "";
    }

    public ZIMBarrageMessage(String message) {
        super(ZIMMessageType.BARRAGE);
        this.message = message;
    }

    /**
     *  消息内容
     */
    public String message;

    @Override
    public String toString() {
        return super.toString() +
                "ZIMBarrageMessage{" +
                "message='" + message + '\'' +
                '}';
    }
}
