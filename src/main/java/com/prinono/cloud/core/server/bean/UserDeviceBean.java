/*
 * Describes one user device with its room and stream IDs, an int status, and nested share and room
 * lists. It is Serializable without a serialVersionUID, so the EumResp and RoomInfoResp elements
 * must be serializable too whenever the lists are non-null and hold entries. Gson fills the fields
 * by name, except channel, which is mapped below.
 */
package com.prinono.cloud.core.server.bean;

import com.google.gson.annotations.SerializedName;
import com.prinono.cloud.core.server.entity.EumResp;
import com.prinono.cloud.core.server.entity.RoomInfoResp;

import java.io.Serializable;
import java.util.List;

public class UserDeviceBean implements Serializable {

    public int pcid;
    public String deviceUID;
    /**
     * Gson reads channel from the JSON key sourceid, or from channel when only that key is
     * present, and writes it back out as sourceid.
     */
    @SerializedName(value = "sourceid",alternate = "channel")
    public String channel;
    public String devicename;
    public String rcmac;
    public String roomId;
    public String controlStreamId;
    public String bigStreamId;
    public String smallStreamId;
    public int status;
    public List<EumResp> mnqsharelist;
    public List<RoomInfoResp> mnqroomlist;

    public String username;
    public String devicetype;

    /**
     * username, devicetype and mnqroomlist are left out of this string.
     */
    @Override
    public String toString() {
        return "UserDeviceBean{" +
                "pcid=" + pcid +
                ", deviceUID='" + deviceUID + '\'' +
                ", channel='" + channel + '\'' +
                ", devicename='" + devicename + '\'' +
                ", rcmac='" + rcmac + '\'' +
                ", roomId='" + roomId + '\'' +
                ", controlStreamId='" + controlStreamId + '\'' +
                ", bigStreamId='" + bigStreamId + '\'' +
                ", smallStreamId='" + smallStreamId + '\'' +
                ", status=" + status +
                ", mnqsharelist=" + mnqsharelist +
                '}';
    }
}
