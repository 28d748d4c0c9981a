/*
 * Describes one change to a group's attributes as an integer action code paired with the key-value
 * map it concerns, plus the IsNullFromJava flag. Action is a raw int, so any value can be stored
 * and no check in the class ties it to the map's contents.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

/**
* 被更新的群属性集 Map 对象。
*
*/
final class ZIMGenGroupAttributesUpdateInfo {
    /**
    * 群属性集 Map 的更新操作类型。
    */
    int Action;

    /**
    * 群 Key-Value 属性集 Map。
    */
    HashMap<String, String> GroupAttributes;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenGroupAttributesUpdateInfo() {

    }

    public int getAction() {
        return Action;
    }

    public HashMap<String, String> getGroupAttributes() {
        return GroupAttributes;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setAction(int action) {
        Action = action;
    }

    public void setGroupAttributes(HashMap<String, String> groupAttributes) {
        GroupAttributes = groupAttributes;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupAttributesUpdateInfo{" +
                "Action=" + Action +
                ",GroupAttributes=" + GroupAttributes +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * Takes the action code first, then the map, then the flag, matching field declaration order.
     */
    public ZIMGenGroupAttributesUpdateInfo(int action,HashMap<String,String> groupAttributes,boolean isNullFromJava) {
        Action = action;
        GroupAttributes = groupAttributes;
        IsNullFromJava = isNullFromJava;
    }

}
