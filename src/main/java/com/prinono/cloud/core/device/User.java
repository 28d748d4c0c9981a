/*
 * Represents a user who owns or shares a player, built from share responses and compared by uid
 * alone.
 */
package com.prinono.cloud.core.device;

import com.prinono.cloud.core.server.entity.EumResp;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    public String uid;
    public String name;
    public String avatar;
    public String nickname;
    public boolean isEnableOperate;
    public long jointime;

    /**
     * Operate permission is granted only when optionauth equals 1; nickname and jointime stay
     * unset.
     */
    public static User createShareUser(EumResp.userShareBean bean) {
        User user = new User();
        user.uid = bean.sharedUID;
        user.name = bean.sharedname;
        user.avatar = bean.headportraiturl;
        user.isEnableOperate = bean.optionauth == 1;
        return user;
    }

    /**
     * Copies uid, name, avatar and operate permission; nickname and jointime keep their current
     * values.
     */
    public void copy(User another) {
        uid = another.uid;
        name = another.name;
        avatar = another.avatar;
        isEnableOperate = another.isEnableOperate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        // Users with the same uid are equal regardless of name or permission, and two null uids
        // also compare equal.
        return Objects.equals(uid, user.uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    @Override
    public String toString() {
        return "{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", isEnableOperate=" + isEnableOperate +
                '}';
    }
}
