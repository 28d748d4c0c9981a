package com.ld.projectcore.entity;

/**
 * Shared-device record; isshare and status are numeric codes described beside each field.
 */
public class ShareDeviceInfo {
    public int isshare;//分享状态 0不分享  1分享 2共享 默认0
    public String mnqname;
    public int id;//自增ID
    public String channel;
    public int status;//数据状态0:未开始，1：进行中，2：完成
    public String rcmac;//共享产生的RC
    public String updatetime;//更新时间
    public String createtime;//创建时间
    public String owneruid;//归属用户
    public int msid;//分享者msid
}
