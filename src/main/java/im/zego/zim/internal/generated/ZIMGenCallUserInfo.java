/*
 * Describes one participant of a call: a user id, an int State, extended data and the
 * IsNullFromJava flag. Instances appear as list elements in the join-sent and state-change
 * records, whose toString output includes each element's toString.
 */
package im.zego.zim.internal.generated;

final class ZIMGenCallUserInfo {
    String ExtendedData;
    boolean IsNullFromJava;
    int State;
    // userId
    String UserId;

    /**
     * UserId and ExtendedData start null, State starts at 0 and IsNullFromJava starts false.
     */
    public ZIMGenCallUserInfo() {
    }

    public String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public int getState() {
        return State;
    }

    public String getUserId() {
        return UserId;
    }

    public void setExtendedData(String ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setState(int State) {
        this.State = State;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public String toString() {
        // UserId comes first, so in a printed list each entry starts with its user id.
        return "ZIMGenCallUserInfo{" +
                "UserId=" + UserId +
                ",State=" + State +
                ",ExtendedData=" + ExtendedData +
                ",IsNullFromJava=" + IsNullFromJava +
                "}";
    }

    public ZIMGenCallUserInfo(String UserId, int State, String ExtendedData, boolean IsNullFromJava) {
        this.UserId = UserId;
 
        this.State = State;
 
        this.ExtendedData = ExtendedData;
 
        this.IsNullFromJava = IsNullFromJava;
    }
}
