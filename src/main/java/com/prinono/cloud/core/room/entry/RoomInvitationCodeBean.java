/*
 * Serializable record of a room invitation code with its room identifiers, owner uid, expiry time
 * and validity period in hours.
 */
package com.prinono.cloud.core.room.entry;

import java.io.Serializable;

public class RoomInvitationCodeBean implements Serializable {
    private static final long serialVersionUID = 1;
    public long id;
    public String roomshowid;//房间号
    public String invitationCode;//邀请码
    public int failureTime;//邀请码过期时间
    public String owneruid;//房主uid
    public long wjroomid;
    public int codevalidhour;//邀请码有效时间
}
