package com.ld.sdk.account.entry.account;

/**
 * Plain data holder for the traffic-saving setting; the field keeps the raw value without any
 * range check.
 */
public class FlowSwitchItem {
   public int saveflowswitch;  //0,1,2,3  节省流量设置   0:什么都显示   1:无下行流量显示  2:无上下行流量显示  3:流量优化
}
