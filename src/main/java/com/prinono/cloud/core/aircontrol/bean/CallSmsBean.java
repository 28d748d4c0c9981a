/*
 * Serializable holder for one list of package names; the getter and setter pass the same list
 * reference through without copying it.
 */
package com.prinono.cloud.core.aircontrol.bean;

import java.io.Serializable;
import java.util.List;

public class CallSmsBean implements Serializable {


    private List<String> astrict_package;

    public List<String> getAstrict_package() {
        return astrict_package;
    }

    public void setAstrict_package(List<String> astrict_package) {
        this.astrict_package = astrict_package;
    }
}
