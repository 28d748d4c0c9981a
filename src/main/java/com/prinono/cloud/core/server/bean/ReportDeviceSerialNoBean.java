/*
 * Holds uid, sourceid and serialno, which are set only by the constructor and have no getter or
 * setter.
 */
package com.prinono.cloud.core.server.bean;

public class ReportDeviceSerialNoBean {

    private String uid;
    private String sourceid;
    private String serialno;

    public ReportDeviceSerialNoBean(String uid, String sourceid, String serialno) {
        this.uid = uid;
        this.sourceid = sourceid;
        this.serialno = serialno;
    }

}
