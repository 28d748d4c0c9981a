/*
 * Plain request holder with three public string fields: uid, token and deviceId.
 */
package com.prinono.cloud.core.server.entity;

public class PCGameReq {

    public String uid;
    public String token;
    public String deviceId;
}
