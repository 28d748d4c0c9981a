/*
 * Plain bean with a private field plus a getter and setter for each of its six fields, and no
 * other logic. It implements Serializable but declares no serialVersionUID, so the runtime derives
 * one from the class shape, and changing any field breaks copies serialized earlier.
 */
package com.prinono.cloud.core.server.bean;

import java.io.Serializable;

public class AirControlRiskInfo implements Serializable {

    private int mirrorid;
    private String qrcode;
    private int risk;
    private String sign;
    private String sourceid;
    private int qcuseful;

    public int getMirrorid() {
        return mirrorid;
    }

    public int getQcuseful() {
        return qcuseful;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getRisk() {
        return risk;
    }

    public String getSign() {
        return sign;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setMirrorid(int mirrorid) {
        this.mirrorid = mirrorid;
    }

    public void setQcuseful(int qcuseful) {
        this.qcuseful = qcuseful;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
