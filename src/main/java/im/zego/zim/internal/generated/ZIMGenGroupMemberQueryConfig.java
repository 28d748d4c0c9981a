/*
 * Holds paging settings for listing group members as a page size Count and a NextFlag position
 * token, plus the IsNullFromJava flag, all plain ints and a boolean with no range checks.
 */
package im.zego.zim.internal.generated;

/**
* 群成员列表查询设置。
*
*/
public final class ZIMGenGroupMemberQueryConfig {
    /**
    * 查询下一页成员列表的标记。
    *
    * 再次查询时，需要将上一次查询返回的 `nextFlag` 的值赋值给下次查询的 `nextFlag`。
    */
    int NextFlag;

    /**
    * 本次查询的群成员列表个数。
    */
    int Count;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenGroupMemberQueryConfig() {

    }

    public int getCount() {
        return Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public int getNextFlag() {
        return NextFlag;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setNextFlag(int nextFlag) {
        NextFlag = nextFlag;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupMemberQueryConfig{" +
                "NextFlag=" + NextFlag +
                ",Count=" + Count +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * Takes nextFlag before count, unlike ZIMGenGroupMemberSearchConfig and
     * ZIMGenGroupMessageReceiptMemberQueryConfig, which take count first; both are int, so a
     * swapped call compiles and uses the flag as the page size.
     */
    public ZIMGenGroupMemberQueryConfig(int nextFlag,int count,boolean isNullFromJava) {
        NextFlag = nextFlag;
        Count = count;
        IsNullFromJava = isNullFromJava;
    }

}
