/*
 * Describes an ended call: the call mode, the caller, the ID of the user the action applied to,
 * the end time and extended data. Unlike the accepted, rejected and received holders it has no
 * IsNullFromJava flag, so it carries only these five values. The setters and the full constructor
 * store values unchanged.
 */
package im.zego.zim.internal.generated;

/** 触发被呼叫结束回调传出的InvitationEnded结束通话对象。 */
final class ZIMGenCallInvitationEndedInfo {
    /**
     * Call type of the last call is used to identify a one-on-one or group call.
     *
     * <p>0：单对单通话 1：群组通话
     *
     * 本次呼叫的通话类型，用于标识单对单或群组通话。
     *
     * <p>0：单对单通话 1：群组通话
     */
    int Mode;

    /**
     * Caller.
     *
     * 主叫方。
     */
    java.lang.String Caller;

    /**
     * Operated user ID.
     *
     * 被操作的用户ID。
     */
    java.lang.String OperatedUserId;

    /**
     * Call end time.
     *
     * 呼叫结束时间。
     */
    long EndTime;

    /**
     * Message extension field, default is empty.
     *
     * 消息扩展字段，默认不携带扩展信息。
     */
    java.lang.String ExtendedData;

    /**
     * Mode defaults to 0, which the field comment maps to a one-on-one call. EndTime also defaults
     * to 0, and every string to null.
     */
    public ZIMGenCallInvitationEndedInfo() {}

    public java.lang.String getCaller() {
        return Caller;
    }

    public long getEndTime() {
        return EndTime;
    }

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public int getMode() {
        return Mode;
    }

    public java.lang.String getOperatedUserId() {
        return OperatedUserId;
    }

    public void setCaller(java.lang.String value) {
        Caller = value;
    }

    public void setEndTime(long value) {
        EndTime = value;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setMode(int value) {
        Mode = value;
    }

    public void setOperatedUserId(java.lang.String value) {
        OperatedUserId = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallInvitationEndedInfo{"
                + "Mode="
                + Mode
                + ","
                + "Caller="
                + Caller
                + ","
                + "OperatedUserId="
                + OperatedUserId
                + ","
                + "EndTime="
                + EndTime
                + ","
                + "ExtendedData="
                + ExtendedData
                + "}";
    }

    /**
     * Argument order is Mode, Caller, OperatedUserId, EndTime, ExtendedData, matching field
     * declaration. The getters and setters are in alphabetical order instead, so match them by
     * name rather than by position.
     */
    public ZIMGenCallInvitationEndedInfo(
            int Mode,
            java.lang.String Caller,
            java.lang.String OperatedUserId,
            long EndTime,
            java.lang.String ExtendedData) {
        this.Mode = Mode;
        this.Caller = Caller;
        this.OperatedUserId = OperatedUserId;
        this.EndTime = EndTime;
        this.ExtendedData = ExtendedData;
    }
}
