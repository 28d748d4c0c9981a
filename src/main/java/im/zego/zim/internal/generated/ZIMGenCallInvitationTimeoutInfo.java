/*
 * Holds a call-invitation timeout record as two plain fields, Mode and AlsoInvokeDiscardMethod,
 * read and written through matching getters and setters with no checks.
 */
package im.zego.zim.internal.generated;

final class ZIMGenCallInvitationTimeoutInfo {
    boolean AlsoInvokeDiscardMethod;
    int Mode;

    /**
     * Leaves Mode at 0 and AlsoInvokeDiscardMethod false until the setters run.
     */
    public ZIMGenCallInvitationTimeoutInfo() {
    }

    public boolean getAlsoInvokeDiscardMethod() {
        return AlsoInvokeDiscardMethod;
    }

    public int getMode() {
        return Mode;
    }

    public void setAlsoInvokeDiscardMethod(boolean AlsoInvokeDiscardMethod) {
        this.AlsoInvokeDiscardMethod = AlsoInvokeDiscardMethod;
    }

    public void setMode(int Mode) {
        this.Mode = Mode;
    }

    @Override
    public String toString() {
        // Fields print in the order of the two-argument constructor, Mode first, not in
        // declaration order.
        return "ZIMGenCallInvitationTimeoutInfo{" +
                "Mode=" + Mode +
                ",AlsoInvokeDiscardMethod=" + AlsoInvokeDiscardMethod +
                "}";
    }

    public ZIMGenCallInvitationTimeoutInfo(int Mode, boolean AlsoInvokeDiscardMethod) {
        this.Mode = Mode;
 
        this.AlsoInvokeDiscardMethod = AlsoInvokeDiscardMethod;
    }
}
