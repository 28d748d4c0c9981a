package im.zego.zim.enums;

/**
 * ZIMSDKMessage revoke status type enumeration definition.
 */
public enum ZIMMessageRevokeStatus {
    /**
     * Unknown.
     */
    UNKNOWN(-1),

    /**
     * self revoke.
     */
    SELF_REVOKE(0),

    /**
     * system revoke.
     */
    SYSTEM_REVOKE(1),

    /**
     * Server API Revoke.
     */
    SERVER_API_REVOKE(2),

    /**
     * Group administrator revoke.
     */
    GROUP_ADMIN_REVOKE(3),

    /**
     * group owner revoke.
     */
    GROUP_OWNER_REVOKE(4);

    /**
     * Numeric code; UNKNOWN is -1 and the real statuses run from 0 to 4.
     */
    private int value;

    private ZIMMessageRevokeStatus(int value) {
        this.value = value;
    }

    /**
     * Get ZIMMessageRevokeStatus by value.
     * @param value value of ZIMMessageRevokeStatus.
     * @return ZIMMessageRevokeStatus
     */
    public static ZIMMessageRevokeStatus getZIMMessageRevokeStatus(int value) {
        // UNKNOWN is matched explicitly first, but the final else returns it too, so -1 and any
        // number outside 0 to 4 give the same result.
        try {
            if (UNKNOWN.value == value) {
                return UNKNOWN;
            } else if (SELF_REVOKE.value == value) {
                return SELF_REVOKE;
            } else if (SYSTEM_REVOKE.value == value) {
                return SYSTEM_REVOKE;
            } else if (SERVER_API_REVOKE.value == value) {
                return SERVER_API_REVOKE;
            } else if (GROUP_ADMIN_REVOKE.value == value) {
                return GROUP_ADMIN_REVOKE;
            } else if (GROUP_OWNER_REVOKE.value == value) {
                return GROUP_OWNER_REVOKE;
            } else {
                return UNKNOWN;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    /**
     * Returns the numeric code rather than ordinal(); these are offset by one, so SELF_REVOKE
     * gives 0.
     */
    public int value() {
        return this.value;
    }
}
