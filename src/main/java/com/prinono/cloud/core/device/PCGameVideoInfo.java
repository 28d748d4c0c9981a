/*
 * Carries the position, size and cursor state of a game window so it can be passed as an Android
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order, or every later field is read from the wrong place.
 */
package com.prinono.cloud.core.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.cloud.core.LdMessage;

public class PCGameVideoInfo implements Parcelable {
    public String deviceId;
    public int gameId;
    public long hwnd;
    public float gameWidth;
    public float gameHeight;
    public float gamePosX;
    public float gamePosY;
    public boolean isTopWindowFullScreen;
    public LdMessage.WindowInfoNotify.CursorShown cursorShown;

    public PCGameVideoInfo() {

    }

    @Override
    public String toString() {
        return "PCGameVideoInfo{" +
                "deviceID='" + deviceId + '\'' +
                ", gameID=" + gameId +
                ", hwnd=" + hwnd +
                ", gameWidth=" + gameWidth +
                ", gameHeight=" + gameHeight +
                ", gamePosX=" + gamePosX +
                ", gamePosY=" + gamePosY +
                ", isTopWindowFullScreen=" + isTopWindowFullScreen +
                ", cursorShown=" + cursorShown.getNumber() +
                '}';
    }

    public PCGameVideoInfo(Parcel in) {
        deviceId = in.readString();
        gameId = in.readInt();
        hwnd = in.readLong();
        gameWidth = in.readFloat();
        gameHeight = in.readFloat();
        gamePosX = in.readFloat();
        gamePosY = in.readFloat();
        // The boolean travels as an int, written as 1 or 0, and any nonzero value reads back as
        // true.
        isTopWindowFullScreen = in.readInt() != 0;
        // protobuf forNumber returns null for a number the enum doesn't define, and both toString
        // and writeToParcel call getNumber on cursorShown, so it must be non-null before either
        // runs.
        cursorShown = LdMessage.WindowInfoNotify.CursorShown.forNumber(in.readInt());
    }

    public static final Creator<PCGameVideoInfo> CREATOR = new Creator<PCGameVideoInfo>() {
        @Override
        public PCGameVideoInfo createFromParcel(Parcel in) {
            return new PCGameVideoInfo(in);
        }

        @Override
        public PCGameVideoInfo[] newArray(int size) {
            return new PCGameVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(gameId);
        dest.writeLong(hwnd);
        dest.writeFloat(gameWidth);
        dest.writeFloat(gameHeight);
        dest.writeFloat(gamePosX);
        dest.writeFloat(gamePosY);
        dest.writeInt(isTopWindowFullScreen ? 1 : 0);
        dest.writeInt(cursorShown.getNumber());
    }
}
