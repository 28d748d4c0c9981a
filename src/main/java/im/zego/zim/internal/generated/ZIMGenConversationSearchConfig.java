/*
 * Holds the parameters of a keyword search across conversations as a mutable set of fields: paging
 * values (per-conversation message count, next flag, total conversation count), filter lists of
 * keywords, sub-message types, message types and sender IDs, a send-time window as two longs, and
 * the IsNullFromJava flag. Values go in either through the no-argument constructor followed by
 * setters or through the all-fields constructor, and come out through getters or toString; no
 * method checks or transforms them. The lists are held by reference, so this object and whoever
 * passed or fetched a list share the same instance.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

/**
* 会话中搭配关键词搜索的设置配置信息。
*
*
*/
public final class ZIMGenConversationSearchConfig {
    /**
    * 每个会话中返回的匹配消息数量。
    */
    int ConversationMessageCount;

    /**
    * 下一次查询的 flag 值。
    *
    * 下一次查询时，将上一次查询结果返回的 `nextFlag` 的值作为参数填入，表示从上次搜索结束的位置继续查询。
    */
    int NextFlag;

    /**
    * 搜索返回的会话总数。
    */
    int TotalConversationCount;

    /**
    * 设置关键词搜索的关键字列表。
    */
    ArrayList<String> Keywords;

    /**
    * 设置子消息类型列表。
    */
    ArrayList<Integer> SubMessageTypes;

    /**
    * 设置消息类型列表。
    */
    ArrayList<Integer> MessageTypes;

    /**
    * 设置消息发送者的用户 ID 列表。
    */
    ArrayList<String> SenderUserIDs;

    /**
    * 设置消息发送时间的查询起点。
    */
    long StartTime;

    /**
    * 设置消息发送时间的查询终点。
    */
    long EndTime;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * Leaves every field at its Java default: the ints and longs at 0, all four lists null and
     * IsNullFromJava false, so callers must set any list they expect to read back.
     */
    public ZIMGenConversationSearchConfig() {

    }

    public int getConversationMessageCount() {
        return ConversationMessageCount;
    }

    public long getEndTime() {
        return EndTime;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this config as
     * well.
     */
    public ArrayList<String> getKeywords() {
        return Keywords;
    }

    public ArrayList<Integer> getMessageTypes() {
        return MessageTypes;
    }

    public int getNextFlag() {
        return NextFlag;
    }

    public ArrayList<String> getSenderUserIDs() {
        return SenderUserIDs;
    }

    public long getStartTime() {
        return StartTime;
    }

    public ArrayList<Integer> getSubMessageTypes() {
        return SubMessageTypes;
    }

    public int getTotalConversationCount() {
        return TotalConversationCount;
    }

    public void setConversationMessageCount(int conversationMessageCount) {
        this.ConversationMessageCount = conversationMessageCount;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show up here; passing null leaves Keywords null.
     */
    public void setKeywords(ArrayList<String> keywords) {
        this.Keywords = keywords;
    }

    public void setMessageTypes(ArrayList<Integer> messageTypes) {
        this.MessageTypes = messageTypes;
    }

    public void setNextFlag(int nextFlag) {
        this.NextFlag = nextFlag;
    }

    public void setSenderUserIDs(ArrayList<String> senderUserIDs) {
        this.SenderUserIDs = senderUserIDs;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public void setSubMessageTypes(ArrayList<Integer> subMessageTypes) {
        this.SubMessageTypes = subMessageTypes;
    }

    public void setTotalConversationCount(int totalConversationCount) {
        this.TotalConversationCount = totalConversationCount;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order; a null list appears as the text null and a non-null
        // one uses ArrayList's bracketed form, so a default object prints
        // Keywords=null,...,StartTime=0,EndTime=0.
        return "ZIMGenConversationSearchConfig{" +
                "ConversationMessageCount=" + ConversationMessageCount +
                ",NextFlag=" + NextFlag +
                        ",TotalConversationCount=" + TotalConversationCount +
                        ",Keywords=" + Keywords +
                        ",SubMessageTypes=" + SubMessageTypes +
                        ",MessageTypes=" + MessageTypes +
                        ",SenderUserIDs=" + SenderUserIDs +
                        ",StartTime=" + StartTime +
                        ",EndTime=" + EndTime +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * Parameters follow field declaration order, not getter order; the first three are all int, so
     * swapping for example nextFlag and totalConversationCount still compiles and silently stores
     * them in the wrong fields.
     */
    public ZIMGenConversationSearchConfig(int conversationMessageCount,int nextFlag,int totalConversationCount,ArrayList<String> keywords,ArrayList<Integer> subMessageTypes,ArrayList<Integer> messageTypes,ArrayList<String> senderUserIDs,long startTime,long endTime,boolean isNullFromJava) {
        this.ConversationMessageCount = conversationMessageCount;
        this.NextFlag = nextFlag;
        this.TotalConversationCount = totalConversationCount;
        this.Keywords = keywords;
        this.SubMessageTypes = subMessageTypes;
        this.MessageTypes = messageTypes;
        this.SenderUserIDs = senderUserIDs;
        this.StartTime = startTime;
        this.EndTime = endTime;
        IsNullFromJava = isNullFromJava;
    }

}
