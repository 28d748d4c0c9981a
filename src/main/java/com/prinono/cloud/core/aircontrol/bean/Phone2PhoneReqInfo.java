package com.prinono.cloud.core.aircontrol.bean;

import android.text.TextUtils;

/**
 * The room and stream ids of one phone-to-phone session, filled from the connect response.
 */
public class Phone2PhoneReqInfo {
    private String roomId;
    private String videoStreamId;
    private String controlStreamId;
    private String msgStreamId;
    private int phoneScreenWidth;
    private int phoneScreenHeight;

    /**
     * True once the room and all three stream ids are set.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(videoStreamId)
                && !TextUtils.isEmpty(controlStreamId) && !TextUtils.isEmpty(msgStreamId);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoStreamId() {
        return videoStreamId;
    }

    public void setVideoStreamId(String videoStreamId) {
        this.videoStreamId = videoStreamId;
    }

    public String getControlStreamId() {
        return controlStreamId;
    }

    public void setControlStreamId(String controlStreamId) {
        this.controlStreamId = controlStreamId;
    }

    public String getMsgStreamId() {
        return msgStreamId;
    }

    public void setMsgStreamId(String msgStreamId) {
        this.msgStreamId = msgStreamId;
    }

    public int getPhoneScreenWidth() {
        return phoneScreenWidth;
    }

    public void setPhoneScreenWidth(int phoneScreenWidth) {
        this.phoneScreenWidth = phoneScreenWidth;
    }

    public int getPhoneScreenHeight() {
        return phoneScreenHeight;
    }

    public void setPhoneScreenHeight(int phoneScreenHeight) {
        this.phoneScreenHeight = phoneScreenHeight;
    }
}
