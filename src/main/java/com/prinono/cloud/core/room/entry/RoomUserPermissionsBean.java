/*
 * Gson-mapped record tying an owner uid and room id to a type code, status, message code and
 * message type, with creation and update times kept as raw strings.
 */
package com.prinono.cloud.core.room.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomUserPermissionsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("id")
    public int id;// 唯一
    @SerializedName("owneruid")
    public String owneruid;// 房主uid
    @SerializedName("wjroomid")
    public long wjroomid;// 房间id
    @SerializedName("mtype")
    public int mtype;
    @SerializedName("status")
    public int status;//状态
    @SerializedName("msgcode")
    public int msgcode;//消息码
    @SerializedName("createtime")
    public String createtime;//创建时间
    @SerializedName("updatetime")
    public String updatetime;//修改时间
    @SerializedName("msgtype")
    public String msgtype;//消息类型
}
