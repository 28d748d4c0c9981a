package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;

import java.util.ArrayList;

/**
 * ZIM 消息基类
 * <p>
 */
public class ZIMMessage {
    /**
     * 消息类型，详情参考消息类型。
     */
    private ZIMMessageType type;

    /**
     * 消息 ID，是 ZIMMessage 唯一标识。
     */
    private long messageID;

    /**
     * 会话 ID，会话是单聊时，ZIM的会话 ID 跟聊天对象的用户 ID 一致。
     */
    private String conversationID;

    /**
     * 消息序号，是 ZIMMessage 在同一会话内的单调递增Unique ID，在同一个会话内的不同消息 seq 唯一
     */
    private long conversationSeq;

    /**
     * 消息的发送方用户 ID
     */
    private String senderUserID;

    /**
     * 消息的发送时间，精度为毫秒
     */
    private long timestamp;

    /**
     * 本地消息ID，是 ZIMMessage 在本地的自增ID，跟服务器的ID没有关系。
     * <br><b>说明：</b>
     * 当收消息的 ZIMMessage 时，则获取不到
     */
    private long localMessageID;

    /**
     * 消息所在的会话类型，详情请参考消息的会话类型。
     */
    private ZIMConversationType conversationType;

    /**
     * 消息的方向，可以为入站或出站。
     */
    private ZIMMessageDirection direction;


    /**
     * 消息的本地状态，可以是发送中、发送失败或发送成功 三种状态。
     * <b>使用场景：</b>
     * 供聊天室消息状态 UI 显示使用。
     */
    private ZIMMessageSentStatus sentStatus;

    /**
     * 消息对方是否已读，仅在消息是单聊并且是入站的情况下才会用。点击查看 消息发送接收流程。
     */
    private ZIMMessageReceiptStatus receiptStatus;

    /**
     * 消息位置
     */
    private long orderKey;

    /**
     * 消息是否是本地添加
     */
    private boolean isUserInserted;

    /**
     * 扩展字段
     * 开发者可具体实现扩展内容的语义
     */
    public String extendedData;

    /**
     * 本地扩展字段
     * 开发者可具体实现扩展内容的语义
     */
    public String localExtendedData;


    /** 扩展信息 */
    private ArrayList<ZIMMessageReaction> reactions;

    /* 是否为广播消息 */ 
    private boolean isBroadcastMessage;

    {
        // Runs for every subclass before its constructor body. Extended data starts empty rather
        // than null, and reactions starts as an empty mutable list, so getReactions never returns
        // null unless something reassigns it.
        this.extendedData = "";
        this.localExtendedData = "";
        this.reactions = new ArrayList<>();
    }

    /* 创建消息时必须设定消息类型
     *
     * @param type 消息类型
     */
    public ZIMMessage(ZIMMessageType type) {
        // type has no setter and is assigned only here. The other private fields (IDs, seq,
        // timestamp, status) are not set anywhere in this class, so they keep Java defaults: 0,
        // false or null.
        this.type = type;
    }

    /**
     * 获取会话的 ID
     *
     * @return 会话的 ID。当会话是单聊时，ZIM 的会话 ID 跟聊天对象的用户 ID 一致，其他情况下由 ZEGO ZIM 定义
     */
    public String getConversationID() {
        return conversationID;
    }

    /**
     * 获取会话内某条消息的唯一序列号。序列号在同一个会话内单调递增，会话内不同消息的序列号唯一。
     * 该值用于调用 {@link ZIM#revokeMessage} 接口撤回消息，以及 {@link ZIM#sendMessageReceiptsRead} 接口发送已读回执。
     *
     * @return 大于或者等于 0 。当消息尚未进入会话时，值为 0。其余情况下返回自然数。
     */
    public long getConversationSeq() {
        return conversationSeq;
    }

    /**
     * 获取会话的类型
     *
     * @return 会话的类型 {@link ZIMConversationType}
     */
    public ZIMConversationType getConversationType() {
        return conversationType;
    }

    /**
     * 获取消息的发送方向
     *
     * @return 消息的发送方向 {@link ZIMMessageDirection}
     */
    public ZIMMessageDirection getDirection() {
        return direction;
    }

    /**
     * 扩展字段
     * 开发者可具体实现扩展内容的语义
     */
    public String getExtendedData() {
        return this.extendedData;
    }

    /**
     * 本地扩展字段
     * 开发者可具体实现扩展内容的语义
     */
    public String getLocalExtendedData() {
        return this.localExtendedData;
    }

    /**
     * 获取本地消息ID，是 ZIMMessage 在本地的自增ID，跟服务器的ID没有关系。
     * @return 返回本地消息ID, 返回值为大于或者等于 0 的自然数。当 0 时为 ZIMMessage 接收消息。
     */
    public long getLocalMessageID() {
        return localMessageID;
    }

    /**
     * SDK 内部定义的消息 ID。
     * @return 大于或者等于 0 。当 0 时为 ZIMMessage 接收的消息。
     */
    public long getMessageID() {
        return messageID;
    }

    /**
     * 消息在一次会话当中的序号，可用于按照发送顺序为消息排序，越小的 orderKey 对应的消息越靠前。

     * <b>取值：</b>
     * 大于 0 的数字。<br>
     * 当 0 时则为接收消息和未绑定 ID 的上传多媒体消息。
     * @return 当消息未绑定消息 ID 时，返回值为 0。例如：本地发送一条消息并通过 {@link ZIMAdvancedMessageSentCallback} 上传文件。

     */
     public long getOrderKey() {
        return orderKey;
    }


    /**
     * 获取消息本地状态
     * <p>
     * 通过 {@link ZIMEventHandler#onMessageSentStatusChanged} 回调获知消息本地状态、发送失败的原因。
     *
     * @return 消息本地状态 {@link ZIMMessageSentStatus}
     */
    public ZIMMessageSentStatus getSentStatus() {
        return sentStatus;
    }

    /**
     * 消息附加信息，新添加的附加信息
     * @return 消息附加信息列表
     */
     public ArrayList<ZIMMessageReaction> getReactions() {
        // Returns the internal list itself, not a copy, so changes made by the caller change this
        // message.
        return reactions;
    }

    /**
     * 获取消息读取状态
     *
     * @return 消息读取状态 {@link ZIMMessageReceiptStatus}
     */
    public ZIMMessageReceiptStatus getReceiptStatus() {
        return receiptStatus;
    }

    /**
     * 获取消息的发送方用户 ID
     *
     * @return 消息的发送方用户 ID
     */
    public String getSenderUserID() {
        return senderUserID;
    }

    /**
     * 消息该消息是否是聊天室广播消息
     */
    public boolean isBroadcastMessage() {
        // Uses the field named on the same line; the getter has no "get" prefix, as is usual for
        // booleans.
        return  isBroadcastMessage;
    }


    /**
     * 获取消息的发送时间
     *
     * @return 消息的发送时间。 精度为毫秒
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型 {@link ZIMMessageType}
     */
    public ZIMMessageType getType() {
        return type;
    }

    /**
     * 消息是否是本地添加
     */
    public boolean isUserInserted() {
        return isUserInserted;
    }    
   

    /**
     * 设置扩展字段，具体发送消息使用，开发者可具体实现扩展内容的语义。
     * 
     * @param extendedData 自定义扩展字段的具体值。
     */
    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

    /**
     * 设置本地扩展字段，开发者可具体实现扩展内容的语义。
     * 
     * @param localExtendedData 自定义本地扩展字段的具体值。
     */
    public void setLocalExtendedData(String localExtendedData) {
        this.localExtendedData = localExtendedData;
    }

    @Override
    public String toString() {
        // Covers base fields only; subclasses prepend this and add their own block.
        return "ZIMMessage{" +
                "type=" + type +
                ", messageID=" + messageID +
                ", conversationID='" + conversationID + '\'' +
                ", conversationSeq=" + conversationSeq +
                ", senderUserID='" + senderUserID + '\'' +
                ", timestamp=" + timestamp +
                ", localMessageID=" + localMessageID +
                ", conversationType=" + conversationType +
                ", direction=" + direction +
                ", sentStatus=" + sentStatus +
                ", receiptStatus=" + receiptStatus +
                ", orderKey=" + orderKey +
                ", isUserInserted=" + isUserInserted +
                ", extendedData='" + extendedData + '\'' +
                ", localExtendedData='" + localExtendedData + '\'' +
                ", reactions=" + reactions +
                ", isBroadcastMessage=" + isBroadcastMessage +
                '}';
    }
}
