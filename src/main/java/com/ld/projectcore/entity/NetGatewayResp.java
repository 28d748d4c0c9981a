/*
 * Gateway response holding an id, an address (ip, url, port), a token and an RSA key string,
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the six fields in one shared order, and CREATOR connects them.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NetGatewayResp implements Parcelable {
    public int id;
    public String ip;
    public String url;
    public int port;
    public String token;
    public String rsaPrivateKey;

    public NetGatewayResp() {
    }

    /**
     * Prints only ip and url; id, port, token and the key are left out of the text.
     */
    @Override
    public String toString() {
        return "NetGatewayResp{" +
                "ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.ip);
        dest.writeString(this.url);
        dest.writeInt(this.port);
        dest.writeString(this.token);
        dest.writeString(this.rsaPrivateKey);
    }

    public NetGatewayResp(Parcel in) {
        this.id = in.readInt();
        this.ip = in.readString();
        this.url = in.readString();
        this.port = in.readInt();
        this.token = in.readString();
        this.rsaPrivateKey = in.readString();
    }

    public static final Creator<NetGatewayResp> CREATOR = new Creator<NetGatewayResp>() {
        @Override
        public NetGatewayResp createFromParcel(Parcel source) {
            return new NetGatewayResp(source);
        }

        @Override
        public NetGatewayResp[] newArray(int size) {
            return new NetGatewayResp[size];
        }
    };
}
