/*
 * Serializable holder for an int pay_lottery_off, an int activityid and a String activitymark. Its
 * toString prints all three, quoting activitymark, for logging.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

public class ActivityItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;


    public int pay_lottery_off;
    public int activityid;
    public String activitymark;

    @Override
    public String toString() {
        return "ActivityItemInfo{" +
                "pay_lottery_off=" + pay_lottery_off +
                ", activityid=" + activityid +
                ", activitymark='" + activitymark + '\'' +
                '}';
    }
}
