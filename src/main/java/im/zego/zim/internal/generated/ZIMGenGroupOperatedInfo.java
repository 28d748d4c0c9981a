/*
 * Holds one group member that an operation acted on, as a nested member record next to a flat user
 * ID, user name, member nickname and integer role. Each of the five fields has a getter and a
 * setter, and a second constructor fills all five at once.
 */
package im.zego.zim.internal.generated;

final class ZIMGenGroupOperatedInfo {
    /**
     * This is kept apart from the four flat fields below, and nothing here keeps them in step:
     * setting UserId never changes OperatedUserInfo, and the reverse is also true.
     */
    ZIMGenGroupMemberInfo OperatedUserInfo;
    String UserId;
    String UserName;
    String MemberNickName;
    /**
     * A bare int with no range check; the no-argument constructor leaves it at 0.
     */
    int MemberRole;


    public ZIMGenGroupOperatedInfo() {
    }

    public String getMemberNickName() {
        return this.MemberNickName;
    }

    public int getMemberRole() {
        return this.MemberRole;
    }

    public ZIMGenGroupMemberInfo getOperatedUserInfo() {
        return this.OperatedUserInfo;
    }

    public String getUserId() {
        return this.UserId;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setMemberNickName(String memberNickName) {
        this.MemberNickName = memberNickName;
    }

    public void setMemberRole(int memberRole) {
        this.MemberRole = memberRole;
    }

    public void setOperatedUserInfo(ZIMGenGroupMemberInfo operatedUserInfo) {
        this.OperatedUserInfo = operatedUserInfo;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    @Override
    public String toString() {
        // Null reference fields print as the text null, and OperatedUserInfo is rendered through
        // its own toString, so an unset record shows as OperatedUserInfo=null.
        return "ZIMGenGroupOperatedInfo{" + 
            "OperatedUserInfo=" + this.OperatedUserInfo + 
        "," + "UserId=" + this.UserId + 
        "," + "UserName=" + this.UserName + 
        "," + "MemberNickName=" + this.MemberNickName + 
        "," + "MemberRole=" + this.MemberRole + 
        "}";
    }

    

    

    public ZIMGenGroupOperatedInfo(ZIMGenGroupMemberInfo operatedUserInfo, String userId, String userName, String memberNickName, int memberRole) {
        this.OperatedUserInfo = operatedUserInfo;
        this.UserId = userId;
        this.UserName = userName;
        this.MemberNickName = memberNickName;
        this.MemberRole = memberRole;
    }
}
