package com.prinono.cloud.core.phone2phone;

import com.prinono.cloud.core.device.Player;

/**
 * A phone of the user's account that can be cast and controlled from this app; the server names
 * its system ("android" or "ios") in devicetype.
 */
public class PhonePlayer extends Player {
    public String devicesType;

    public void setDevicesType(String devicesType) {
        this.devicesType = devicesType;
    }

    public boolean isAndroid() {
        return "android".equalsIgnoreCase(devicesType);
    }

    public boolean isIos() {
        return "ios".equalsIgnoreCase(devicesType);
    }
}
