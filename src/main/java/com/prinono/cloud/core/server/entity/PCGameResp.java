/*
 * Holds a deviceID and its game list, and both can pass through an Android Parcel. The outer type
 * writes the string and then the list. Each GameInfoItem writes its twelve fields in one fixed
 * order, and its Parcel constructor reads them back in that same order. That order does not follow
 * the order in which the fields are declared.
 */
package com.prinono.cloud.core.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PCGameResp implements Parcelable {
    public static final Creator<PCGameResp> CREATOR = new Creator<PCGameResp>() {
        @Override
        public PCGameResp createFromParcel(Parcel in) {
            return new PCGameResp(in);
        }

        @Override
        public PCGameResp[] newArray(int size) {
            return new PCGameResp[size];
        }
    };

    public String deviceID;
    public ArrayList<GameInfoItem> gameList;

    public PCGameResp() {
    }

    /**
     * Only deviceID is included; the game list is not printed.
     */
    @Override
    public String toString() {
        return "PCGameResp{" +
                "deviceID='" + deviceID +
                '}';
    }

    /**
     * Reads deviceID and then the list, the order writeToParcel uses. The list is created first
     * because readList fills an existing one, so gameList is never null after this constructor.
     */
    public PCGameResp(Parcel in) {
        deviceID = in.readString();
        gameList =new ArrayList<>();
        in.readList(gameList, GameInfoItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
        // The list is written with a type tag per element, which the constructor's readList uses
        // together with GameInfoItem's class loader to rebuild each item.
        dest.writeList(gameList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class GameInfoItem implements Parcelable {
        public static final Creator<GameInfoItem> CREATOR = new Creator<GameInfoItem>() {
            @Override
            public GameInfoItem createFromParcel(Parcel in) {
                return new GameInfoItem(in);
            }

            @Override
            public GameInfoItem[] newArray(int size) {
                return new GameInfoItem[size];
            }
        };

        public long gameId;
        public int priority;
        public int captureMode;
        public String name;
        public String icon;
        public String cmd;
        public String windowName;
        public int status;
        public String path;
        public String version;
        public boolean runAsAdmin;
        public int gameKeySupportMode;

        public GameInfoItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * runAsAdmin and gameKeySupportMode are written right after windowName and before status,
         * which differs from their declaration order. The Parcel constructor follows this written
         * order, so edit both together. Parcel.writeBoolean and readBoolean exist only from API
         * level 29.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gameId);
            dest.writeInt(priority);
            dest.writeInt(captureMode);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(cmd);
            dest.writeString(windowName);
            dest.writeBoolean(runAsAdmin);
            dest.writeInt(gameKeySupportMode);
            dest.writeInt(status);
            dest.writeString(path);
            dest.writeString(version);
        }

        /**
         * Mirrors writeToParcel field for field: long, two ints, four strings, boolean, two ints,
         * two strings.
         */
        public GameInfoItem(Parcel in) {
            gameId = in.readLong();
            priority = in.readInt();
            captureMode = in.readInt();
            name = in.readString();
            icon = in.readString();
            cmd = in.readString();
            windowName = in.readString();
            runAsAdmin = in.readBoolean();
            gameKeySupportMode = in.readInt();
            status = in.readInt();
            path = in.readString();
            version = in.readString();
        }

    }
}
