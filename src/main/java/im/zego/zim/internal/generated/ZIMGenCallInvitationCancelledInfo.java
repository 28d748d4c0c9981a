package im.zego.zim.internal.generated;

/** 触发被呼叫取消邀请回调传出的InvitationCancelled对象。 */
final class ZIMGenCallInvitationCancelledInfo {
    /**
     * Inviter ID.
     *
     * 呼叫（邀请）方ID。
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
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * Defaults: strings are null, Mode is 0 (one-on-one per the field doc) and the flag is false.
     */
    public ZIMGenCallInvitationCancelledInfo() {}

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public java.lang.String getInviter() {
        return Inviter;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    /**
     * Raw int, 0 one-on-one and 1 group per the field doc; it is not validated.
     */
    public int getMode() {
        return Mode;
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

    @Override
    public String toString() {
        return "ZIMGenCallInvitationCancelledInfo{"
                + "Inviter="
                + Inviter
                + ","
                + "ExtendedData="
                + ExtendedData
                + ","
                + "Mode="
                + Mode
                + ","
                + "IsNullFromJava="
                + IsNullFromJava
                + "}";
    }

    /**
     * Inviter and ExtendedData are both Strings, so argument order matters and a swap compiles.
     */
    public ZIMGenCallInvitationCancelledInfo(
            java.lang.String Inviter,
            java.lang.String ExtendedData,
            int Mode,
            boolean IsNullFromJava) {
        this.Inviter = Inviter;
        this.ExtendedData = ExtendedData;
        this.Mode = Mode;
        this.IsNullFromJava = IsNullFromJava;
    }
}
