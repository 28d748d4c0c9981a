/*
 * Serializable record of one cloud device placed in a room: join time, ids, permission value,
 * device mac and source platform, the sharing user's name and uid, and the room it belongs to.
 */
package com.prinono.cloud.core.room.entry;

import java.io.Serializable;

public class RoomPlayerBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public long jointime;//入房时间
    public int msid;
    public int roomdeviceid;// 唯一id
    public int mnqid;//云机id
    public int optionauth;//权限
    public String rcmac;//云机mac
    public String sourceid;//云机平台来源
    public String sharername;//共享人
    public String shareruid;//共享人uid
    public int wjroomid;//房间id

    public String mnqname;//云机名称
    public String channelid;
    public String roomId;
}
