/*
 * Plain serializable holder for a user info change notice: the server time, the change type, and
 * the user's id, name and portrait.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class UserResponseBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 服务端当前时间戳 */
    public long serverTime;
    /** 变更类型 */
    public int changeType;

    /** 用户id */
    public String uid;

    /** 用户姓名 */
    public String username;

    /** 用户头像 */
    public String portrait;

    /**
     * Builds a one-line text of every field for logging; a null string field prints as 'null'
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "UserResponseBody{" +
                "serverTime=" + serverTime +
                ", changeType=" + changeType +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", portrait='" + portrait + '\'' +
                '}';
    }
}
