/*
 * Carries what an invitee receives with an incoming call invitation: the timeout, inviter, caller,
 * creation time, mode, extended data and participant list, plus the IsNullFromJava flag. Inviter
 * and Caller are separate fields, and nothing here requires them to match. Values enter through
 * the eight-argument constructor or the setters and leave unchanged through the getters. toString
 * lists every field, including each participant.
 */
package im.zego.zim.internal.generated;

/** 触发被呼叫对象回调传出的InvitationReceived对象。 */
final class ZIMGenCallInvitationReceivedInfo {
    /**
     * Expected time value.
     *
     * 预期时长。
     */
    int Timeout;

    /**
     * Inviter ID.
     *
     * 呼叫（邀）请方ID。
     */
    java.lang.String Inviter;

    /**
     * Message extension field, default is empty.
     *
     * 消息扩展字段，默认不携带扩展信息。
     */
    java.lang.String ExtendedData;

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
     * Call creation time.
     *
     * 呼叫创建时间。
     */
    long CreateTime;

    /**
     * List of parties to the call.
     *
     * 通话参与方列表。
     */
    java.util.ArrayList<ZIMGenCallUserInfo> CallUserList;

    /**
     * Caller.
     *
     * 主叫方。
     */
    java.lang.String Caller;

    /**
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * Leaves Timeout, Mode and CreateTime at 0, the strings and CallUserList null, and
     * IsNullFromJava false.
     */
    public ZIMGenCallInvitationReceivedInfo() {}

    /**
     * Returns the held list reference, not a copy, so changes made through it alter this object.
     * Here the list is named CallUserList, while the call info type names its list CallUserInfos.
     */
    public java.util.ArrayList<ZIMGenCallUserInfo> getCallUserList() {
        return CallUserList;
    }

    public java.lang.String getCaller() {
        return Caller;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public java.lang.String getInviter() {
        return Inviter;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public int getMode() {
        return Mode;
    }

    public int getTimeout() {
        return Timeout;
    }

    public void setCallUserList(java.util.ArrayList<ZIMGenCallUserInfo> value) {
        CallUserList = value;
    }

    public void setCaller(java.lang.String value) {
        Caller = value;
    }

    public void setCreateTime(long value) {
        CreateTime = value;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setInviter(java.lang.String value) {
        Inviter = value;
    }

    public void setIsNullFromJava(boolean value) {
        IsNullFromJava = value;
    }

    public void setMode(int value) {
        Mode = value;
    }

    /**
     * Stores the int unchanged, including zero or negative values, since no range is enforced
     * here.
     */
    public void setTimeout(int value) {
        Timeout = value;
    }

    @Override
    public String toString() {
        // List entries print through ZIMGenCallUserInfo's toString, and a null list prints as
        // null.
        return "ZIMGenCallInvitationReceivedInfo{"
                + "Timeout="
                + Timeout
                + ","
                + "Inviter="
                + Inviter
                + ","
                + "ExtendedData="
                + ExtendedData
                + ","
                + "Mode="
                + Mode
                + ","
                + "CreateTime="
                + CreateTime
                + ","
                + "CallUserList="
                + CallUserList
                + ","
                + "Caller="
                + Caller
                + ","
                + "IsNullFromJava="
                + IsNullFromJava
                + "}";
    }

    /**
     * Takes eight positional arguments in field order. Inviter is second and Caller seventh, both
     * strings, and Timeout and Mode are both int, so swapping either pair still compiles.
     */
    public ZIMGenCallInvitationReceivedInfo(
            int Timeout,
            java.lang.String Inviter,
            java.lang.String ExtendedData,
            int Mode,
            long CreateTime,
            java.util.ArrayList<ZIMGenCallUserInfo> CallUserList,
            java.lang.String Caller,
            boolean IsNullFromJava) {
        this.Timeout = Timeout;
        this.Inviter = Inviter;
        this.ExtendedData = ExtendedData;
        this.Mode = Mode;
        this.CreateTime = CreateTime;
        this.CallUserList = CallUserList;
        this.Caller = Caller;
        this.IsNullFromJava = IsNullFromJava;
    }
}
