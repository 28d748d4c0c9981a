/*
 * Holds the settings for a group search: a count, an integer paging flag, a keyword list, two
 * booleans for whether member user names and nicknames also match, and one more boolean flag.
 * Values are stored and returned exactly as given, with no validation or copying. The class is
 * public, while some of its sibling types in this package are package-private.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

public final class ZIMGenGroupSearchConfig {
    /**
     * Count and NextFlag are not range-checked, so zero, negative or any other int is stored as
     * given.
     */
    int Count;
    int NextFlag;
    /**
     * Held by reference: getKeywords returns the same list that was passed to setKeywords or the
     * constructor, so later changes to that list show through here. It stays null until one of
     * them sets it.
     */
    ArrayList<String> Keywords;
    boolean IsAlsoMatchGroupMemberUserName;
    boolean IsAlsoMatchGroupMemberNickname;
    /**
     * Defaults to false with the no-argument constructor; it is set through setIsNullFromJava or
     * the constructor's last argument and read back through getIsNullFromJava.
     */
    boolean IsNullFromJava;


    public ZIMGenGroupSearchConfig() {
    }

    public int getCount() {
        return this.Count;
    }

    public boolean getIsAlsoMatchGroupMemberNickname() {
        return this.IsAlsoMatchGroupMemberNickname;
    }

    public boolean getIsAlsoMatchGroupMemberUserName() {
        return this.IsAlsoMatchGroupMemberUserName;
    }

    public boolean getIsNullFromJava() {
        return this.IsNullFromJava;
    }

    public ArrayList<String> getKeywords() {
        return this.Keywords;
    }

    public int getNextFlag() {
        return this.NextFlag;
    }

    public void setCount(int count) {
        this.Count = count;
    }

    public void setIsAlsoMatchGroupMemberNickname(boolean isAlsoMatchGroupMemberNickname) {
        this.IsAlsoMatchGroupMemberNickname = isAlsoMatchGroupMemberNickname;
    }

    public void setIsAlsoMatchGroupMemberUserName(boolean isAlsoMatchGroupMemberUserName) {
        this.IsAlsoMatchGroupMemberUserName = isAlsoMatchGroupMemberUserName;
    }

    public void setIsNullFromJava(boolean isNull) {
        this.IsNullFromJava = isNull;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.Keywords = keywords;
    }

    public void setNextFlag(int nextFlag) {
        this.NextFlag = nextFlag;
    }

    @Override
    public String toString() {
        // For example, Count 10, NextFlag 0 and keywords a and b render as
        // ZIMGenGroupSearchConfig{Count=10,NextFlag=0,Keywords=[a, b],...}, while an unset keyword
        // list prints as Keywords=null.
        return "ZIMGenGroupSearchConfig{" + 
            "Count=" + this.Count + 
        "," + "NextFlag=" + this.NextFlag + 
        "," + "Keywords=" + this.Keywords + 
        "," + "IsAlsoMatchGroupMemberUserName=" + this.IsAlsoMatchGroupMemberUserName + 
        "," + "IsAlsoMatchGroupMemberNickname=" + this.IsAlsoMatchGroupMemberNickname + 
        "," + "IsNullFromJava=" + this.IsNullFromJava + 
        "}";
    }

    /**
     * Arguments map one to one onto the fields in declaration order. The three trailing booleans
     * share a type, so swapping any two of them compiles silently and changes which option is on.
     */
    public ZIMGenGroupSearchConfig(int count, int nextFlag, ArrayList<String> keywords, boolean isAlsoMatchGroupMemberUserName, boolean isAlsoMatchGroupMemberNickname, boolean isNullFromJava) {
        this.Count = count;
        this.NextFlag = nextFlag;
        this.Keywords = keywords;
        this.IsAlsoMatchGroupMemberUserName = isAlsoMatchGroupMemberUserName;
        this.IsAlsoMatchGroupMemberNickname = isAlsoMatchGroupMemberNickname;
        this.IsNullFromJava = isNullFromJava;
    }
}
