/*
 * Serializable set of strings for an app payment request: app id, nonce, package value, partner
 * id, prepay id, signature and timestamp.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class WXAppPayInfo implements Serializable {
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;

    /**
     * Prints all seven fields with strings in single quotes.
     */
    @Override
    public String toString() {
        return "WXAppPayInfo{" +
                "appId='" + appId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", sign='" + sign + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
