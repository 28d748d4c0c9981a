/*
 * Holds one medal's progress for a user and travels inside UserInfo.medallist through a Parcel or
 * Java serialization. Equality and hashing use only medaltype, so a list or set treats entries
 * with the same medaltype as the same medal.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class UserMedalInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int medaltype;
    public int answernum;
    public int status;
    public int award;

    /**
     * Reads medaltype, answernum and status in the order writeToParcel writes them.
     */
    public UserMedalInfo(Parcel in) {
        this.medaltype = in.readInt();
        this.answernum = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<UserMedalInfo> CREATOR = new Creator<UserMedalInfo>() {
        @Override
        public UserMedalInfo createFromParcel(Parcel in) {
            return new UserMedalInfo(in);
        }

        @Override
        public UserMedalInfo[] newArray(int size) {
            return new UserMedalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.medaltype);
        dest.writeInt(this.answernum);
        dest.writeInt(this.status);
    }

    /**
     * Two entries with the same medaltype are equal whatever their answernum, status or award; the
     * getClass check keeps subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserMedalInfo that = (UserMedalInfo) o;
        return medaltype == that.medaltype;
    }

    /**
     * Hashes only medaltype, which keeps it consistent with equals for hash sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(medaltype);
    }

    @Override
    public String toString() {
        return "UserMedalInfo{" +
                "medaltype=" + medaltype +
                ", answernum=" + answernum +
                ", status=" + status +
                ", award=" + award +
                '}';
    }
}
