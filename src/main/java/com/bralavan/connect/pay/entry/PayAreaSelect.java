/*
 * Serializable payment-channel entry with name, icon, order number, number and district code;
 * subPayChannelList nests entries of the same type as a tree.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;
import java.util.List;

public class PayAreaSelect implements Serializable {
    private static final long serialVersionUID = 1;
    public String payName;
    public String payIcon;
    public List<PayAreaSelect> subPayChannelList;
    public int orderNum;
    public String payNo;
    public String districtCode;
}
