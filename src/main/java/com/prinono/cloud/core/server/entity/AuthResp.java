/*
 * Holds appid and appsign and can be passed through an Android Parcel, with the long written first
 * and the string second.
 */
package com.prinono.cloud.core.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResp implements Parcelable {
    public static final Creator<AuthResp> CREATOR = new Creator<AuthResp>() {
        @Override
        public AuthResp createFromParcel(Parcel in) {
            return new AuthResp(in);
        }

        @Override
        public AuthResp[] newArray(int size) {
            return new AuthResp[size];
        }
    };

    public long appid;
    public String appsign;

    /**
     * Reads appid and then appsign, the same order writeToParcel writes them. Changing one method
     * without the other misaligns every read after the change.
     */
    public AuthResp(Parcel in) {
        appid = in.readLong();
        appsign = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appid);
        dest.writeString(appsign);
    }
}
