/*
 * Serializable element of SpellGroupInfo.spellGroupDetailList with ids, status, spellGroupCode,
 * headPortraitUrl and username. headPortraitUrl may be a bare file name, as in the sample.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

/**
 * 拼团详情列表
 */
public class SpellGroupDetailList implements Serializable{

    private static final long serialVersionUID = 1L;


    /**
     * id : 1
     * status : 1
     * activityId : 1010
     * spellGroupCode : 364be2cdd1bb4552a397312a2aef0100
     * headPortraitUrl : imeng_01.png
     */

    public long id;
    public long status;
    public long activityId;
    public String useruid;
    public String spellGroupCode;
    public String headPortraitUrl;
    public String username;
}
