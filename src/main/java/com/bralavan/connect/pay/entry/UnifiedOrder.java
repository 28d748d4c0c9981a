/*
 * Serializable order summary with id, amount, realAmount, product and appOrderId; toString prints
 * all five under the label UnifiedVipOrder.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class UnifiedOrder implements Serializable {
    private static final long serialVersionUID = 1;
    public long id;
    public int amount;
    public int realAmount;
    public String product;
    public String appOrderId;

    @Override
    public String toString() {
        return "UnifiedVipOrder{" +
                "id=" + id +
                ", amount=" + amount +
                ", realAmount=" + realAmount +
                ", product='" + product + '\'' +
                ", appOrderId='" + appOrderId + '\'' +
                '}';
    }
}
