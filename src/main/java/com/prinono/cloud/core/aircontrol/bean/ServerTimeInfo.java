/*
 * Serializable holder for one server time value, kept as a boxed Long so it stays null until set.
 */
package com.prinono.cloud.core.aircontrol.bean;

import java.io.Serializable;

public class ServerTimeInfo implements Serializable {
    private Long now;


    public ServerTimeInfo() {
    }

    public Long getNow() {
        return this.now;
    }

    public void setNow(Long now) {
        this.now = now;
    }
}
