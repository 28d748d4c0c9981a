/*
 * Serializable holder for an order made for an H5 payment: its ids (orderUuid, orderId,
 * orderCode), the chosen grade with its price and dollar price, the payment channel's name, type,
 * type id and code, both currency units and the cashierUrl.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class H5PayResult implements Serializable {
    private static final long serialVersionUID = 1;
    public String orderUuid;
    public int amount;
    public long gradeId;
    public String payChannelName;
    public String orderId;
    public int gradePrice;
    public String payChannelType;
    public String payCurrencyUnit;
    public String payChannelCode;
    public String gradeCurrencyUnit;
    public int payChannelTypeId;
    public String cashierUrl;
    public String orderCode;
    public int gradeDollarPrice;

    /**
     * Prints all fourteen fields with strings in single quotes; a null string prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "H5PayResult{" +
                "orderUuid='" + orderUuid + '\'' +
                ", amount=" + amount +
                ", gradeId=" + gradeId +
                ", payChannelName='" + payChannelName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", gradePrice=" + gradePrice +
                ", payChannelType='" + payChannelType + '\'' +
                ", payCurrencyUnit='" + payCurrencyUnit + '\'' +
                ", payChannelCode='" + payChannelCode + '\'' +
                ", gradeCurrencyUnit='" + gradeCurrencyUnit + '\'' +
                ", payChannelTypeId=" + payChannelTypeId +
                ", cashierUrl='" + cashierUrl + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", gradeDollarPrice=" + gradeDollarPrice +
                '}';
    }
}
