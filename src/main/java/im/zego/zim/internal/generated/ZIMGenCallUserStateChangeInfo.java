/*
 * Pairs a call id with the list of ZIMGenCallUserInfo entries whose states changed. The list is
 * stored and returned by reference with no copy, so an edit made by any holder reaches every other
 * holder, and a null list stays null.
 */
package im.zego.zim.internal.generated;

final class ZIMGenCallUserStateChangeInfo {
    String CallId;
    // 用户状态变更列表
    java.util.ArrayList<ZIMGenCallUserInfo> CallUserList;

    /**
     * Both fields start null.
     */
    public ZIMGenCallUserStateChangeInfo() {
    }

    public String getCallId() {
        return CallId;
    }

    public java.util.ArrayList<ZIMGenCallUserInfo> getCallUserList() {
        return CallUserList;
    }

    public void setCallId(String CallId) {
        this.CallId = CallId;
    }

    public void setCallUserList(java.util.ArrayList<ZIMGenCallUserInfo> CallUserList) {
        this.CallUserList = CallUserList;
    }

    @Override
    public String toString() {
        return "ZIMGenCallUserStateChangeInfo{" +
                "CallId=" + CallId +
                ",CallUserList=" + CallUserList +
                "}";
    }

    /**
     * Neither argument is checked, so a null or empty list is stored as given.
     */
    public ZIMGenCallUserStateChangeInfo(String CallId, java.util.ArrayList<ZIMGenCallUserInfo> CallUserList) {
        this.CallId = CallId;
 
        this.CallUserList = CallUserList;
    }
}
