/*
 * Serializable group record keyed by spellGroupCode, holding the count fields groupTotalNum and
 * beenInNum and the detail entries. Nothing here checks that beenInNum stays within groupTotalNum
 * or matches the list size; in the sample, 10 and 1 sit beside a one-entry list.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;
import java.util.List;

public class SpellGroupInfo implements Serializable{

        private static final long serialVersionUID = 1L;

    /**
     * id : 客户有优惠券的id
     * status : 1
     * activityId : 1010
     * couponId : 2
     * spellGroupCode : 364be2cdd1bb4552a397312a2aef0100
     * groupTotalNum : 10
     * beenInNum : 1
     * spellGroupDetailList : [{"id":1,"status":1,"activityId":1010,"spellGroupCode":"364be2cdd1bb4552a397312a2aef0100","headPortraitUrl":"imeng_01.png"}]
     */

    public long id;
    public long status;
    public long activityId;
    public String useruid;
    public long couponId;
    public String spellGroupCode;
    public long groupTotalNum;
    public long beenInNum;
    /**
     * In the sample, each entry repeats this record's spellGroupCode and activityId.
     */
    public List<SpellGroupDetailList> spellGroupDetailList;
}
