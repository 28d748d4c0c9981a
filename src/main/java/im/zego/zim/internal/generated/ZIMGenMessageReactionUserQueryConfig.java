/*
 * Holds the settings for a reaction-user query: a long NextFlag, a reaction type string, a count
 * and an IsNullFromJava flag. All four are plain mutable fields with matching getters and setters.
 * The default constructor leaves NextFlag 0, ReactionType null, Count 0 and the flag false.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenMessageReactionUserQueryConfig {
    long NextFlag;
    String ReactionType;
    int Count;
    boolean IsNullFromJava;

    public ZIMGenMessageReactionUserQueryConfig() {}

    public int getCount() {
        return Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public long getNextFlag() {
        return NextFlag;
    }

    public String getReactionType() {
        return ReactionType;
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

    public void setReactionType(String ReactionType) {
        this.ReactionType = ReactionType;
    }

    public String toString() {
        return "ZIMGenMessageReactionUserQueryConfig{NextFlag=" + NextFlag + ",ReactionType=" + ReactionType + ",Count=" + Count + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Argument order matches field order: NextFlag first, then the type, then the count, then the
     * flag.
     */
    public ZIMGenMessageReactionUserQueryConfig(long __NextFlag, String __ReactionType, int __Count, boolean __IsNullFromJava) {
        NextFlag = __NextFlag;
        ReactionType = __ReactionType;
        Count = __Count;
        IsNullFromJava = __IsNullFromJava;
    }
}
