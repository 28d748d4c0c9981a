/*
 * Splits a device listing into groups, PCs and phones, with Gson filling the lists from the JSON
 * keys grouplist, pclist and phonelist.
 */
package com.prinono.cloud.core.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceListResult {
    /**
     * None of the lists is initialized, so each one stays null when its key is missing.
     */
    @SerializedName("grouplist")
    public List<GroupingRsp> groupList;
    @SerializedName("pclist")
    public List<UserDeviceBean> deviceList;
    @SerializedName("phonelist")
    public List<UserDeviceBean> phonelist;

    @Override
    public String toString() {
        return "DeviceListResult{" +
                "groupList=" + groupList +
                ", deviceList=" + deviceList +
                ", phonelist=" + phonelist +
                '}';
    }
}
