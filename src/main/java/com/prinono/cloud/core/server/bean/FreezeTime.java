package com.prinono.cloud.core.server.bean;

/**
 * 冻结时间
 */
public class FreezeTime {
    /**
     * 冻结时间
     */
    public long freezetime;
    /**
     * 剩余时间
     */
    public long residuetime;
}
