/*
 * One coupon or award entry of a medal award list, carried inside MedalAwardListResult and
 * Java-serializable.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;

public class MedalAwardListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String activity;
    public int status;
    public String couponDesc;
    public String couponRight;
    public String couponShow;
    public String rightUnit;
    public int couponId;
    public int couponType;
    public String createtime;
    public int viptype;
    public long minDate;

    /**
     * Prints only couponId, rightUnit, couponRight, viptype, couponType and id; activity, status,
     * the desc/show text and the time fields are left out.
     */
    @Override
    public String toString() {
        return "MedalAwardListItem{" +
                "couponId=" + couponId +
                ", rightUnit='" + rightUnit + '\'' +
                ", couponRight='" + couponRight + '\'' +
                ", viptype=" + viptype +
                ", couponType=" + couponType +
                ", id=" + id +
                '}';
    }
}
