/*
 * Describes the result of a sent join request: creation and join times as longs, the list of
 * ZIMGenCallUserInfo entries and extended data. The constructor and setCallUserList keep the list
 * by reference, and the getter returns it as it is. All holders therefore share one ArrayList, and
 * a change made through any of them is seen by all.
 */
package im.zego.zim.internal.generated;

final class ZIMGenCallJoinSentInfo {
    java.util.ArrayList<ZIMGenCallUserInfo> CallUserList;
    long CreateTime;
    String ExtendedData;
    long JoinTime;

    public ZIMGenCallJoinSentInfo() {
    }

    public java.util.ArrayList<ZIMGenCallUserInfo> getCallUserList() {
        return CallUserList;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getExtendedData() {
        return ExtendedData;
    }

    public long getJoinTime() {
        return JoinTime;
    }

    public void setCallUserList(java.util.ArrayList<ZIMGenCallUserInfo> CallUserList) {
        this.CallUserList = CallUserList;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setExtendedData(String ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public void setJoinTime(long JoinTime) {
        this.JoinTime = JoinTime;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, which calls each ZIMGenCallUserInfo.toString
        // in turn; a null list prints as null.
        return "ZIMGenCallJoinSentInfo{" +
                "CreateTime=" + CreateTime +
                ",JoinTime=" + JoinTime +
                ",CallUserList=" + CallUserList +
                ",ExtendedData=" + ExtendedData +
                "}";
    }

    public ZIMGenCallJoinSentInfo(long CreateTime, long JoinTime, java.util.ArrayList<ZIMGenCallUserInfo> CallUserList, String ExtendedData) {
        this.CreateTime = CreateTime;
 
        this.JoinTime = JoinTime;
 
        this.CallUserList = CallUserList;
 
        this.ExtendedData = ExtendedData;
    }
}
