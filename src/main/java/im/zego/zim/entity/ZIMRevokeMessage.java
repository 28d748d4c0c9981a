/*
 * Read-only record of a revoked message: the constructor fixes the base type to REVOKE, and the
 * class adds revoke details behind getters with no matching setters. Nothing here initialises
 * those fields, so a freshly built instance returns null from every object getter and 0 from
 * getRevokeTimestamp. toString appends these details after the base message fields.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageRevokeStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.enums.ZIMRevokeType;

/**
 * ZIM 消息撤回
 */
public class ZIMRevokeMessage extends ZIMMessage {
    public ZIMRevokeMessage() {
        super(ZIMMessageType.REVOKE);
    }

    /**
     * 获取操作用户的 ID
     *
     * @return 操作用户的 ID
     */
    public String getOperatedUserID() {
        return operatedUserID;
    }

    /**
     * 获取原消息的类型，详见 [ZIMMessageType]
     *
     * @return 原消息类型
     */
    public ZIMMessageType getOriginalMessageType() {
        // Differs from getType(), which always reports REVOKE for this class; this returns the
        // type of the message that was withdrawn.
        return originalMessageType;
    }

    /**
     * 获取被撤回消息的原文
     * <p>
     * 目前只支持文本消息原文的获取。
     *
     * @return 被撤回消息的原文
     */
    public String getOriginalTextMessageContent() {
        return originalTextMessageContent;
    }

    /**
     * 获取消息撤回时的扩展字段。
     *
     * @return 消息撤回时的扩展字段
     */
    public String getRevokeExtendedData() {
        return revokeExtendedData;
    }

    /**
     * 获取消息撤回时的结果状态
     *
     * @return 详见 [ZIMMessageRevokeStatus]
     */
    public ZIMMessageRevokeStatus getRevokeStatus() {
        return revokeStatus;
    }

    /**
     * 获取消息撤回时的消息时间戳
     *
     * @return 消息撤回时的消息时间戳
     */
    public long getRevokeTimestamp() {
        // Separate from the base getTimestamp(), which is the message's own send time in
        // milliseconds.
        return revokeTimestamp;
    }

    /**
     * 获取消息撤回时的撤回类型，详见 [ZIMRevokeType]
     *
     * @return 消息撤回时的撤回类型
     */
    public ZIMRevokeType getRevokeType() {
        return revokeType;
    }

    /**
     * 撤回类型
     */
    private ZIMRevokeType revokeType;

    /**
     * 消息撤回的时间戳
     */
    private long revokeTimestamp;

    /**
     * 操作人的 userID
     */
    private String operatedUserID;

    /**
     * 消息原始类型
     */
    private ZIMMessageType originalMessageType;

    /**
     * 消息原始内容（仅文本消息）
     */
    private String originalTextMessageContent;

    /**
     * 消息撤回的扩展字段
     */
    private String revokeExtendedData;

    /**
     * 消息撤回结果
     */
    private ZIMMessageRevokeStatus revokeStatus;

    @Override
    public String toString() {
        // Calls super.toString() first so one string shows both the base message and its revoke
        // details.
        return super.toString() +
                "ZIMRevokeMessage{" +
                "revokeType=" + revokeType +
                ", revokeTimestamp=" + revokeTimestamp +
                ", operatedUserID='" + operatedUserID + '\'' +
                ", originalMessageType=" + originalMessageType +
                ", originalTextMessageContent='" + originalTextMessageContent + '\'' +
                ", revokeExtendedData='" + revokeExtendedData + '\'' +
                ", revokeStatus=" + revokeStatus +
                '}';
    }
}
