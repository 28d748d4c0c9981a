package im.zego.zim.enums;

/**
 * ZIM SDK call participant status type enumeration definition for ZIMCallUserInfo.
 * 音视频通话呼叫中，被邀请人的状态。
 */
public enum ZIMCallUserState {
    /**
     * Unknown state.
     * 未知状态。
     */
    UNKNOWN(-1),

    /**
     * Inviting state. Default state.(After the caller sends an invitation, the invitee's state will be set to inviting.)
     * 邀请中。默认状态(主叫发送邀请后，被邀请人的状态会设为邀请中)。
     */
    INVITING(0),

    /**
     * Accepted state. (After the invitee sends accept, the invitee's state will be set to accepted by the caller.)
     * 已同意。(被邀请人发送接听后，呼叫方被邀请人的状态会设为已同意)。
     */
    ACCEPTED(1),

    /**
     * Rejected state. (After the invitee sends reject, the invitee's state will be set to rejected by the caller.)
     * 已拒绝。(被邀请人发送拒绝后，呼叫方被邀请人的状态会设为已拒绝)。
     */
    REJECTED(2),

    /**
     * Cancelled state . (After the caller sends cancel, the invitee's state will be set to cancelled by caller.)
     * 已取消。(主叫发送取消后，被邀请人的状态会设为已取消)。
     */
    CANCELLED(3),

    /**
     * Offline state. Invitees in the inviting state will be marked as offline after the call state ends.
     * 已离线。通话状态结束后，处于邀请中状态的被邀请人会被标记为离线。
     */
    OFFLINE(4),

    /**
     * Received state. When sourceInvites are sent, invitees in the inviting state will be marked as received for other invitees except for the invitees in the CallUserInfo list.
     * 已接收。用于主叫发送邀请时，对被邀请人列表以外的其他被邀请人状态标记为已接收。
     */
    RECEIVED(5),

    /**
     * Timeout state. When declaring a call end, the invitees in the inviting state are marked as timeout.
     * 已超时。用于声明呼叫结束，将处于邀请中的被邀请人，状态标记为已超时。
     */
    TIMEOUT(6),

    /**
     * Quit state. When the caller doesn't send a call end or userQuit event, other parties receive an inform status change notification for users in inviting state after the caller disconnects.
     * 已退出。当主叫未发送呼叫结束(callEnd)或用户退出(userQuit)事件之前，主叫断开链接后其他方收到状态变更通知，会把处于邀请中的用户置为该状态。
     */
    QUITED(7),

    /**
     * Ended state, corresponding to the inform status when one party ends the call in bidirectional call state.
     * 已结束。结束状态，对应 inform状态双向通话状态下某一方结束通话时的通知状态。
     */
    ENDED(8);

    /**
     * Numeric code for this state; UNKNOWN uses -1 so it never collides with a real state, which
     * start at 0.
     */
    private int value;

    private ZIMCallUserState(int value) {
        this.value = value;
    }

    /**
     * Get ZIMCallUserState by value.
     * @param value  value of ZIMCallUserState.
     * @return ZIMCallUserState
     */
    public static ZIMCallUserState getZIMCallUserState(int value) {
        // Any number with no matching branch comes back as UNKNOWN rather than null, so callers
        // can switch on the result without a null check.
        try {
            if (INVITING.value == value) {
                return INVITING;
            } else if (ACCEPTED.value == value) {
                return ACCEPTED;
            } else if (REJECTED.value == value) {
                return REJECTED;
            } else if (CANCELLED.value == value) {
                return CANCELLED;
            } else if (OFFLINE.value == value) {
                return OFFLINE;
            } else if (RECEIVED.value == value) {
                return RECEIVED;
            } else if (QUITED.value == value) {
                return QUITED;
            } else if (TIMEOUT.value == value) {
                return TIMEOUT;
            } else if (ENDED.value == value) {
                return ENDED;
            } else {
                // Also reached for negative or out-of-range numbers, including -1 itself.
                return UNKNOWN;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    /**
     * Returns the numeric code, not ordinal(); for example INVITING gives 0 while its ordinal is
     * 1, so the two must not be mixed up.
     */
    public int value() {
        return this.value;
    }
}
