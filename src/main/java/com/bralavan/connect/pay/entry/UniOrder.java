/*
 * Serializable pair of Order records, order and payorder; toString prints both through
 * Order.toString.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class UniOrder implements Serializable {
    private static final long serialVersionUID = 1;
    public Order order;
    public Order payorder;

    @Override
    public String toString() {
        return "UniOrder{" +
                "order=" + order +
                ", payorder=" + payorder +
                '}';
    }
}
