/*
 * Serializable holder for a single ipport string, with a no-argument constructor and getter and
 * setter.
 */
package com.prinono.cloud.core.phone2phone.data;

import java.io.Serializable;

public class IpBean implements Serializable {
    String ipport;

    public IpBean() {
    }

    public String getIpport() {
        return ipport;
    }

    public void setIpport(String ipport) {
        this.ipport = ipport;
    }
}
