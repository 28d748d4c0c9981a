/*
 * Combines a user coupon with group info. sgType should hold one of the three SG_TYPE_ constants
 * (1 to 3), but nothing here checks that.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

public class UserSGCombine implements Serializable{

    private static final long serialVersionUID = 1L;
    public static final int SG_TYPE_IN = 1;
    public static final int SG_TYPE_MINE = 2;
    public static final int SG_TYPE_NONE = 3;


    public int sgType;
    public UserCouponList userCouponList;
    public SpellGroupInfo spellGroupInfo;

}
