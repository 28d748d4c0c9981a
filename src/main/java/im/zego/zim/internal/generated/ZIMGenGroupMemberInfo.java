/*
 * Describes one member within a group: a nickname, role code and avatar URL specific to that
 * group, plus a nested ZIMGenUserInfo with the member's account data and the IsNullFromJava flag.
 * Values come in through setters or the all-fields constructor and leave through getters or
 * toString unchanged.
 */
package im.zego.zim.internal.generated;

/**
* 群成员信息类。
*
*/
final class ZIMGenGroupMemberInfo {
    /**
    * 群成员组内昵称。
    */
    String MemberNickName;

    /**
    * 群成员组内角色类型。
    */
    int MemberRole;

    /**
    * 群成员头像 URL 地址。
    */
    String MemberAvatarUrl;

    /**
    * 群成员账号信息。
    */
    ZIMGenUserInfo UserInfo;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenGroupMemberInfo() {

    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getMemberAvatarUrl() {
        return MemberAvatarUrl;
    }

    public String getMemberNickName() {
        return MemberNickName;
    }

    /**
     * MemberRole is a raw int with no range check in this class.
     */
    public int getMemberRole() {
        return MemberRole;
    }

    /**
     * Returns the nested record by reference, so edits made through it change this member info
     * too.
     */
    public ZIMGenUserInfo getUserInfo() {
        return UserInfo;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setMemberAvatarUrl(String memberAvatarUrl) {
        MemberAvatarUrl = memberAvatarUrl;
    }

    public void setMemberNickName(String memberNickName) {
        MemberNickName = memberNickName;
    }

    public void setMemberRole(int memberRole) {
        MemberRole = memberRole;
    }

    public void setUserInfo(ZIMGenUserInfo userInfo) {
        UserInfo = userInfo;
    }

    @Override
    public String toString() {
        return "ZIMGenGroupMemberInfo{" +
                "MemberNickName=" + MemberNickName +
                ",MemberRole=" + MemberRole +
                        ",MemberAvatarUrl=" + MemberAvatarUrl +
                        ",UserInfo=" + UserInfo +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * memberNickName and memberAvatarUrl are both String and separated only by the int role, so
     * mixing up those two arguments still compiles.
     */
    public ZIMGenGroupMemberInfo(String memberNickName,int memberRole,String memberAvatarUrl,ZIMGenUserInfo userInfo,boolean isNullFromJava) {
        MemberNickName = memberNickName;
        MemberRole = memberRole;
        MemberAvatarUrl = memberAvatarUrl;
        UserInfo = userInfo;
        IsNullFromJava = isNullFromJava;
    }

}
