/*
 * Pairs a sourceid with a devicename.
 */
package com.prinono.cloud.core.server.bean;

public class RegisterDeviceBean {
    public String sourceid;
    public String devicename;

    /**
     * Prints only sourceid; devicename is left out.
     */
    @Override
    public String toString() {
        return "RegisterDeviceBean{" +
                "sourceid='" + sourceid + '\'' +
                '}';
    }
}
