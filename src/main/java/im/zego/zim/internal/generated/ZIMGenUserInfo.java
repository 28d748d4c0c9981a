/*
 * Holds a user id, a user name and an IsNullFromJava flag as a public mutable record.
 * ZIMGenRoomMemberInfo in this package holds one of these by reference.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenUserInfo {
    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    @Override
    public String toString() {
        // A null id or name prints as the text null, so a record from the no-argument constructor
        // renders as UserID=null,UserName=null,IsNullFromJava=false.
        return "ZIMGenUserInfo{UserID=" + this.UserID + ",UserName=" + this.UserName + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenUserInfo(String UserID, String UserName, boolean IsNullFromJava) {
        this.UserID = UserID;
        this.UserName = UserName;
        this.IsNullFromJava = IsNullFromJava;
    }

    String UserID;
    String UserName;
    boolean IsNullFromJava;

    public ZIMGenUserInfo() {
    }
}
