package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;

import java.util.ArrayList;

/**
 * 会话消息搜索信息
 */
public class ZIMConversationSearchInfo {

    /**
     * 会话的 ID
     * 当会话是单聊时，ZIM的会话 ID 跟聊天对象的用户 ID 一致
     */
    public String conversationID;

    /**
     *  会话的类型，详见 [ZIMConversationType]
     */
    public ZIMConversationType conversationType;

    /**
     *  消息列表，详见 [ZIMMessage]。
     */
    public ArrayList<ZIMMessage> messageList;

    /**
     *  搜索到匹配消息的总数量
     */
    public int totalMessageCount;

    /**
     * 获取会话的 ID
     *
     * @return 会话的 ID。当会话是单聊时，ZIM 的会话 ID 跟聊天对象的用户 ID 一致，其他情况下由 ZEGO ZIM 定义
     */
    public String getConversationID() {
        return conversationID;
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
     * 获取消息列表
     *
     * @return 消息列表 {@link ZIMMessage}
     */
    public ArrayList<ZIMMessage> getMessageList() {
        return messageList;
    }

    /**
     * 获取搜索到匹配消息的总数量
     *
     * @return 搜索到匹配消息的总数量
     */
    public int getTotalMessageCount() {
        return totalMessageCount;
    }

    /**
     * The setters store references as given, so a list passed in is shared with the caller, not
     * copied.
     */
    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setConversationType(ZIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setMessageList(ArrayList<ZIMMessage> messageList) {
        this.messageList = messageList;
    }

    public void setTotalMessageCount(int totalMessageCount) {
        this.totalMessageCount = totalMessageCount;
    }

    @Override
    public String toString() {
        // The message list is printed last because it can be long; each element uses its own
        // toString.
        return "ZIMConversationSearchInfo{" +
                "conversationID='" + conversationID + '\'' +
                ", conversationType=" + conversationType +
                ", totalMessageCount=" + totalMessageCount +
                ", messageList=" + messageList +
                '}';
    }
}
