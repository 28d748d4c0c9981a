/*
 * Holds the receipt state of one message: an integer status, a 64-bit message ID, conversation ID
 * and integer type, read and unread member counts, and an IsSelfOperated flag. Unlike the other
 * holders here it has no IsNullFromJava field, so its constructor takes seven arguments. Fields
 * are package-private and are set through the constructor, the setters or direct access, and
 * nothing validates them.
 */
package im.zego.zim.internal.generated;

final class ZIMGenMessageReceiptInfo {
    int Status;
    /**
     * The field is spelled MessageId here, so its accessors are getMessageId and setMessageId, not
     * the MessageID form used by ZIMGenMessageReaction.
     */
    long MessageId;
    String ConversationID;
    int ConversationType;
    /**
     * No check keeps the two counts non-negative or ties their sum to anything. Setting
     * ReadMemberCount to 3 leaves UnreadMemberCount unchanged.
     */
    int ReadMemberCount;
    int UnreadMemberCount;
    boolean IsSelfOperated;

    public ZIMGenMessageReceiptInfo() {}

    public String getConversationID() {
        return ConversationID;
    }

    public int getConversationType() {
        return ConversationType;
    }

    public boolean getIsSelfOperated() {
        return IsSelfOperated;
    }

    public long getMessageId() {
        return MessageId;
    }

    public int getReadMemberCount() {
        return ReadMemberCount;
    }

    public int getStatus() {
        return Status;
    }

    public int getUnreadMemberCount() {
        return UnreadMemberCount;
    }

    public void setConversationID(String ConversationID) {
        this.ConversationID = ConversationID;
    }

    public void setConversationType(int ConversationType) {
        this.ConversationType = ConversationType;
    }

    public void setIsSelfOperated(boolean IsSelfOperated) {
        this.IsSelfOperated = IsSelfOperated;
    }

    public void setMessageId(long MessageId) {
        this.MessageId = MessageId;
    }

    public void setReadMemberCount(int ReadMemberCount) {
        this.ReadMemberCount = ReadMemberCount;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUnreadMemberCount(int UnreadMemberCount) {
        this.UnreadMemberCount = UnreadMemberCount;
    }

    public String toString() {
        return "ZIMGenMessageReceiptInfo{Status=" + Status + ",MessageId=" + MessageId + ",ConversationID=" + ConversationID + ",ConversationType=" + ConversationType + ",ReadMemberCount=" + ReadMemberCount + ",UnreadMemberCount=" + UnreadMemberCount + ",IsSelfOperated=" + IsSelfOperated + "}";
    }

    public ZIMGenMessageReceiptInfo(int __Status, long __MessageId, String __ConversationID, int __ConversationType, int __ReadMemberCount, int __UnreadMemberCount, boolean __IsSelfOperated) {
        Status = __Status;
        MessageId = __MessageId;
        ConversationID = __ConversationID;
        ConversationType = __ConversationType;
        ReadMemberCount = __ReadMemberCount;
        UnreadMemberCount = __UnreadMemberCount;
        IsSelfOperated = __IsSelfOperated;
    }
}
