/*
 * Serializable order record with numeric ids and amounts, product, status and user fields,
 * recurring-payment fields (agreement number, execute time, period, single amount) and string ids
 * for channel, currency and cashier. UniOrder holds two of these.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class Order implements Serializable {
    private static final long serialVersionUID = 1;
    public int id;
    public long orderno;
    public int ordertype;
    public int original;
    public int amount;
    public int payment;
    public int productid;
    public String productname;
    public int status;
    public String useruid;
    public int signed;
    public String externalAgreementNo;
    public String executeTime;
    public int period;
    public String periodType;
    public int singleAmount;
    public String payChannelCode;
    public String payCurrencyUnit;
    public String cashierUr;
    public String orderUuid;
    public String productName;
    public String orderId;
    public String orderCode;
    public String productId;

    /**
     * Prints only fifteen of the twenty-four fields. amount, payChannelCode, payCurrencyUnit,
     * cashierUr, orderUuid, productName, orderId, orderCode and productId are left out, so read
     * them directly when debugging.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", orderno=" + orderno +
                ", ordertype=" + ordertype +
                ", original=" + original +
                ", payment=" + payment +
                ", productid=" + productid +
                ", productname='" + productname + '\'' +
                ", status=" + status +
                ", useruid='" + useruid + '\'' +
                ", signed=" + signed +
                ", externalAgreementNo='" + externalAgreementNo + '\'' +
                ", period=" + period +
                ", periodType='" + periodType + '\'' +
                ", executeTime='" + executeTime + '\'' +
                ", singleAmount=" + singleAmount +
                '}';
    }
}
