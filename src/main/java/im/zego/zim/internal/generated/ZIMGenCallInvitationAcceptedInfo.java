/*
 * Carries the invitee ID and optional extended data delivered when an invitation is accepted, plus
 * the IsNullFromJava flag. Fields are package-private and are set either by the full constructor
 * or by the setters, and toString prints all three.
 */
package im.zego.zim.internal.generated;

/** 触发呼叫已同意回调传出的InvitationAccepted对象。 */
final class ZIMGenCallInvitationAcceptedInfo {
    /**
     * Callee ID.
     *
     * 被呼叫（邀请）方ID。
     */
    java.lang.String Invitee;

    /**
     * Message extension field, default is empty.
     *
     * 消息扩展字段，默认不携带扩展信息。
     */
    java.lang.String ExtendedData;

    /**
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * Leaves Invitee and ExtendedData null and IsNullFromJava false, so toString then shows
     * Invitee=null,ExtendedData=null,IsNullFromJava=false.
     */
    public ZIMGenCallInvitationAcceptedInfo() {}

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public java.lang.String getInvitee() {
        return Invitee;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setInvitee(java.lang.String value) {
        Invitee = value;
    }

    public void setIsNullFromJava(boolean value) {
        IsNullFromJava = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallInvitationAcceptedInfo{"
                + "Invitee="
                + Invitee
                + ","
                + "ExtendedData="
                + ExtendedData
                + ","
                + "IsNullFromJava="
                + IsNullFromJava
                + "}";
    }

    /**
     * Invitee comes before ExtendedData. Both are strings, so swapping them compiles silently.
     */
    public ZIMGenCallInvitationAcceptedInfo(
            java.lang.String Invitee, java.lang.String ExtendedData, boolean IsNullFromJava) {
        this.Invitee = Invitee;
        this.ExtendedData = ExtendedData;
        this.IsNullFromJava = IsNullFromJava;
    }
}
