/*
 * Holds a NextFlag string, an int Count and an IsNullFromJava flag as a mutable record. Each value
 * is stored exactly as passed to the constructor or setters.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomMemberAttributesQueryConfig {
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
        return "ZIMGenRoomMemberAttributesQueryConfig{NextFlag=" + this.NextFlag + ",Count=" + this.Count + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomMemberAttributesQueryConfig(String NextFlag, int Count, boolean IsNullFromJava) {
        this.NextFlag = NextFlag;
        this.Count = Count;
        this.IsNullFromJava = IsNullFromJava;
    }

    String NextFlag;
    /**
     * Count has no bounds check, so zero or a negative value is kept as is. The no-argument
     * constructor leaves it 0 and NextFlag null.
     */
    int Count;
    boolean IsNullFromJava;

    public ZIMGenRoomMemberAttributesQueryConfig() {
    }
}
