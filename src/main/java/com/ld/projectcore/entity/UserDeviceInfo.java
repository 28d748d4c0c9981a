/*
 * Plain record of one device with its owner uid, channel, status and creation and update times.
 */
package com.ld.projectcore.entity;

//*** ip地址设备信息 属性名需依照服务器要求不可修改
public class UserDeviceInfo {
    public String rcmac;
    public String devicename;
    public String updatetime;
    public String createtime;
    public int id;
    public String channel;
    public int status;
    public String owneruid;
}
