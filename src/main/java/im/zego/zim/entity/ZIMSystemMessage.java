package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMSystemMessage extends ZIMMessage {

    public ZIMSystemMessage(String message) {
        super(ZIMMessageType.SYSTEM);
        this.message = message;
    }

    public String message;

    @Override
    public String toString() {
        return super.toString() + "ZIMSystemMessage{message='" + message + '\'' + '}';
    }
}
