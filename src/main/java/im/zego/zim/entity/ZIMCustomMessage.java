package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMCustomMessage extends ZIMMessage {

    public ZIMCustomMessage(String message, int subType) {
        super(ZIMMessageType.CUSTOM);
        this.message = message;
        this.subType = subType;
    }

    public String message;

    /** Meaning chosen by the app. */
    public int subType;

    /** Text that local search matches for this message. */
    public String searchedContent = "";

    @Override
    public String toString() {
        return super.toString() + "ZIMCustomMessage{message='" + message + '\'' + ", subType=" + subType
                + ", searchedContent='" + searchedContent + '\'' + '}';
    }
}
