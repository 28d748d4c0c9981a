/*
 * Serializable holder for an account's uid, version data, update time and update address, with
 * public fields and no logic.
 */
package com.ld.sdk.account.utils;

import java.io.Serializable;

public class AccountForAesBean implements Serializable {
    // 用户uid
    public String uid;
    // 版本信息
    public int version;
    // 版本信息
    public String showversion;
    public int rv;
    //版本更新时间戳
    public int time;
    //版本更新地址
    public String uri;

}
