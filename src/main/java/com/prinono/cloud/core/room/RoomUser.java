/*
 * User subtype that adds room id, member type and id. displayNameInRoom returns the nickname, or
 * falls back to name when the nickname is null or empty.
 */
package com.prinono.cloud.core.room;

import android.text.TextUtils;

import com.prinono.cloud.core.device.User;

public class RoomUser extends User{

    public int roomId;

    /** 会员类型 */
    public int memberType;

    public long id;

    public static class InviteRoomUser extends RoomUser {

    }


    public String displayNameInRoom() {
        return !TextUtils.isEmpty(nickname) ? nickname : name;
    }
}
