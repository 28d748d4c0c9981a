/*
 * Serializable record of one room member, with uid, names, avatar, room id, member type and join
 * time.
 */
package com.prinono.cloud.core.room.entry;

import java.io.Serializable;
import java.util.Objects;

public class RoomUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;// 唯一标识id
    public String useruid;// 用户uid
    public String username;// 用户名
    public String nickname;// 用户昵称
    public String headportraiturl;//头像
    public int wjroomid;//房间id
    public int membertype;// 成员类型
    public long jointime;//入房时间

    /**
     * Two beans with the same useruid are equal even when other fields differ, and two null uids
     * also match. hashCode hashes only that field, so hash sets keep one entry per uid.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomUserBean that = (RoomUserBean) o;
        return Objects.equals(useruid, that.useruid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(useruid);
    }
}
