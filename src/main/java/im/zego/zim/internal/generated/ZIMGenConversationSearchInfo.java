/*
 * Carries one conversation's entry in a conversation search result: its ID, its type code, a total
 * message count and a list of ZIMGenMessage entries, plus the IsNullFromJava flag. Fields are
 * filled by setters or the all-fields constructor and read back by getters or toString with no
 * checks, and the class is visible only inside its package.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

/**
* 会话搜索结果类。
*
*/
final class ZIMGenConversationSearchInfo {
    /**
    * 会话 ID
    */
    String ConversationID;

    /**
    * 消息所属的会话类型
    */
    int ConversationType;

    /**
    * 总消息数
    */
    int TotalMessageCount;

    /**
    * 消息列表
    */
    ArrayList<ZIMGenMessage> Message;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenConversationSearchInfo() {

    }

    public String getConversationID() {
        return ConversationID;
    }

    public int getConversationType() {
        return ConversationType;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ArrayList<ZIMGenMessage> getMessage() {
        return Message;
    }

    /**
     * TotalMessageCount is stored separately from the Message list and nothing in this class ties
     * the two together, so the list size and this count can differ.
     */
    public int getTotalMessageCount() {
        return TotalMessageCount;
    }

    public void setConversationID(String conversationID) {
        ConversationID = conversationID;
    }

    public void setConversationType(int conversationType) {
        ConversationType = conversationType;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setMessage(ArrayList<ZIMGenMessage> message) {
        Message = message;
    }

    public void setTotalMessageCount(int totalMessageCount) {
        TotalMessageCount = totalMessageCount;
    }

    @Override
    public String toString() {
        // Message is concatenated through ArrayList's toString, which calls toString on each
        // ZIMGenMessage element.
        return "ZIMGenConversationSearchInfo{" +
                "ConversationID=" + ConversationID +
                ",ConversationType=" + ConversationType +
                        ",TotalMessageCount=" + TotalMessageCount +
                        ",Message=" + Message +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    public ZIMGenConversationSearchInfo(String conversationID,int conversationType,int totalMessageCount,ArrayList<ZIMGenMessage> message,boolean isNullFromJava) {
        ConversationID = conversationID;
        ConversationType = conversationType;
        TotalMessageCount = totalMessageCount;
        Message = message;
        IsNullFromJava = isNullFromJava;
    }

}
