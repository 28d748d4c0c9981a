/*
 * Holds a group notice string, a string-to-string attribute map and the IsNullFromJava flag as a
 * public mutable holder; values pass through setters or the three-argument constructor and come
 * back through getters unchanged.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

/**
* 群组高级设置信息。
*
*/
public final class ZIMGenGroupAdvancedConfig {
    /**
    * 群公告内容。
    */
    String GroupNotice;

    /**
    * 群组自定义属性 Map。
    */
    HashMap<String, String> GroupAttributes;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * Starts with GroupNotice and GroupAttributes null and IsNullFromJava false.
     */
    public ZIMGenGroupAdvancedConfig() {

    }

    public HashMap<String, String> getGroupAttributes() {
        return GroupAttributes;
    }

    public String getGroupNotice() {
        return GroupNotice;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    /**
     * Keeps the caller's HashMap itself rather than a copy, so later edits to that map are visible
     * here; null is stored as is.
     */
    public void setGroupAttributes(HashMap<String, String> groupAttributes) {
        GroupAttributes = groupAttributes;
    }

    public void setGroupNotice(String groupNotice) {
        GroupNotice = groupNotice;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupAdvancedConfig{" +
                "GroupNotice=" + GroupNotice +
                ",GroupAttributes=" + GroupAttributes +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    public ZIMGenGroupAdvancedConfig(String groupNotice,HashMap<String,String> groupAttributes,boolean isNullFromJava) {
        GroupNotice = groupNotice;
        GroupAttributes = groupAttributes;
        IsNullFromJava = isNullFromJava;
    }

}
