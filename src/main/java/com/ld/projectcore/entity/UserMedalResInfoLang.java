/*
 * Holds one language's set of medal URLs, the gray and bright icons and a page, as chosen by
 * UserMedalResInfo, and can be parcelled or Java-serialized.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserMedalResInfoLang implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public String grayurl;            //未解锁图标路径，例如成就图片
    public String webpage;            //网页路径; //奖章主动学习页面
    public String brighturl;          //亮色图标路径

    /**
     * Used by the UserMedalResInfo fallback, which fills the three URLs after construction.
     */
    public UserMedalResInfoLang() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes grayurl, webpage and brighturl in that order; the Parcel constructor reads the same
     * order, so swapping two writes would silently exchange URLs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grayurl);
        dest.writeString(this.webpage);
        dest.writeString(this.brighturl);
    }

    public UserMedalResInfoLang(Parcel in) {
        this.grayurl = in.readString();
        this.webpage = in.readString();
        this.brighturl = in.readString();
    }

    public static final Creator<UserMedalResInfoLang> CREATOR = new Creator<UserMedalResInfoLang>() {
        @Override
        public UserMedalResInfoLang createFromParcel(Parcel in) {
            return new UserMedalResInfoLang(in);
        }

        @Override
        public UserMedalResInfoLang[] newArray(int size) {
            return new UserMedalResInfoLang[size];
        }
    };
}
