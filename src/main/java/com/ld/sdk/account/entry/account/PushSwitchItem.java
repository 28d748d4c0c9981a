/*
 * Plain data holder for a single push setting, with no behavior of its own.
 */
package com.ld.sdk.account.entry.account;

public class PushSwitchItem {
   public int pushswitch;  //0,1  0:开推送  1:关推送
}
