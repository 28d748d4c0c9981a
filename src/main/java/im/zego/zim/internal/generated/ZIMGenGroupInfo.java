/*
 * Stores a group's ID, name and avatar URL strings with the IsNullFromJava flag; it is the base
 * record nested inside ZIMGenGroup and ZIMGenFullGroupInfo, and its toString output appears within
 * theirs.
 */
package im.zego.zim.internal.generated;

/**
* 群基础信息。
*
*/
public final class ZIMGenGroupInfo {
    /**
    * 群组的 ID。
    */
    String GroupId;

    /**
    * 群组的名称。
    */
    String GroupName;

    /**
    * 群头像 URL 地址。
    */
    String GroupAvatarUrl;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * Leaves all three strings null and the flag false; toString then prints
     * GroupId=null,GroupName=null,GroupAvatarUrl=null.
     */
    public ZIMGenGroupInfo() {

    }

    public String getGroupAvatarUrl() {
        return GroupAvatarUrl;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        GroupAvatarUrl = groupAvatarUrl;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupInfo{" +
                "GroupId=" + GroupId +
                ",GroupName=" + GroupName +
                        ",GroupAvatarUrl=" + GroupAvatarUrl +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * The three String parameters are positional, so passing the name and ID in the wrong order
     * compiles and stores each in the other's field.
     */
    public ZIMGenGroupInfo(String groupId,String groupName,String groupAvatarUrl,boolean isNullFromJava) {
        GroupId = groupId;
        GroupName = groupName;
        GroupAvatarUrl = groupAvatarUrl;
        IsNullFromJava = isNullFromJava;
    }

}
