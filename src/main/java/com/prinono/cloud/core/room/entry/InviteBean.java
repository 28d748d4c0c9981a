/*
 * Serializable record of an invitation message between a room owner and a requesting user, holding
 * its id, message code, text, title and type, the room id, both users' names and uids, and a
 * status.
 */
package com.prinono.cloud.core.room.entry;

import java.io.Serializable;

public class InviteBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;// 唯一标识
    public int msgcode;// 消息码
    public String msgcontent;//消息内容
    public String msgtitle;//消息标题
    public String msgtype;//消息类型
    public String ownername;//房主名称
    public String owneruid;//房主uid
    public int wjroomid;//房间id
    public String senderuid;//请求人uid
    public String sendername;//请求人名称
    public int status;//状态

    @Override
    public String toString() {
        // String fields print in single quotes and null ones as null, while numbers print bare.
        return "InviteBean{" +
                "id=" + id +
                ", msgcode=" + msgcode +
                ", msgcontent='" + msgcontent + '\'' +
                ", msgtitle='" + msgtitle + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", ownername='" + ownername + '\'' +
                ", owneruid='" + owneruid + '\'' +
                ", wjroomid=" + wjroomid +
                ", senderuid='" + senderuid + '\'' +
                ", sendername='" + sendername + '\'' +
                ", status=" + status +
                '}';
    }
}
