/*
 * Pairs a user ID string with an integer reason code, both set through setters or the two-argument
 * constructor and read back unchanged.
 */
package im.zego.zim.internal.generated;

/**
* 错误用户信息类。
*
*/
final class ZIMGenErrorUserInfo {
    /**
    * 用户 ID。
    */
    String UserId;

    /**
    * 错误原因
    */
    int Reason;

    /**
     * Leaves UserId null and Reason 0 until a setter supplies them.
     */
    public ZIMGenErrorUserInfo() {

    }

    public int getReason() {
        return Reason;
    }

    public String getUserId() {
        return UserId;
    }

    public void setReason(int reason) {
        Reason = reason;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "ZIMGenErrorUserInfo{" +
                "UserId=" + UserId +
                ",Reason=" + Reason +
                "}";
    }

    public ZIMGenErrorUserInfo(String userId,int reason) {
        UserId = userId;
        Reason = reason;
    }

}
