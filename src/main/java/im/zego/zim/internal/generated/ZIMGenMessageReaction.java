/*
 * Describes one reaction type on one message: conversation ID and integer type, a 64-bit message
 * ID, a total count, the reaction type string, a SelfIncluded flag, a list of user infos and an
 * IsNullFromJava flag. It is a package-private data holder whose fields are set through the
 * eight-argument constructor, the setters, or direct assignment from the same package. No method
 * validates or links the values.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

final class ZIMGenMessageReaction {
    String ConversationID;
    int ConversationType;
    /**
     * This is a long, so IDs beyond the int range survive intact; setMessageID and the constructor
     * take a long as well.
     */
    long MessageID;
    /**
     * This is held independently of UserInfos. Nothing here makes TotalCount equal
     * UserInfos.size(), so an object with TotalCount 10 can carry a list of 3 entries.
     */
    int TotalCount;
    String ReactionType;
    boolean SelfIncluded;
    /**
     * Both the setter and the constructor keep this list by reference rather than copying it.
     */
    ArrayList<ZIMGenMessageReactionUserInfo> UserInfos;
    boolean IsNullFromJava;

    public ZIMGenMessageReaction() {}

    public String getConversationID() {
        return ConversationID;
    }

    public int getConversationType() {
        return ConversationType;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public long getMessageID() {
        return MessageID;
    }

    public String getReactionType() {
        return ReactionType;
    }

    public boolean getSelfIncluded() {
        return SelfIncluded;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public ArrayList<ZIMGenMessageReactionUserInfo> getUserInfos() {
        return UserInfos;
    }

    public void setConversationID(String ConversationID) {
        this.ConversationID = ConversationID;
    }

    public void setConversationType(int ConversationType) {
        this.ConversationType = ConversationType;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setMessageID(long MessageID) {
        this.MessageID = MessageID;
    }

    public void setReactionType(String ReactionType) {
        this.ReactionType = ReactionType;
    }

    public void setSelfIncluded(boolean SelfIncluded) {
        this.SelfIncluded = SelfIncluded;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setUserInfos(ArrayList<ZIMGenMessageReactionUserInfo> UserInfos) {
        this.UserInfos = UserInfos;
    }

    /**
     * A null field prints as the text null, and the list prints through ArrayList.toString, for
     * example UserInfos=[] for an empty list.
     */
    public String toString() {
        return "ZIMGenMessageReaction{ConversationID=" + ConversationID + ",ConversationType=" + ConversationType + ",MessageID=" + MessageID + ",TotalCount=" + TotalCount + ",ReactionType=" + ReactionType + ",SelfIncluded=" + SelfIncluded + ",UserInfos=" + UserInfos + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    public ZIMGenMessageReaction(String __ConversationID, int __ConversationType, long __MessageID, int __TotalCount, String __ReactionType, boolean __SelfIncluded, ArrayList<ZIMGenMessageReactionUserInfo> __UserInfos, boolean __IsNullFromJava) {
        ConversationID = __ConversationID;
        ConversationType = __ConversationType;
        MessageID = __MessageID;
        TotalCount = __TotalCount;
        ReactionType = __ReactionType;
        SelfIncluded = __SelfIncluded;
        UserInfos = __UserInfos;
        IsNullFromJava = __IsNullFromJava;
    }
}
