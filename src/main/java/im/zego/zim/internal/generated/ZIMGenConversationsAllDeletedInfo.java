package im.zego.zim.internal.generated;

final class ZIMGenConversationsAllDeletedInfo {
    int Count;
    boolean IsNullFromJava;

    public ZIMGenConversationsAllDeletedInfo() {
    }

    public ZIMGenConversationsAllDeletedInfo(int Count, boolean IsNullFromJava) {
        this.Count = Count;
        this.IsNullFromJava = IsNullFromJava;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenConversationsAllDeletedInfo{Count=" + this.Count + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }
}
