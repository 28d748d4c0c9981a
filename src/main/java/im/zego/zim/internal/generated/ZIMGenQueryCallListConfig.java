/*
 * Holds a count, a long NextFlag and an IsNullFromJava flag for a call-list query, each with a
 * plain getter and setter.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenQueryCallListConfig {
    int Count;
    long NextFlag;
    boolean IsNullFromJava;

    public ZIMGenQueryCallListConfig() {}

    public int getCount() {
        return Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public long getNextFlag() {
        return NextFlag;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setNextFlag(long NextFlag) {
        this.NextFlag = NextFlag;
    }

    /**
     * Fields print in declaration order. For example, new ZIMGenQueryCallListConfig(20, 0L, false)
     * yields ZIMGenQueryCallListConfig{Count=20,NextFlag=0,IsNullFromJava=false}.
     */
    public String toString() {
        return "ZIMGenQueryCallListConfig{Count=" + Count + ",NextFlag=" + NextFlag + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    public ZIMGenQueryCallListConfig(int __Count, long __NextFlag, boolean __IsNullFromJava) {
        Count = __Count;
        NextFlag = __NextFlag;
        IsNullFromJava = __IsNullFromJava;
    }
}
