/*
 * Holds the details of a message deletion as plain mutable fields: a conversation ID and integer
 * type, a flag for whether all of the conversation's messages were deleted, a list of
 * ZIMGenMessage objects, and an IsNullFromJava flag. Values go in through the five-argument
 * constructor or one at a time through setters. They come out through getters, or directly from
 * code in the same package, because the fields are package-private. No method checks the fields or
 * relates them to one another.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

final class ZIMGenMessageDeletedInfo {
    String ConversationID;
    int ConversationType;
    boolean IsDeleteConversationAllMessage;
    /**
     * The setter and the constructor store this list by reference. A caller that keeps the list it
     * passed in and later changes it also changes what getMessageList returns.
     */
    ArrayList<ZIMGenMessage> MessageList;
    boolean IsNullFromJava;

    public ZIMGenMessageDeletedInfo() {}

    public String getConversationID() {
        return ConversationID;
    }

    public int getConversationType() {
        return ConversationType;
    }

    public boolean getIsDeleteConversationAllMessage() {
        return IsDeleteConversationAllMessage;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ArrayList<ZIMGenMessage> getMessageList() {
        return MessageList;
    }

    public void setConversationID(String ConversationID) {
        this.ConversationID = ConversationID;
    }

    public void setConversationType(int ConversationType) {
        this.ConversationType = ConversationType;
    }

    public void setIsDeleteConversationAllMessage(boolean IsDeleteConversationAllMessage) {
        this.IsDeleteConversationAllMessage = IsDeleteConversationAllMessage;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setMessageList(ArrayList<ZIMGenMessage> MessageList) {
        this.MessageList = MessageList;
    }

    public String toString() {
        return "ZIMGenMessageDeletedInfo{ConversationID=" + ConversationID + ",ConversationType=" + ConversationType + ",IsDeleteConversationAllMessage=" + IsDeleteConversationAllMessage + ",MessageList=" + MessageList + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Arguments follow field declaration order, with booleans in third and fifth position, so
     * swapping them still compiles. For example, new ZIMGenMessageDeletedInfo("c1", 0, true, list,
     * false) sets IsDeleteConversationAllMessage true and IsNullFromJava false.
     */
    public ZIMGenMessageDeletedInfo(String __ConversationID, int __ConversationType, boolean __IsDeleteConversationAllMessage, ArrayList<ZIMGenMessage> __MessageList, boolean __IsNullFromJava) {
        ConversationID = __ConversationID;
        ConversationType = __ConversationType;
        IsDeleteConversationAllMessage = __IsDeleteConversationAllMessage;
        MessageList = __MessageList;
        IsNullFromJava = __IsNullFromJava;
    }
}
