/*
 * Plain serializable holder for a device change notice; all fields are public, and the class has
 * no methods or checks.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class DeviceResponseBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 服务器当前时间戳 */
    public long serverTime;

    /** 设备变更类型 */
    public int changeType;

    /** 变更设备剩余时间 */
    public int residuetime;

    /** 变更设备的消息内容 */
    public String msgJson; //不等于空的时候说明在线设备有变化

    /** 丢未读消息id恢复,为空说明不用恢复消息 */
    public String recoveryMsg;
}
