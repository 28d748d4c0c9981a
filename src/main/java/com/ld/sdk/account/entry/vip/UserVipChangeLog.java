package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

/**
 * Fixed id keeps serialized instances readable after compatible field changes.
 */
public class UserVipChangeLog implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;//主键id
    public String useruid;//用户账号
    public long vipType;//vip类型，1:月卡，2：季卡，3：年卡
    public long cutofftime;//新时间
    public String addTimeText;//添加时间（文本）
    public long addTime;//添加时间（时间戳）
    public long changeType;//变更类型：1：开通，2：修改，3：过期
    public String changeReason;//变更原因 (详述)
    public long popup;//弹出窗口
    public long couponId;//赠送优惠券id

}
