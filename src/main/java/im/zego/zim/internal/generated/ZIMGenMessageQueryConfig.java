/*
 * Carries the settings for a message query: a NextMessage reference, a count, a Reverse flag and
 * an IsNullFromJava flag, each read and written through plain getters and setters or directly
 * within the package. The no-argument constructor leaves NextMessage null, Count 0 and both flags
 * false. Nothing here checks Count for zero or negative values.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenMessageQueryConfig {
    ZIMGenMessage NextMessage;
    int Count;
    boolean Reverse;
    boolean IsNullFromJava;

    public ZIMGenMessageQueryConfig() {}

    public int getCount() {
        return Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ZIMGenMessage getNextMessage() {
        return NextMessage;
    }

    public boolean getReverse() {
        return Reverse;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setNextMessage(ZIMGenMessage NextMessage) {
        this.NextMessage = NextMessage;
    }

    public void setReverse(boolean Reverse) {
        this.Reverse = Reverse;
    }

    public String toString() {
        return "ZIMGenMessageQueryConfig{NextMessage=" + NextMessage + ",Count=" + Count + ",Reverse=" + Reverse + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Parameters follow field declaration order: message, count, Reverse, then the flag.
     */
    public ZIMGenMessageQueryConfig(ZIMGenMessage __NextMessage, int __Count, boolean __Reverse, boolean __IsNullFromJava) {
        NextMessage = __NextMessage;
        Count = __Count;
        Reverse = __Reverse;
        IsNullFromJava = __IsNullFromJava;
    }
}
