package im.zego.zim.enums;

/**
 * ZIM SDK connection event type enumeration definition.
 */
public enum ZIMConnectionEvent {
    /**
     * Default value, SDK will never use the value when triggering a callback.
     */
    UNKNOWN(-1),

    /**
     * Connection is successfully established or restored. When this event is triggered, the state parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateConnected.
     */
    SUCCESS(0),

    /**
     * Active login success. When this event is triggered, the [state] parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateConnected.
     */
    ACTIVE_LOGIN(1),

    /**
     * Connection timeout status. When this event is triggered, the [state] parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateDisconnected.
     */
    LOGIN_TIMEOUT(2),

    /**
     * Connection interrupted. This value is passed in when there is an exception during connection, such as disconnection caused by abnormal network or other reasons; when the event of interruption occurs, the [state] parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateDisconnected.
     */
    LOGIN_INTERRUPTED(3),

    /**
     * Log out of the current account. When the SDK triggers this event, the [state] parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateDisconnected.
     */
    KICKED_OUT(4),

    /**
     * Connection token expired. When this event is triggered, the state parameter in ZIMConnectionStateChangedCallback is ZIMConnectionStateDisconnected.
     */
    TOKEN_EXPIRED(5);

    /**
     * Numeric code for this event; UNKNOWN uses -1 so it is kept apart from SUCCESS at 0.
     */
    private int value;

    private ZIMConnectionEvent(int value) {
        this.value = value;
    }

    /**
     * Get ZIMConnectionEvent by value.
     * @param value value of ZIMConnectionEvent.
     * @return ZIMConnectionEvent
     */
    public static ZIMConnectionEvent getZIMConnectionEvent(int value) {
        // Maps a numeric code to its constant. Codes with no branch, such as 6 or -5, fall through
        // to UNKNOWN, so the result is never null.
        try {
            if (SUCCESS.value == value) {
                return SUCCESS;
            } else if (ACTIVE_LOGIN.value == value) {
                return ACTIVE_LOGIN;
            } else if (LOGIN_TIMEOUT.value == value) {
                return LOGIN_TIMEOUT;
            } else if (LOGIN_INTERRUPTED.value == value) {
                return LOGIN_INTERRUPTED;
            } else if (KICKED_OUT.value == value) {
                return KICKED_OUT;
            } else if (TOKEN_EXPIRED.value == value) {
                return TOKEN_EXPIRED;
            } else {
                // UNKNOWN is the catch-all here, even though its own documentation says it is
                // never used in a callback.
                return UNKNOWN;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    /**
     * Returns the numeric code rather than ordinal(). The two differ by one here: SUCCESS is code
     * 0 but ordinal 1.
     */
    public int value() {
        return this.value;
    }
}
