/*
 * Serializable pair of status strings, one for the order and one for its notification; toString
 * prints both under the label VipPayStatus.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class PayStatus implements Serializable {
    private static final long serialVersionUID = 1;
    public String orderStatus;
    public String notifyStatus;

    @Override
    public String toString() {
        return "VipPayStatus{" +
                "orderStatus='" + orderStatus + '\'' +
                ", notifyStatus='" + notifyStatus + '\'' +
                '}';
    }
}
