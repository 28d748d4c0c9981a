/*
 * Gathers the settings for a message search: a NextMessage reference, a count, an integer Order,
 * keyword, message-type, sub-message-type and sender lists, a start and end time, and an
 * IsNullFromJava flag. Every field is a plain mutable value that is set through the ten-argument
 * constructor, the setters or direct package access, and read back through getters. The class
 * applies no filtering itself and checks none of the values against each other.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

public final class ZIMGenMessageSearchConfig {
    ZIMGenMessage NextMessage;
    int Count;
    int Order;
    /**
     * All four lists are stored by reference by their setters and the constructor. A caller that
     * keeps adding to a list it passed in therefore changes this config.
     */
    ArrayList<String> Keywords;
    /**
     * The element type is the boxed Integer, so these lists can hold null entries, which an int
     * field could not.
     */
    ArrayList<Integer> MessageTypes;
    ArrayList<Integer> SubMessageTypes;
    ArrayList<String> SenderUserIDs;
    /**
     * Both times are longs, and nothing enforces StartTime <= EndTime. A config with StartTime 200
     * and EndTime 100 is kept as given.
     */
    long StartTime;
    long EndTime;
    boolean IsNullFromJava;

    public ZIMGenMessageSearchConfig() {}

    public int getCount() {
        return Count;
    }

    public long getEndTime() {
        return EndTime;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ArrayList<String> getKeywords() {
        return Keywords;
    }

    public ArrayList<Integer> getMessageTypes() {
        return MessageTypes;
    }

    public ZIMGenMessage getNextMessage() {
        return NextMessage;
    }

    public int getOrder() {
        return Order;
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

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setKeywords(ArrayList<String> Keywords) {
        this.Keywords = Keywords;
    }

    public void setMessageTypes(ArrayList<Integer> MessageTypes) {
        this.MessageTypes = MessageTypes;
    }

    public void setNextMessage(ZIMGenMessage NextMessage) {
        this.NextMessage = NextMessage;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public void setSenderUserIDs(ArrayList<String> SenderUserIDs) {
        this.SenderUserIDs = SenderUserIDs;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public void setSubMessageTypes(ArrayList<Integer> SubMessageTypes) {
        this.SubMessageTypes = SubMessageTypes;
    }

    public String toString() {
        return "ZIMGenMessageSearchConfig{NextMessage=" + NextMessage + ",Count=" + Count + ",Order=" + Order + ",Keywords=" + Keywords + ",MessageTypes=" + MessageTypes + ",SubMessageTypes=" + SubMessageTypes + ",SenderUserIDs=" + SenderUserIDs + ",StartTime=" + StartTime + ",EndTime=" + EndTime + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Arguments follow declaration order, and the two long times sit side by side, so passing
     * EndTime before StartTime compiles silently.
     */
    public ZIMGenMessageSearchConfig(ZIMGenMessage __NextMessage, int __Count, int __Order, ArrayList<String> __Keywords, ArrayList<Integer> __MessageTypes, ArrayList<Integer> __SubMessageTypes, ArrayList<String> __SenderUserIDs, long __StartTime, long __EndTime, boolean __IsNullFromJava) {
        NextMessage = __NextMessage;
        Count = __Count;
        Order = __Order;
        Keywords = __Keywords;
        MessageTypes = __MessageTypes;
        SubMessageTypes = __SubMessageTypes;
        SenderUserIDs = __SenderUserIDs;
        StartTime = __StartTime;
        EndTime = __EndTime;
        IsNullFromJava = __IsNullFromJava;
    }
}
