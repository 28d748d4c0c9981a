/*
 * Holds one study video entry (id, stream format, URL, owning medal type and language code) for a
 * Parcel or Java serialization.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserMedalResStudyInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int studyid;               //study的ID，studyid系统唯一
    public int videotype;             //视频流格式，1 mp4；2 m3u8
    public String videourl;           //视频路径
    public int medaltype;             //所属类型
    public String languagecode;       //本地化语言代码

    /**
     * Leaves all fields at their defaults: zero ints and null strings.
     */
    public UserMedalResStudyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes studyid, videotype and videourl in that order, and the Parcel constructor reads the
     * same three in the same order; a field added to one side must be added at the same position
     * on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studyid);
        dest.writeInt(this.videotype);
        dest.writeString(this.videourl);
    }

    public UserMedalResStudyInfo(Parcel in) {
        this.studyid = in.readInt();
        this.videotype = in.readInt();
        this.videourl = in.readString();
    }

    public static final Creator<UserMedalResStudyInfo> CREATOR = new Creator<UserMedalResStudyInfo>() {
        @Override
        public UserMedalResStudyInfo createFromParcel(Parcel in) {
            return new UserMedalResStudyInfo(in);
        }

        @Override
        public UserMedalResStudyInfo[] newArray(int size) {
            return new UserMedalResStudyInfo[size];
        }
    };

}
