/*
 * Gson fills every public field from JSON, while the Parcel constructor and writeToParcel copy
 * only part of them in one fixed order. The nested share entry type is parcelled field by field in
 * the same way and goes into the outer parcel as a list. srcid, ownername, nickname and
 * headportraiturl are never written to the parcel. A copy rebuilt from a Parcel therefore has
 * srcid and ownername null, and nickname and headportraiturl at their empty-string initial values.
 */
package com.prinono.cloud.core.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream and share description for one mnq, filled from JSON by Gson and passed around as a
 * Parcelable, or as a Serializable inside a device record.
 */
public class EumResp implements Parcelable, Serializable {
    public static final Creator<EumResp> CREATOR = new Creator<EumResp>() {
        @Override
        public EumResp createFromParcel(Parcel in) {
            return new EumResp(in);
        }

        @Override
        public EumResp[] newArray(int size) {
            return new EumResp[size];
        }
    };

    /**
     * Gson reads the JSON key sourceid into this field and also accepts the key channel as an
     * alternate.
     */
    @SerializedName(value = "sourceid", alternate = { "channel" })
    public String channel;
    public String srcid;
    public int mnqid;
    public int msid;
    public String rcmac;
    public String deviceUID;

    /**
     * The empty-string defaults keep these fields non-null when the JSON leaves them out. The
     * Parcel constructor overwrites them with whatever was written, which may be null.
     */
    public String roomId = "";
    public String bigStreamId = "";
    public String smallStreamId = "";
    public String ownername;

    public List<userShareBean> userShareList;

    public String nickname = "";
    public String headportraiturl = "";

    public EumResp() {
    }

    /**
     * srcid and ownername are not part of this text.
     */
    @Override
    public String toString() {
        return "EumResp{" +
                "channel='" + channel + '\'' +
                ", mnqid=" + mnqid +
                ", msid=" + msid +
                ", rcmac='" + rcmac + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bigStreamId='" + bigStreamId + '\'' +
                ", smallStreamId='" + smallStreamId + '\'' +
                ", userShareList=" + userShareList +
                ", deviceUID='" + deviceUID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headportraiturl='" + headportraiturl + '\'' +
                '}';
    }


    /**
     * Must read in exactly the order writeToParcel writes: channel, deviceUID, mnqid, msid, rcmac,
     * roomId, the two stream ids, then the share list.
     */
    public EumResp(Parcel in) {
        channel = in.readString();
        deviceUID = in.readString();
        mnqid = in.readInt();
        msid = in.readInt();
        rcmac = in.readString();
        roomId = in.readString();
        bigStreamId = in.readString();
        smallStreamId = in.readString();
        // readList fills an existing list, so one is created first. Parcel.readList adds nothing
        // when a null list was written, so userShareList is never null after this constructor.
        userShareList = new ArrayList<>();
        // The class loader of userShareBean lets the framework find that type's CREATOR and
        // rebuild each list element.
        in.readList(userShareList, userShareBean.class.getClassLoader());
    }

    /**
     * One share entry. It is Parcelable so it can travel in the outer parcel's list, and
     * Serializable so it can be held inside a serialized EumResp.
     */
    public static class userShareBean implements Parcelable, Serializable {
        public static final Creator<userShareBean> CREATOR = new Creator<userShareBean>() {
            @Override
            public userShareBean createFromParcel(Parcel in) {
                return new userShareBean(in);
            }

            @Override
            public userShareBean[] newArray(int size) {
                return new userShareBean[size];
            }
        };
        public String headportraiturl;
        public int mnqid;
        public String mnqname;
        public int msid;
        public int optionauth;
        public String rcmac;
        public String sharedUID;
        public String sharedname;
        public String sharerUID;
        public String sharername;
        public String controlStreamId;

        public userShareBean() {
        }


        /**
         * Reads all eleven fields in the order writeToParcel writes them, so the two methods must
         * change together.
         */
        public userShareBean(Parcel in) {
            headportraiturl = in.readString();
            mnqid = in.readInt();
            mnqname = in.readString();
            msid = in.readInt();
            optionauth = in.readInt();
            rcmac = in.readString();
            sharedUID = in.readString();
            sharedname = in.readString();
            sharerUID = in.readString();
            sharername = in.readString();
            controlStreamId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headportraiturl);
            dest.writeInt(mnqid);
            dest.writeString(mnqname);
            dest.writeInt(msid);
            dest.writeInt(optionauth);
            dest.writeString(rcmac);
            dest.writeString(sharedUID);
            dest.writeString(sharedname);
            dest.writeString(sharerUID);
            dest.writeString(sharername);
            dest.writeString(controlStreamId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(deviceUID);
        dest.writeInt(mnqid);
        dest.writeInt(msid);
        dest.writeString(rcmac);
        dest.writeString(roomId);
        dest.writeString(bigStreamId);
        dest.writeString(smallStreamId);
        // writeList tags each element with its type so the reader can recreate userShareBean
        // entries. A null list is written as a marker that reads back as an empty list.
        dest.writeList(userShareList);
    }
}
