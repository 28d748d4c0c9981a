/*
 * Serializable holder of string VIP change fields, an int popup flag with popupText, and a
 * couponId.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

public class MedalAwardItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String vipType;
    public String changeReason;
    public String changeType;
    public String useruid;

    public int popup;

    public String popupText;

    public int couponId;
}
