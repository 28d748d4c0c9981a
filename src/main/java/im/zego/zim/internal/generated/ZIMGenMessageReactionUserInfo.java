package im.zego.zim.internal.generated;

final class ZIMGenMessageReactionUserInfo {
    String UserID;
    boolean IsNullFromJava;

    public ZIMGenMessageReactionUserInfo() {
    }

    public ZIMGenMessageReactionUserInfo(String UserID, boolean IsNullFromJava) {
        this.UserID = UserID;
        this.IsNullFromJava = IsNullFromJava;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenMessageReactionUserInfo{UserID=" + this.UserID + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }
}
