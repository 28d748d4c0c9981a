/*
 * Holds paging settings for listing the members who have or have not read a group message: a page
 * size Count, a NextFlag position token and the IsNullFromJava flag, stored as given with no range
 * checks.
 */
package im.zego.zim.internal.generated;

/**
* 消息的已读或未读群成员列表的查询设置。
*
*/
public final class ZIMGenGroupMessageReceiptMemberQueryConfig {
    /**
    * 查询的群成员个数。
    */
    int Count;

    /**
    * 查询下一页消息群已读未读群成员列表时的下一页标记。
    *
    * 再次查询时，需要将上一次查询返回的 `nextFlag` 的值赋值给下次查询的 `nextFlag`。
    */
    int NextFlag;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * Starts with Count and NextFlag at 0 and IsNullFromJava false.
     */
    public ZIMGenGroupMessageReceiptMemberQueryConfig() {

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
        return "ZIMGenGroupMessageReceiptMemberQueryConfig{" +
                "Count=" + Count +
                ",NextFlag=" + NextFlag +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * Takes count first and nextFlag second, matching field order; both are int, so reversing them
     * compiles without warning.
     */
    public ZIMGenGroupMessageReceiptMemberQueryConfig(int count,int nextFlag,boolean isNullFromJava) {
        Count = count;
        NextFlag = nextFlag;
        IsNullFromJava = isNullFromJava;
    }

}
