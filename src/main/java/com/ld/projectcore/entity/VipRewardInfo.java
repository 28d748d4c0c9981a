/*
 * Holds one VIP benefit record as sent by the server, with VIP type, limit flag and timestamps,
 * and can be Java-serialized.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;

//*** VIP福利信息 属性名需依照服务器要求不可修改
public class VipRewardInfo implements Serializable {
    /**
     * An explicit version id keeps stored serialized copies readable when compatible fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    public int id;                     //前端无需处理此参数
    public String useruid;             //用户UID：前端无需处理此参数
    public int viptype;                 //1-VIP   2-SVIP
    public int astrict;                 //0-不限制  1-限制
    public long cutofftime;             //过期时间戳
    public long lastchargetime;         //最后一次充值时间戳 单位：ms
    public long nowtime;                //当前时间戳
    public long minctime;               //充值时间 单位：ms

    /**
     * Concatenates all eight fields into one text line, in alphabetical order by field name.
     */
    @Override
    public String toString() {
        return "AdRewardInfo{" +
                "astrict=" + astrict +
                ", cutofftime=" + cutofftime +
                ", id=" + id +
                ", lastchargetime=" + lastchargetime +
                ", minctime=" + minctime +
                ", nowtime=" + nowtime +
                ", useruid='" + useruid + '\'' +
                ", viptype=" + viptype +
                '}';
    }
}
