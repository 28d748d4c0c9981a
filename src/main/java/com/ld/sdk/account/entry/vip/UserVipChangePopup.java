/*
 * Serializable popup payload for a VIP change. It mirrors UserVipChangeLog with int fields and
 * adds title, popupText and a showShareDialog flag.
 */
package com.ld.sdk.account.entry.vip;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserVipChangePopup implements Serializable {

    private static final long serialVersionUID = 1L;

    public long cutofftime;//新时间

    public int popup;//是否弹窗

    public String title;//弹窗标题

    public int id;//主键id

    public String useruid;//用户账号

    public int vipType;//vip类型，1:月卡，2：季卡，3：年卡

    public String addTimeText;//添加时间（文本）

    public int addTime;//添加时间（时间戳）

    public int changeType;//变更类型：1：开通，2：修改，3：过期

    public String changeReason;//变更原因

    public String popupText;//弹窗内容

    public int couponId;//赠送优惠券id

    public boolean showShareDialog;

    @Override
    public String toString() {
        // Builds a new Gson on each call and returns this object as JSON, listing each non-null
        // field, useruid included, under its field name.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
