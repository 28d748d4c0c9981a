/*
 * Carries the invitee ID and extended data reported when an invitation is rejected, with the
 * IsNullFromJava flag. It matches the accepted-invitation holder field for field and differs only
 * in its class name and toString prefix.
 */
package im.zego.zim.internal.generated;

/** 触发呼叫已拒绝回调传出的InvitationRejected对象。 */
final class ZIMGenCallInvitationRejectedInfo {
    /**
     * Callee ID.
     *
     * 被呼叫（邀）请方ID。
     */
    java.lang.String Invitee;

    /**
     * Extended field.
     *
     * 扩展字段。
     */
    java.lang.String ExtendedData;

    /**
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * Leaves both strings null and the flag false until they are set.
     */
    public ZIMGenCallInvitationRejectedInfo() {}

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
        return "ZIMGenCallInvitationRejectedInfo{"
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
     * Invitee precedes ExtendedData, and both are strings, so the compiler will not catch them
     * swapped. Example: ("u1", "x", false) prints Invitee=u1,ExtendedData=x,IsNullFromJava=false.
     */
    public ZIMGenCallInvitationRejectedInfo(
            java.lang.String Invitee, java.lang.String ExtendedData, boolean IsNullFromJava) {
        this.Invitee = Invitee;
        this.ExtendedData = ExtendedData;
        this.IsNullFromJava = IsNullFromJava;
    }
}
