package im.zego.zim.internal.generated;

final class ZIMGenRoomOperatedInfo {
    String UserId;
    boolean IsNullFromJava;

    public ZIMGenRoomOperatedInfo() {
    }

    public ZIMGenRoomOperatedInfo(String UserId, boolean IsNullFromJava) {
        this.UserId = UserId;
        this.IsNullFromJava = IsNullFromJava;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomOperatedInfo{UserId=" + this.UserId + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }
}
