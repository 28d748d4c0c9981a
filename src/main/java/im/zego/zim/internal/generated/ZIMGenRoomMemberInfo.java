/*
 * Wraps a ZIMGenUserInfo record, held by reference, together with an IsNullFromJava flag in a
 * package-private mutable class.
 */
package im.zego.zim.internal.generated;

final class ZIMGenRoomMemberInfo {
    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    /**
     * Returns the same ZIMGenUserInfo instance that was stored, so setting fields on it also
     * changes this member record.
     */
    public ZIMGenUserInfo getUserInfo() {
        return UserInfo;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setUserInfo(ZIMGenUserInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomMemberInfo{UserInfo=" + this.UserInfo + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomMemberInfo(ZIMGenUserInfo UserInfo, boolean IsNullFromJava) {
        this.UserInfo = UserInfo;
        this.IsNullFromJava = IsNullFromJava;
    }

    ZIMGenUserInfo UserInfo;
    boolean IsNullFromJava;

    public ZIMGenRoomMemberInfo() {
    }
}
