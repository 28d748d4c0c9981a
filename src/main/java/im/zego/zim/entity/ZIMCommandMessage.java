/*
 * Command-type message carrying a raw byte array; both constructors fix the type to COMMAND.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

import java.util.Arrays;

/**
 * ZIM 指令消息
 */
public class ZIMCommandMessage extends ZIMMessage {
    /**
     * Leaves message null, which toString then prints as "null".
     */
    public ZIMCommandMessage() {
        super(ZIMMessageType.COMMAND);
    }

    /**
     * 自定义指令消息
     */
    public byte[] message;

    public ZIMCommandMessage(byte[] message) {
        super(ZIMMessageType.COMMAND);
        // Keeps a reference to the caller's array, not a copy.
        this.message = message;
    }

    @Override
    public String toString() {
        return "ZIMCommandMessage{" +
                "message=" + Arrays.toString(message) +
                '}';
    }
}
