/*
 * Carries a snapshot of one call: its ID, caller and inviter, creation and end times, state, mode,
 * extended data and the list of participants. It is a plain holder with package-private fields, so
 * code in this package may set fields directly as well as through the setters. Nothing here
 * validates or derives any value. toString concatenates every field and prints the participant
 * list through each element's own toString.
 */
package im.zego.zim.internal.generated;

/** 通话信息。 */
final class ZIMGenCallInfo {
    /**
     * Call ID.
     *
     * 呼叫ID。
     */
    java.lang.String CallId;

    /**
     * Caller.
     *
     * 主叫方。
     */
    java.lang.String Caller;

    /**
     * Call creation time.
     *
     * 呼叫创建时间。
     */
    long CreateTime;

    /**
     * Call end time.
     *
     * 呼叫结束时间。
     */
    long EndTime;

    /**
     * Call status of the current call.
     *
     * <p>0：呼叫中 1：已同意 2：已结束
     *
     * 当前通话呼叫状态。
     *
     * <p>0：呼叫中 1：已同意 2：已结束
     */
    int State;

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
     * Extended field, you can fill in information that needs to be carried.
     *
     * <p>扩展字段，可填写需要携带的信息。
     */
    java.lang.String ExtendedData;

    /**
     * List of parties to the call.
     *
     * 通话参与方列表。
     */
    java.util.ArrayList<ZIMGenCallUserInfo> CallUserInfos;

    /**
     * Inviter.
     *
     * 邀请方。
     */
    java.lang.String Inviter;

    /**
     * Leaves the strings and the list null and the numbers 0. By the field comments, State 0 reads
     * as calling and Mode 0 as one-on-one, so an unfilled object looks like a ringing one-on-one
     * call.
     */
    public ZIMGenCallInfo() {}

    public java.lang.String getCallId() {
        return CallId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's list too. It is null until set.
     */
    public java.util.ArrayList<ZIMGenCallUserInfo> getCallUserInfos() {
        return CallUserInfos;
    }

    public java.lang.String getCaller() {
        return Caller;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public java.lang.String getInviter() {
        return Inviter;
    }

    public int getMode() {
        return Mode;
    }

    public int getState() {
        return State;
    }

    public void setCallId(java.lang.String value) {
        CallId = value;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that list show through
     * getCallUserInfos and toString.
     */
    public void setCallUserInfos(java.util.ArrayList<ZIMGenCallUserInfo> value) {
        CallUserInfos = value;
    }

    public void setCaller(java.lang.String value) {
        Caller = value;
    }

    public void setCreateTime(long value) {
        CreateTime = value;
    }

    public void setEndTime(long value) {
        EndTime = value;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setInviter(java.lang.String value) {
        Inviter = value;
    }

    public void setMode(int value) {
        Mode = value;
    }

    /**
     * Accepts any int. Only 0, 1 and 2 have meanings in the field comment, and other values are
     * kept as given.
     */
    public void setState(int value) {
        State = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallInfo{"
                + "CallId="
                + CallId
                + ","
                + "Caller="
                + Caller
                + ","
                + "CreateTime="
                + CreateTime
                + ","
                + "EndTime="
                + EndTime
                + ","
                + "State="
                + State
                + ","
                + "Mode="
                + Mode
                + ","
                + "ExtendedData="
                + ExtendedData
                + ","
                + "CallUserInfos="
                + CallUserInfos
                + ","
                + "Inviter="
                + Inviter
                + "}";
    }

    /**
     * Arguments map one-to-one onto fields in declaration order. CallId, Caller, ExtendedData and
     * Inviter are all strings at separate positions, so a misplaced argument is not caught by the
     * compiler.
     */
    public ZIMGenCallInfo(
            java.lang.String CallId,
            java.lang.String Caller,
            long CreateTime,
            long EndTime,
            int State,
            int Mode,
            java.lang.String ExtendedData,
            java.util.ArrayList<ZIMGenCallUserInfo> CallUserInfos,
            java.lang.String Inviter) {
        this.CallId = CallId;
        this.Caller = Caller;
        this.CreateTime = CreateTime;
        this.EndTime = EndTime;
        this.State = State;
        this.Mode = Mode;
        this.ExtendedData = ExtendedData;
        this.CallUserInfos = CallUserInfos;
        this.Inviter = Inviter;
    }
}
