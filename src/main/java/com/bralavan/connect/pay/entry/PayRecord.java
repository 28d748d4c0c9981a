/*
 * Serializable row of payment history with order, product, time and payment fields; type doubles
 * as a marker, where 1 means footer.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class PayRecord implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Shared static instance with type 1, so isFooter is true for it; records built with the
     * no-arg constructor keep type 0 and are not footers.
     */
    public static PayRecord Footer = new PayRecord(1);
    public String createtime;
    public long orderno;
    public int ordertype;
    public int original;
    public int deliverystatus;
    public int payment;
    public int viptype;
    public long effectstarttime;
    public long effectendtime;
    public String endtime;
    public String paymenttype;
    public int status;
    public String productname;
    public String payno;
    public String paycurrency;
    public long productid;
    public long addtime;
    public String productkind;
    public int type;

    public boolean isFooter() {
        return type == 1;
    }

    public PayRecord() {
    }

    public PayRecord(int type) {
        this.type = type;
    }
}
