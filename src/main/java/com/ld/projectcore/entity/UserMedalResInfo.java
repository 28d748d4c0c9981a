/*
 * Describes a medal's display resources (name, weight, status, gray and bright icon URLs, page
 * URL) and picks the URLs for the current language. getUserMedalResInfoItem looks up the language
 * map with the tag from LocaleUtils and falls back to the top-level URLs when no entry exists. The
 * Parcel constructor and writeToParcel share one field order.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

import app.prefs.LocaleUtils;

public class UserMedalResInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public String grayurl;            //未解锁图标路径，例如成就图片
    public int medaltype;             //成就类型，由客户端决定
    public String medalname;          //成就名称，由客户端决定
    public int weight;                //权重，由客户端决定;
    public String brighturl;          //亮色图标路径
    public String webpage;            //网页路径; //奖章主动学习页面
    public int status;                //成就状态，0 未完成 1 已完成（默认0）
    public Map<String, UserMedalResInfoLang> language;//语言包对象

    public UserMedalResInfo(Parcel in) {
        this.grayurl = in.readString();
        this.medaltype = in.readInt();
        this.medalname = in.readString();
        this.weight = in.readInt();
        this.brighturl = in.readString();
        this.webpage = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<UserMedalResInfo> CREATOR = new Creator<UserMedalResInfo>() {
        @Override
        public UserMedalResInfo createFromParcel(Parcel in) {
            return new UserMedalResInfo(in);
        }

        @Override
        public UserMedalResInfo[] newArray(int size) {
            return new UserMedalResInfo[size];
        }
    };

    /**
     * Returns the map entry for the current language tag when the map is non-null and holds a
     * non-null value for that tag; otherwise it builds a new UserMedalResInfoLang from grayurl,
     * brighturl and webpage. Example: map {"en": X} with tag "en" gives X, while tag "fr" gives a
     * fresh copy, so changes made to that copy are not kept.
     */
    public UserMedalResInfoLang getUserMedalResInfoItem() {
        String currentLanguageTag = LocaleUtils.getLanguageTag();
        if (language != null && language.get(currentLanguageTag) != null) {
            return language.get(currentLanguageTag);
        } else {
            UserMedalResInfoLang userMedalResInfoLang = new UserMedalResInfoLang();
            userMedalResInfoLang.brighturl = brighturl;
            userMedalResInfoLang.grayurl = grayurl;
            userMedalResInfoLang.webpage = webpage;
            return userMedalResInfoLang;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes grayurl, medaltype, medalname, weight, brighturl, webpage and status; the Parcel
     * constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grayurl);
        dest.writeInt(this.medaltype);
        dest.writeString(this.medalname);
        dest.writeInt(this.weight);
        dest.writeString(this.brighturl);
        dest.writeString(this.webpage);
        dest.writeInt(this.status);
    }
}
