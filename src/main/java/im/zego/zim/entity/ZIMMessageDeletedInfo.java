/*
 * Plain holder describing a deletion in one conversation: which conversation it was, whether all
 * of its messages were removed, and the list of deleted messages. Every field is public, so the
 * getters and setters here are only optional access paths to the same values.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;

import java.util.ArrayList;

/**
 * 消息被删除的信息
 */
public class ZIMMessageDeletedInfo {

    /**
     * 会话 ID
     */
    public String conversationID;

    /**
     * 会话类型。
     * <p>
     * <b>参见：</b> ({@link ZIMConversationType})
     */
    public ZIMConversationType conversationType;

    /**
     * 是否已全部删除消息
     */
    public boolean isDeleteConversationAllMessage;

    /**
     * 被删除消息的列表
     */
    public ArrayList<ZIMMessage> messageList;

    /**
     * Only this flag and the message list have accessors; conversationID and conversationType are
     * read directly from the fields.
     */
    public boolean getIsDeleteConversationAllMessage() {
        return isDeleteConversationAllMessage;
    }

    public ArrayList<ZIMMessage> getMessageList() {
        return messageList;
    }

    public void setIsDeleteConversationAllMessage(boolean deleted) {
        isDeleteConversationAllMessage = deleted;
    }

    public void setMessageList(ArrayList<ZIMMessage> messageList) {
        this.messageList = messageList;
    }

    @Override
    public String toString() {
        // The list prints through each message's own toString.
        return "ZIMMessageDeletedInfo{" +
                "conversationID='" + conversationID + '\'' +
                ", conversationType=" + conversationType +
                ", isDeleteConversationAllMessage=" + isDeleteConversationAllMessage +
                ", messageList=" + messageList +
                '}';
    }
}
