/*
 * Holds a user's account details, VIP state, medal list and switch settings, and moves them
 * between components as a Parcelable or through Java serialization. JSON key useruid is mapped
 * onto userId. The Parcel constructor reads fields back in exactly the order writeToParcel writes
 * them, including the nested MemberInfo and UserMedalInfo lists, whose own CREATORs rebuild each
 * element. getDisplayName chooses which name to show.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Parcelable, Serializable {
    /**
     * An explicit serialVersionUID stops Java serialization from computing one from the class
     * shape, so compatible field additions do not make stored copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson reads and writes this field under the JSON key useruid, so renaming the Java field does
     * not change the name on the wire.
     */
    @SerializedName(value = "useruid")
    public String userId = "";
    /**
     * These strings start as "" only for an instance built with the no-arg constructor; the Parcel
     * constructor replaces them with whatever was written, which can be null.
     */
    public String userName = "";
    public String nikeName = "";
    public String token = "";
    public String portrait = "";
    public String deviceId = "";
    public int isBindPhone = 0;
    public String phone = "";
    public String realName = "";
    public String cardID = "";
    public int isAdult;
    public int authStatus;
    public String sourceId;
    public long localLoginTime;

    public int viptype;                   //0-普通用户 1-VIP用户
    public int astrict;                    //0-无限制  1-有时长限制
    public long cutofftime;            //VIP过期时间戳ms
    public long residuetime;        //VIP剩余时间 单位ms
    public int pushswitch;                 //消息推送开关 0-关闭  1-打开
    public long regtime;               //注册时间戳ms
    public long nowtime;
    public int saveflowswitch;            //省流量模式开关 0-关闭  1-打开
    public int newgamepushwitch;          //新游推送开关 0-关闭  1-打开
    public int othercontroltime;          //游戏里别人操作我大于该值弹窗提示

    /**
     * A new instance always has an empty list here, but readArrayList returns null when a null
     * list was written, so a parcelled copy can hold null.
     */
    public List<MemberInfo> viplist = new ArrayList<>(2); //多个vip信息列表
    public List<UserMedalInfo> medallist = new ArrayList<>(2); // 同viplist

    public int isrealname;//默认0 1表示认证成功 2 表示认证中
    public int ronpushwitch;//用户推送开关声音


    public int controlapp2apptime;  //APP之间操作时间
    public int vipexpl;  //0 不提示 1 提示
    public String openid;

    /**
     * Returns nikeName unless TextUtils.isEmpty reports it null or empty; then userName is
     * returned as is. Example: nikeName "" and userName "u1" give "u1"; if both are empty the
     * result is userName, which may be "" or null.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(nikeName)) {
            return nikeName;
        } else {
            return userName;
        }
    }

    /**
     * Builds one text line by concatenation; the two lists print through List.toString, which
     * calls each element's toString.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", token='" + token + '\'' +
                ", portrait='" + portrait + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", isBindPhone=" + isBindPhone +
                ", phone='" + phone + '\'' +
                ", realName='" + realName + '\'' +
                ", cardID='" + cardID + '\'' +
                ", isAdult=" + isAdult +
                ", authStatus=" + authStatus +
                ", sourceId='" + sourceId + '\'' +
                ", localLoginTime=" + localLoginTime +
                ", viptype=" + viptype +
                ", astrict=" + astrict +
                ", cutofftime=" + cutofftime +
                ", residuetime=" + residuetime +
                ", pushswitch=" + pushswitch +
                ", regtime=" + regtime +
                ", nowtime=" + nowtime +
                ", saveflowswitch=" + saveflowswitch +
                ", newgamepushwitch=" + newgamepushwitch +
                ", othercontroltime=" + othercontroltime +
                ", viplist=" + viplist +
                ", medallist=" + medallist +
                ", isrealname=" + isrealname +
                ", ronpushwitch=" + ronpushwitch +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors step by step;
     * adding, removing or reordering a write without the same change to the reads shifts every
     * later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.nikeName);
        dest.writeString(this.token);
        dest.writeString(this.portrait);
        dest.writeString(this.deviceId);
        dest.writeInt(this.isBindPhone);
        dest.writeString(this.phone);
        dest.writeString(this.realName);
        dest.writeString(this.cardID);
        dest.writeInt(this.isAdult);
        dest.writeInt(this.authStatus);
        dest.writeString(this.sourceId);
        dest.writeLong(this.localLoginTime);
        dest.writeInt(this.viptype);
        dest.writeInt(this.astrict);
        dest.writeLong(this.cutofftime);
        dest.writeLong(this.residuetime);
        dest.writeInt(this.pushswitch);
        dest.writeLong(this.regtime);
        dest.writeLong(this.nowtime);
        dest.writeInt(this.saveflowswitch);
        dest.writeInt(this.newgamepushwitch);
        dest.writeInt(this.othercontroltime);
        // writeList writes the size and then each element; MemberInfo and UserMedalInfo are
        // Parcelable, so each element goes through its own writeToParcel.
        dest.writeList(this.viplist);
        dest.writeList(this.medallist);
        dest.writeInt(this.isrealname);
        dest.writeInt(this.ronpushwitch);
        dest.writeInt(this.controlapp2apptime);
        dest.writeInt(this.vipexpl);
        dest.writeString(this.openid);
    }

    /**
     * Leaves fields at their declared defaults, so most strings are "", numbers are 0 and both
     * lists are empty, while sourceId and openid stay null.
     */
    public UserInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading in exactly the same
     * order.
     */
    public UserInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.nikeName = in.readString();
        this.token = in.readString();
        this.portrait = in.readString();
        this.deviceId = in.readString();
        this.isBindPhone = in.readInt();
        this.phone = in.readString();
        this.realName = in.readString();
        this.cardID = in.readString();
        this.isAdult = in.readInt();
        this.authStatus = in.readInt();
        this.sourceId = in.readString();
        this.localLoginTime = in.readLong();
        this.viptype = in.readInt();
        this.astrict = in.readInt();
        this.cutofftime = in.readLong();
        this.residuetime = in.readLong();
        this.pushswitch = in.readInt();
        this.regtime = in.readLong();
        this.nowtime = in.readLong();
        this.saveflowswitch = in.readInt();
        this.newgamepushwitch = in.readInt();
        this.othercontroltime = in.readInt();
        // The class loader passed here is what the Parcel uses to find the element class and its
        // CREATOR when recreating each list entry.
        this.viplist = in.readArrayList(MemberInfo.class.getClassLoader());
        this.medallist = in.readArrayList(UserMedalInfo.class.getClassLoader());
        this.isrealname = in.readInt();
        this.ronpushwitch = in.readInt();
        this.controlapp2apptime = in.readInt();
        this.vipexpl = in.readInt();
        this.openid = in.readString();
    }

    /**
     * Android uses this to rebuild UserInfo from a Parcel; createFromParcel delegates to the
     * Parcel constructor and newArray sizes typed arrays.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * 会员信息列表对象
     */
    public static class MemberInfo implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        public int viptype; //0-普通用户 1-会员用户
        public int astrict;                 //0-无限制  1-有时长限制 2-无此会员
        public long cutofftime;          //VIP过期时间戳ms
        public long residuetime;         //VIP剩余时间 单位ms
        public long minctime;            //统一最小充值时间 单位ms

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes viptype, astrict, cutofftime, residuetime and minctime in order; the Parcel
         * constructor reads the same sequence, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.viptype);
            dest.writeInt(this.astrict);
            dest.writeLong(this.cutofftime);
            dest.writeLong(this.residuetime);
            dest.writeLong(this.minctime);
        }

        /**
         * The only constructor of MemberInfo; it reads the five values in the order writeToParcel
         * writes them.
         */
        public MemberInfo(Parcel in) {
            this.viptype = in.readInt();
            this.astrict = in.readInt();
            this.cutofftime = in.readLong();
            this.residuetime = in.readLong();
            this.minctime = in.readLong();
        }

        /**
         * Located by readArrayList in UserInfo through the class loader passed there, and used to
         * rebuild each viplist entry.
         */
        public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
            @Override
            public MemberInfo createFromParcel(Parcel source) {
                return new MemberInfo(source);
            }

            @Override
            public MemberInfo[] newArray(int size) {
                return new MemberInfo[size];
            }
        };
    }
}
