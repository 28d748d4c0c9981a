/*
 * Holds the list of invitees that reported errors, as ZIMGenErrorUserInfo entries, for
 * onCallingInvitationSent. It can be filled either through the no-argument constructor plus
 * setErrorInvitees, or through the one-argument constructor.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

/**
 * Package-private, so only code in this package can create it, unlike the public config classes
 * here.
 */
final class ZIMGenCallingInvitationSentInfo {
    /**
     * Stays null after the no-argument constructor until setErrorInvitees is called.
     */
    ArrayList<ZIMGenErrorUserInfo> ErrorInvitees; 

    public ZIMGenCallingInvitationSentInfo() {
    }

    
	public ArrayList<ZIMGenErrorUserInfo> getErrorInvitees() {
		// Returns the stored list itself, so a caller's changes to it show up in this object.
		return this.ErrorInvitees;
	}
	
	public void setErrorInvitees(ArrayList<ZIMGenErrorUserInfo> ErrorInvitees) {
		this.ErrorInvitees = ErrorInvitees;
	}
    
    
    @Override
    public String toString() {
        // Prints "null" when the list was never set.
        return "ZIMGenCallingInvitationSentInfo{" + "ErrorInvitees=" + this.ErrorInvitees + "}";
    }

    public ZIMGenCallingInvitationSentInfo(ArrayList<ZIMGenErrorUserInfo> ErrorInvitees) {
		this.ErrorInvitees = ErrorInvitees;
    }
}
