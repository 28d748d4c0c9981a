/*
 * Holds settings for searching group members by keyword: a page size Count, a NextFlag position
 * token, the keyword list, a switch that widens matching to member nicknames, and the
 * IsNullFromJava flag. The class stores these as given through setters or the all-fields
 * constructor, and the keyword list is held by reference rather than copied.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

/**
* 群成员搜索设置。
*
*/
public final class ZIMGenGroupMemberSearchConfig {
    /**
    * 群成员列表查询个数。
    */
    int Count;

    /**
    * 查询下一页的搜索群成员列表的标记。
    *
    * 再次查询时，需要将上一次查询返回的 `nextFlag` 的值赋值给下次查询的 `nextFlag`。
    */
    int NextFlag;

    /**
    * 设置检索关键字列表集合。
    */
    ArrayList<String> Keywords;

    /**
    * 群成员的搜索是否同时匹配群成员昵称 memberNickname 字段。
    */
    boolean IsAlsoMatchGroupMemberNickname;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * Leaves Keywords null, both ints 0 and both booleans false, so nickname matching is off
     * unless set.
     */
    public ZIMGenGroupMemberSearchConfig() {

    }

    public int getCount() {
        return Count;
    }

    public boolean getIsAlsoMatchGroupMemberNickname() {
        return IsAlsoMatchGroupMemberNickname;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ArrayList<String> getKeywords() {
        return Keywords;
    }

    public int getNextFlag() {
        return NextFlag;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setIsAlsoMatchGroupMemberNickname(boolean isAlsoMatchGroupMemberNickname) {
        IsAlsoMatchGroupMemberNickname = isAlsoMatchGroupMemberNickname;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.Keywords = keywords;
    }

    public void setNextFlag(int nextFlag) {
        NextFlag = nextFlag;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupMemberSearchConfig{" +
                "Count=" + Count +
                ",NextFlag=" + NextFlag +
                        ",Keywords=" + Keywords +
                        ",IsAlsoMatchGroupMemberNickname=" + IsAlsoMatchGroupMemberNickname +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * Here count comes before nextFlag, the reverse of ZIMGenGroupMemberQueryConfig's constructor;
     * since both are int, copying a call between the two classes without reordering compiles and
     * swaps the values.
     */
    public ZIMGenGroupMemberSearchConfig(int count,int nextFlag,ArrayList<String> keywords,boolean isAlsoMatchGroupMemberNickname,boolean isNullFromJava) {
        Count = count;
        NextFlag = nextFlag;
        Keywords = keywords;
        IsAlsoMatchGroupMemberNickname = isAlsoMatchGroupMemberNickname;
        IsNullFromJava = isNullFromJava;
    }

}
