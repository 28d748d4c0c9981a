/*
 * Records one room a player belongs to, with the room player's name, id, permission and join time.
 */
package com.prinono.cloud.core.device;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    public long roomId;
    public String roomPlayerName;
    public long roomPlayerId;
    public int roomPlayerAuth;//-1: roomid没有获取到  >0有权限  =0 没权限
    public long roomPlayerJoinTime;//0：还没有请求  -1：不是被邀请的  >0被邀请的

    public RoomInfo(long roomId) {
        // Only roomId is set, so roomPlayerAuth starts at 0 (no permission) and roomPlayerJoinTime
        // at 0 (not yet requested).
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "RoomInfo{" +
                "roomId=" + roomId +
                ", roomPlayerName='" + roomPlayerName + '\'' +
                ", roomPlayerIds=" + roomPlayerId +
                ", roomPlayerAuths=" + roomPlayerAuth +
                ", roomPlayerJoinTimes=" + roomPlayerJoinTime +
                '}';
    }
}
