/*
 * Holds a NextFlag string, an int Count and an IsNullFromJava flag in its own public mutable
 * record. It has the same shape as the member attributes query config.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomMemberQueryConfig {
    public int getCount() {
        return Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getNextFlag() {
        return NextFlag;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setNextFlag(String NextFlag) {
        this.NextFlag = NextFlag;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomMemberQueryConfig{NextFlag=" + this.NextFlag + ",Count=" + this.Count + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    /**
     * Takes NextFlag first, then Count, then the flag. Values are stored without checks, so a null
     * NextFlag or a zero Count is kept.
     */
    public ZIMGenRoomMemberQueryConfig(String NextFlag, int Count, boolean IsNullFromJava) {
        this.NextFlag = NextFlag;
        this.Count = Count;
        this.IsNullFromJava = IsNullFromJava;
    }

    String NextFlag;
    int Count;
    boolean IsNullFromJava;

    public ZIMGenRoomMemberQueryConfig() {
    }
}
