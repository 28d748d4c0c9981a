package com.ld.projectcore.entity;

//  SDK配置信息  用于接收统一SDK参数
public class SDKConfigInfo {
    /**
     * Every permission defaults to true, so a field missing from the input stays enabled.
     */
    public boolean enableCamera = true;//是否允许打开后置摄像头
    public boolean enableMic = true;//是否允许打开mic
    public boolean enableFrontCamera = true;//是否允许打开前置摄像头
    public boolean speaker = true;//是否允许打开Speaker
}
