/*
 * Holds the result of sending a call invitation: the timeout and two lists describing invitees
 * that hit problems, one of call-user entries and one of error-user entries. The two lists are set
 * independently, and nothing here keeps them the same length or order.
 */
package im.zego.zim.internal.generated;

/** 触发发送呼叫方对象回调传出的InvitationSent对象信息。 */
final class ZIMGenCallInvitationSentInfo {
    /**
     * Expected time value.
     *
     * 预期时长。
     */
    int Timeout;

    /**
     * List of invitees with exception information.
     *
     * 带异常信息的被邀请人列表。
     */
    java.util.ArrayList<ZIMGenCallUserInfo> ErrorInvitees;

    /**
     * List of invitees and their exception information.
     *
     * 被邀请人及其异常信息列表。
     */
    java.util.ArrayList<ZIMGenErrorUserInfo> ErrorList;

    public ZIMGenCallInvitationSentInfo() {}

    /**
     * Returns the stored list, not a copy, and it is null unless set.
     */
    public java.util.ArrayList<ZIMGenCallUserInfo> getErrorInvitees() {
        return ErrorInvitees;
    }

    public java.util.ArrayList<ZIMGenErrorUserInfo> getErrorList() {
        return ErrorList;
    }

    public int getTimeout() {
        return Timeout;
    }

    public void setErrorInvitees(java.util.ArrayList<ZIMGenCallUserInfo> value) {
        ErrorInvitees = value;
    }

    public void setErrorList(java.util.ArrayList<ZIMGenErrorUserInfo> value) {
        ErrorList = value;
    }

    public void setTimeout(int value) {
        Timeout = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallInvitationSentInfo{"
                + "Timeout="
                + Timeout
                + ","
                + "ErrorInvitees="
                + ErrorInvitees
                + ","
                + "ErrorList="
                + ErrorList
                + "}";
    }

    /**
     * Arguments follow field order: Timeout, ErrorInvitees, ErrorList. The two lists have
     * different element types, so swapping them fails to compile.
     */
    public ZIMGenCallInvitationSentInfo(
            int Timeout,
            java.util.ArrayList<ZIMGenCallUserInfo> ErrorInvitees,
            java.util.ArrayList<ZIMGenErrorUserInfo> ErrorList) {
        this.Timeout = Timeout;
        this.ErrorInvitees = ErrorInvitees;
        this.ErrorList = ErrorList;
    }
}
