/*
 * Pairs a ZIMGenMessage with an integer status, a reason string and an IsNullFromJava flag, in a
 * package-private holder with getters, setters and a four-argument constructor in field order. The
 * default constructor leaves Message and Reason null and Status 0, which toString prints as
 * Message=null,Status=0,Reason=null.
 */
package im.zego.zim.internal.generated;

final class ZIMGenMessageSentStatusChangeInfo {
    ZIMGenMessage Message;
    int Status;
    String Reason;
    boolean IsNullFromJava;

    public ZIMGenMessageSentStatusChangeInfo() {}

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ZIMGenMessage getMessage() {
        return Message;
    }

    public String getReason() {
        return Reason;
    }

    public int getStatus() {
        return Status;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setMessage(ZIMGenMessage Message) {
        this.Message = Message;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String toString() {
        return "ZIMGenMessageSentStatusChangeInfo{Message=" + Message + ",Status=" + Status + ",Reason=" + Reason + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    public ZIMGenMessageSentStatusChangeInfo(ZIMGenMessage __Message, int __Status, String __Reason, boolean __IsNullFromJava) {
        Message = __Message;
        Status = __Status;
        Reason = __Reason;
        IsNullFromJava = __IsNullFromJava;
    }
}
