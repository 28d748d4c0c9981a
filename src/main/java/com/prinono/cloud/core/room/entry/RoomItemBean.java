/*
 * Gson-mapped description of one room: owner uid, name and avatar, room id and name, counts of
 * users and cloud devices, room type, lock flag, and lists of the room's devices and members. Each
 * @SerializedName gives the JSON key, so renaming a Java field does not change the wire format;
 * for example, the key usernum fills userCount.
 */
package com.prinono.cloud.core.room.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("owneruid")
    public String uid;// 房主UID
    @SerializedName("ownername")
    public String userName;// 房主名称
    @SerializedName("headportraiturl")
    public String userAvatar;// 房主头像

    @SerializedName("wjroomid")
    public long wjroomid;// 唯一id
    @SerializedName("roomname")
    public String roomName;// 房间名称
    @SerializedName("usernum")
    public int userCount;// 用户数量
    @SerializedName("devicenum")
    public int playerCount;// 云机数量
    @SerializedName("model")
    public int model;//房型
    @SerializedName("roomlock")
    public int roomLock;
    @SerializedName("indevice")
    public int indevice;//在房间的设备数量

    /**
     * 云机
     */
    @SerializedName("rcRoomDeviceLists")
    public List<RoomPlayerBean> roomPlayers;
    /**
     * 用户
     */
    @SerializedName("rcRoomUserLists")
    public List<RoomUserBean> roomUsers;

    @SerializedName("zgylroomid")
    public String zgylroomid;
}
