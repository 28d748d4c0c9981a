package com.ld.smile.pay;

/** A pay channel the pay centre offers for a country and currency (client/pay/channels/query). */
public class LDChannelQueryInfo {
    private String payChannelName;
    private String payChannelCode;
    private String payChannelType;
    private String payChannelIcon;

    public String getPayChannelName() { return payChannelName; }
    public String getPayChannelCode() { return payChannelCode; }
    public String getPayChannelType() { return payChannelType; }
    public String getPayChannelIcon() { return payChannelIcon; }

    @Override
    public String toString() {
        return "LDChannelQueryInfo{" + payChannelCode + " " + payChannelName + "}";
    }
}
