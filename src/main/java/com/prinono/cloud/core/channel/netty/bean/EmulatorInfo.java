/*
 * Describes the emulators in a session: which emulator is shown full screen and a list of Emulator
 * entries, each with a stream id, owner, status, size, rotation and an on-screen Layout. Emulator
 * and Layout implement Parcelable, so they can pass through Android Bundles and Intents, while the
 * outer EmulatorInfo cannot. Each nested class writes its fields in a fixed order and rebuilds
 * them through a Parcel constructor that reads them back in that same order.
 */
package com.prinono.cloud.core.channel.netty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EmulatorInfo {
    public int indexEmuFullScreen;
    public ArrayList<Emulator> emulator;

    public static class Emulator implements Parcelable {
        public String streamId;
        /**
         * Starts at -1 and an empty name, so that a freshly built entry can be told apart from one
         * that came from data.
         */
        public int Indexemu = -1;
        public String name = "";

        /**
         * These two flags, and nickname, copyTime and bootStatus below, are not written to the
         * Parcel, so a copy read back from a Parcel has them as false, null or 0.
         */
        public boolean isPullFlowSuccess;
        public boolean isAddNewPlayer;

        public String rcmac;
        public String username;
        public int androidStatus;
        public Layout layout;
        public int rotation;
        public int width;
        public int height;
        public int isShare;
        public int optionauth;

        public String nickname;
        public int copyTime;

        public int bootStatus;

        public Emulator() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the reads in Emulator(Parcel) field by field; swapping two
            // writes of the same type would silently swap their values on the other side.
            dest.writeInt(this.Indexemu);
            dest.writeString(this.name);
            dest.writeString(this.streamId);
            dest.writeString(this.rcmac);
            dest.writeString(this.username);
            dest.writeInt(this.androidStatus);
            // Layout is nested as its own Parcelable, and readParcelable below rebuilds it through
            // Layout.CREATOR.
            dest.writeParcelable(this.layout, flags);
            dest.writeInt(this.rotation);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeInt(this.isShare);
            dest.writeInt(this.optionauth);
        }

        public Emulator(Parcel in) {
            this.Indexemu = in.readInt();
            this.name = in.readString();
            this.streamId = in.readString();
            this.rcmac = in.readString();
            this.username = in.readString();
            this.androidStatus = in.readInt();
            // Passing Layout's class loader lets the Parcel find the Layout class when it rebuilds
            // the nested object.
            this.layout = in.readParcelable(Layout.class.getClassLoader());
            this.rotation = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
            this.isShare = in.readInt();
            this.optionauth = in.readInt();
        }

        /**
         * Android finds this field by reflection to rebuild Emulator objects and arrays from a
         * Parcel, so it must stay public, static and named CREATOR.
         */
        public static final Creator<Emulator> CREATOR = new Creator<Emulator>() {
            @Override
            public Emulator createFromParcel(Parcel source) {
                return new Emulator(source);
            }

            @Override
            public Emulator[] newArray(int size) {
                return new Emulator[size];
            }
        };
    }

    /**
     * Holds a rectangle as a position and a size, all as plain ints with no check on range or
     * sign.
     */
    public static class Layout implements Parcelable {
        public int x;
        public int y;
        public int width;
        public int height;

        public Layout() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as x, y, width, height, the same order that Layout(Parcel) reads them back.
            dest.writeInt(this.x);
            dest.writeInt(this.y);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        public Layout(Parcel in) {
            this.x = in.readInt();
            this.y = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Creator<Layout> CREATOR = new Creator<Layout>() {
            @Override
            public Layout createFromParcel(Parcel source) {
                return new Layout(source);
            }

            @Override
            public Layout[] newArray(int size) {
                return new Layout[size];
            }
        };
    }
}
