/*
 * Plain request holder with three public string fields, deviceid, token and uid, which callers set
 * directly.
 */
package com.prinono.cloud.core.server.entity;

public class AuthReq {

    public String deviceid;
    public String token;
    public String uid;
}
